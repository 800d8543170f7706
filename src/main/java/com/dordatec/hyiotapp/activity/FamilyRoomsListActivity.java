/*
 * Shows the rooms of one family in a three-column grid and lets the user add a room through a
 * dialog. initView builds the adapter, reads familyId and creates the dialog once. onResume then
 * posts the list request every time the screen comes to the front, so the grid refreshes after
 * returning from elsewhere. The dialog's OK button posts an insert request, and success for that
 * request closes the dialog and reloads the list. Replies are routed by comparing the command with
 * the url strings used when sending.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyRoomAdapter;
import com.dordatec.hyiotapp.entity.RoomEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyRoomsListActivity extends BaseActivity implements FamilyRoomAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rooms_list_recycler)
    RecyclerView rooms_list_recycler;

    @BindView(R.id.l_click)
    LinearLayout l_click;

    @BindView(R.id.add_room_rl)
    RelativeLayout add_room_rl;

    long familyId = 0L;

    /**
     * Written only by onItemClick; holds the last tapped grid position.
     */
    int mPosition = 0;

    FamilyRoomAdapter roomAdapter;

    /**
     * The adapter is given this list, and success replaces it with the parsed reply.
     */
    List<RoomEntity> list_room;

    Dialog dialog_Room;

    View dialog_add_room;

    EditText roomName_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_rooms);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate, so familyId has already been read from the intent.
        httpPost();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initDialog runs in onCreate, so the dialog exists by this point. Dismissing it here
        // closes it if it is still showing as the activity goes away.
        dialog_Room.dismiss();
    }

    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rooms_list_recycler.setLayoutManager(gridLayoutManager);
        roomAdapter = new FamilyRoomAdapter(this);
        list_room = new ArrayList<>();
        roomAdapter.setList(list_room);
        rooms_list_recycler.setAdapter(roomAdapter);

        roomAdapter.setOnItemClickListener(this);

        l_click.setOnClickListener(this);
        add_room_rl.setOnClickListener(this);

        // The opener passes the family id as an extra.
        familyId = getIntent().getLongExtra("familyId", 0L);

        initDialog();

    }

//--------------------------接入网络请求-----------------------------------------

    public void httpPost() {
        Map<String, Object> map = new HashMap<>();
        // familyId travels in the query string, so success must build the same string to recognise
        // this reply. With no extra in the intent, it is 0.
        map.put("url", "/intelligent-dw/app/room/getFamilyRoomList?familyId=" + familyId);
        map.put("token", MyApplication.member.getToken());
        sendPost(map);
    }

    /**
     * 请求成功时调用
     *
     * @param command
     */
    @Override
    public void success(String result, String command) {
        if (command.equals("/intelligent-dw/app/room/getFamilyRoomList?familyId=" + familyId)) {
            // Clearing empties the list the adapter still holds. The field then points at the
            // freshly parsed list, which is handed to the adapter.
            list_room.clear();
            list_room = JSON.parseArray(result, RoomEntity.class);

            roomAdapter.setList(list_room);
            roomAdapter.notifyDataSetChanged();

        } else if(command.equals("/intelligent-dw/app/room/insertRoom")) {
            showToast("添加完成");
            if (dialog_Room != null){
                // Cancelling hides the dialog but keeps it for the next add, and the text typed
                // earlier stays in roomName_et.
                dialog_Room.cancel();
            }
            httpPost();
        }
    }

    /**
     * 请求失败时调用
     *
     * @param command
     */
    @Override
    public void error(String result, String command) {
        // Failures, including a failed insert, are only logged, and the dialog stays open.
        log(command + result);
    }

    @Override
    public void onItemClick(View view, int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        }

        if (v.getId() == R.id.add_room_rl){
            if (dialog_Room != null){
                // Shows the single dialog built in initDialog instead of creating a new one per
                // tap.
                dialog_Room.show();
            }
        }

    }

    protected void initDialog() {
        //创建对话框
        dialog_Room = new Dialog(FamilyRoomsListActivity.this, R.style.DialogTheme);

        dialog_add_room = View.inflate(FamilyRoomsListActivity.this, R.layout.item_dialog_family_add_room, null);

        roomName_et = dialog_add_room.findViewById(R.id.familyName);

        TextView ok_bt = dialog_add_room.findViewById(R.id.bt_yes);

        ok_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, Object> map = new HashMap<>();

                // The name is sent exactly as typed, even when empty, together with the familyId
                // read from the intent.
                map.put("name", roomName_et.getText().toString());
                map.put("url", "/intelligent-dw/app/room/insertRoom");

                map.put("token", MyApplication.member.getToken());
                map.put("familyId", familyId);
                map.put("tuyaRoomId", "");

                sendPost(map);
            }
        });

        TextView cancel = dialog_add_room.findViewById(R.id.bt_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_Room.cancel();
            }
        });

        //对话框添加View
        dialog_Room.setContentView(dialog_add_room);

        //对话框弹出框的设置
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window dialogWindow = dialog_Room.getWindow();
        // Copying the current attributes first keeps the theme's other window settings. Only
        // gravity, width and height change: full screen width, content height, centred.
        params.copyFrom(dialogWindow.getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(params);
    }
}
