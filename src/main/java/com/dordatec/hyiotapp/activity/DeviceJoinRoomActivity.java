/*
 * Lets the user pick one room for a device and submit the choice. Device name, image url, id and
 * current room id come from the Intent. Each onResume reloads the family's rooms, and the success
 * callback marks the current room as chosen. onItemClick keeps exactly one room chosen, and submit
 * posts the chosen room's id. A new-room entry opens FamilyRoomsListActivity, and the reload on
 * return picks up rooms added there.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyDeviceRoomAdapter;
import com.dordatec.hyiotapp.adpater.RoomAdapter;
import com.dordatec.hyiotapp.entity.RoomEntity;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceJoinRoomActivity extends BaseActivity implements View.OnClickListener,RoomAdapter.OnItemClickListener {

    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_img)
    ImageView device_img;
    @BindView(R.id.rooms_list_recycler)
    RecyclerView rooms_list_recycler;
    @BindView(R.id.create_room)
    LinearLayout create_room;
    @BindView(R.id.submit)
    TextView submit;


    FamilyDeviceRoomAdapter roomAdapter;
    /**
     * Holds the same list the adapter shows; every replacement must be passed to
     * roomAdapter.setList as well.
     */
    List<RoomEntity> list_room;
    String device_name;
    String deviceUrl;
    long deviceId;
    long roomId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_join_room);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reloading here rather than in onCreate refreshes the list every time the user comes back,
     * for example from FamilyRoomsListActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        findRooms();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView(){

        l_click.setOnClickListener(this);
        create_room.setOnClickListener(this);
        submit.setOnClickListener(this);
        Intent intent = getIntent();

        device_name = intent.getStringExtra("deviceName");
        deviceName.setText(device_name);
        deviceUrl = intent.getStringExtra("deviceUrl");
        deviceId = intent.getLongExtra("deviceId",0);
        roomId =  intent.getLongExtra("roomId",0);
        // Device image is centre-cropped with rounded corners (radius 10) and is never cached on
        // disk, so it is fetched on every load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(10));
        Glide.with(this)
                .load(deviceUrl)
                .apply(options)
                .into(device_img);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rooms_list_recycler.setLayoutManager(linearLayoutManager);

        // Starts with an empty list so the adapter has data before the first findRooms response
        // arrives.
        roomAdapter = new FamilyDeviceRoomAdapter(this);
        list_room = new ArrayList<>();
        roomAdapter.setList(list_room);

        rooms_list_recycler.setAdapter(roomAdapter);

        roomAdapter.setOnItemClickListener(this::onItemClick);

    }

    @Override
    public void success(String msg, String url){
        // The match includes the current familyId, so the string must be built exactly like the
        // one in findRooms.
        if (url.equals("/intelligent-dw/app/room/getFamilyRoomList" + "?familyId=" +MyApplication.familyId)){

            // Clears the old list, which the adapter still holds until setList below, and then
            // replaces it with the parsed response.
            list_room.clear();
            list_room = JSON.parseArray(msg, RoomEntity.class);

            // Pre-selects the room the device is currently in. If roomId is 0 or matches no room,
            // nothing is marked.
            for (RoomEntity room : list_room) {
                if (room.getId().longValue() == roomId){
                    room.setIsChoose(1);
                }
            }
            roomAdapter.setList(list_room);
            roomAdapter.notifyDataSetChanged();
        }

        else if (url.equals("/intelligent-dw/app/device/joinDeviceRoom")){
            showToast("添加成功");
            finish();
        }

    }

    @Override
    public void error(String msg,String url){
        // Error text is parsed as JSON only when it contains "msg"; its "msg" field is then shown
        // as a toast.
        if (msg.contains("msg")){
            JSONObject jsonObject = JSON.parseObject(msg);

            showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.l_click){
            finish();
        }
        else if (view.getId() == R.id.create_room){

            Intent intent = new Intent(this, FamilyRoomsListActivity.class);
            intent.putExtra("familyId", MyApplication.familyId);
            startActivity(intent);

        }
        else if (view.getId() == R.id.submit){
            updateDeviceRoom();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int postion) {

        for (RoomEntity room : list_room) {
            room.setIsChoose(0);
        }
        list_room.get(postion).setIsChoose(1);
        roomAdapter.notifyDataSetChanged();

    }


    public void findRooms(){
        Map<String,Object> map = new HashMap<>();
        map.put("url","/intelligent-dw/app/room/getFamilyRoomList" + "?familyId=" + MyApplication.familyId);
        map.put("token", MyApplication.member.getToken());
        sendPost(map);
    }

    /**
     * Sends the id of the first room with isChoose 1. If no room is chosen, roomId stays 0 and is
     * still posted.
     */
    public void updateDeviceRoom(){
        Map<String,Object> map = new HashMap<>();
        map.put("url","/intelligent-dw/app/device/joinDeviceRoom");
        map.put("token", MyApplication.member.getToken());

        long roomId = 0;
        for (RoomEntity room : list_room) {
            if (room.getIsChoose() == 1){
                roomId = room.getId();
                break;
            }
        }

        map.put("roomId", roomId);
        map.put("deviceId", deviceId);
        sendPost(map);
    }
}
