/*
 * Drives a smart-home home screen. On resume it loads the signed-in member's families, then loads
 * rooms, devices and scenes for the chosen family and shows the first recommended product; when
 * signed out it empties every list. Requests go through sendPost, and each reply comes back to
 * success, which tells them apart by comparing the api string with the url built for the request.
 * So MyApplication.familyId, sceneStatus and sceneId must be unchanged when the matching reply
 * arrives. Device seek bars send a control command over a shared socket on a worker thread, with
 * http as fallback. Location and weather start only after the privacy dialog has stored "1" in
 * MyApplication.privacy.
 */
package com.dordatec.hyiotapp.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.AutoFindDeviceActivity;
import com.dordatec.hyiotapp.activity.CreateFamilyActivity;
import com.dordatec.hyiotapp.activity.DeviceDetailActivity;
import com.dordatec.hyiotapp.activity.FamilyListActivity;
import com.dordatec.hyiotapp.activity.JoinFamilyToMobileActivity;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.ProductDetailActivity;
import com.dordatec.hyiotapp.activity.SceneDetailActivity;
import com.dordatec.hyiotapp.adpater.DeviceAdapter;
import com.dordatec.hyiotapp.adpater.RoomAdapter;
import com.dordatec.hyiotapp.adpater.SceneAdapter;
import com.dordatec.hyiotapp.entity.ConceptualProductEntity;
import com.dordatec.hyiotapp.entity.DeviceEntity;
import com.dordatec.hyiotapp.entity.FamilyVO;
import com.dordatec.hyiotapp.entity.RoomEntity;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.utils.ExecuteTimerUtils;
import com.dordatec.hyiotapp.utils.SaveNote;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interfaces of its three adapters and of BaseFragment, so every scene,
 * room and device click, check change, seek bar change and long press lands in this fragment.
 */
public class HomePageFragment extends BaseFragment implements SceneAdapter.OnItemClickListener, DeviceAdapter.OnItemClickListener,RoomAdapter.OnItemClickListener, BaseFragment.onClick, DeviceAdapter.onSeekBarChangeListener,SceneAdapter.OnCheckedChange,DeviceAdapter.onLongClickListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rooms_recycler_view)
    RecyclerView rooms_recycler_view;
    @BindView(R.id.device_grid_view)
    RecyclerView device_grid_view;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.recommend_scene_ll)
    LinearLayout recommend_scene_ll;
    SceneAdapter sceneAdapter;
    DeviceAdapter deviceAdapter;
    RoomAdapter roomAdapter;
    /**
     * Scenes of the current family, replaced by each scene reply and indexed by adapter position
     * in onItemClick and onCheckedChange.
     */
    List<SceneEntity> SceneEntitys;
    /**
     * Devices the grid shows: either all of bDevices or one room's subset. onItemClick and
     * onLongClick treat its last position as the add-device entry.
     */
    List<DeviceEntity> deviceList;
    List<RoomEntity> roomList;
    @BindView(R.id.homeName)
    TextView homeName;
    @BindView(R.id.product_name)
    TextView product_name;
    @BindView(R.id.product_video_name)
    TextView product_video_name;
    @BindView(R.id.scene_message_ll)
    LinearLayout scene_message_ll;
    @BindView(R.id.device_message_ll)
    LinearLayout device_message_ll;
    @BindView(R.id.w_img)
    ImageView w_img;
    @BindView(R.id.w_tv)
    TextView w_tv;
    Context context;
    View item_dialog_home_view;
    @BindView(R.id.add_device_tv)
    TextView add_device_tv;
    ListView family_recycler_view;
    /**
     * Adapter of the family picker list; created in initDialog on the first family reply.
     */
    Ada ada;
    /**
     * Families from the last getMyFamilyList reply; the entry whose choose flag is true is the
     * current family.
     */
    List<FamilyVO> list_family;
    /**
     * Family picker dialog, opened from the homeName click.
     */
    Dialog dialog_Family;
    /**
     * Create-or-join prompt shown when the member has no family; cancelled once a later family
     * reply has entries.
     */
    Dialog d_Family;
    TextView join_family_tv;
    TextView create_family_tv;
    View dialoag_view;
    Toast toast;
    /**
     * Status sent by the last scene toggle, kept so success can rebuild the updateStatus url and
     * recognise its reply.
     */
    int sceneStatus = 0;
    long sceneId = 0L;
    /**
     * Direction of the last seek bar change: "关" unless the progress rose, then "开".
     */
    String isType = "关";
    Dialog dialog_message;
    /**
     * Full device list of the family from the last device reply; room filtering in onItemClick
     * picks from it.
     */
    List<DeviceEntity> bDevices = new ArrayList<>();
    boolean isRefush = false;
    /**
     * Id of the first recommended product; 0 until a reply sets it, and clicks on the
     * recommendation do nothing while it is not positive.
     */
    long recommendProductId = 0L;

    @BindView(R.id.address_location)
    TextView address_location;

    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;

    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

    /**
     * Root view kept across onCreateView calls, so the fragment reuses one view tree.
     */
    View mView;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        Log.d("ContentValues", "onCreateView");
        // Inflation, binding and init run only on the first call for this instance; later calls
        // return the same view.
        if (null==mView) {
            mView = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this,mView);
            initView();
        }
        // A view can have only one parent, and adding a view that still has one throws, so the
        // cached view is detached from any earlier container first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        context=getActivity();
        return mView;
    }
    /**
     * True until the first location fix has started the weather lookup; the location callback
     * reads and clears it.
     */
    private volatile boolean isFristLocation = true;

    public void init() {
        log(MyApplication.privacy+"目前保存的值");
        // The privacy dialog appears on every init until "1" has been stored.
        if(MyApplication.privacy==null || !MyApplication.privacy.equals("1")) {
            userRegisterDialog();
        }
        add_device_tv.setOnClickListener(this::onClick);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);

        // Devices are laid out two per row; scenes and rooms scroll horizontally.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        device_grid_view.setLayoutManager(gridLayoutManager);
        sceneAdapter = new SceneAdapter(getContext());
        deviceAdapter = new DeviceAdapter(getContext());
        rooms_recycler_view.setLayoutManager(linearLayoutManager1);
        roomAdapter = new RoomAdapter(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);

        SceneEntitys = new ArrayList<>();
        // Each adapter starts with an empty list; replies later hand it new list objects through
        // setList.
        sceneAdapter.setList(SceneEntitys);
        sceneAdapter.setOnItemClickListener(this);
        sceneAdapter.setmOnCheckedChange(this);

        deviceList = new ArrayList<>();
        deviceAdapter.setList(deviceList);
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setmOnSeekBarChangeListener(this);

        roomList = new ArrayList<>();
        roomAdapter.setList(roomList);


        roomAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setmOnLongClickListener(this);
        recyclerView.setAdapter(sceneAdapter);
        device_grid_view.setAdapter(deviceAdapter);
        rooms_recycler_view.setAdapter(roomAdapter);
        homeName.setOnClickListener(this::onClick);
        list_family=new ArrayList<>();

        recommend_scene_ll.setOnClickListener(this::onClick);
        more_tv.setOnClickListener(this::onClick);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first location fix stops the client, so a resume with consent given starts it again.
        if(MyApplication.privacy!=null&&MyApplication.privacy.equals("1")){
            if(mLocationClient!=null&&!mLocationClient.isStarted()){
                mLocationClient.start();
            }
        }

        // Signed in, the family request starts the chain of loads in success; signed out, every
        // list and the family name are cleared.
        if(MyApplication.member!=null){
                findFamilyList();
        }else{
            if(deviceList!=null&&deviceList.size()>0){
                deviceList.clear();
                bDevices.clear();
                deviceAdapter.setList(deviceList);

            }

            if(roomList!=null&&roomList.size()>0){
                roomList.clear();
                roomAdapter.setList(roomList);

            }

            if(list_family!=null&&list_family.size()>0){
                list_family.clear();
                ada.notifyDataSetChanged();
            }

            if(SceneEntitys!=null&&SceneEntitys.size()>0){
                SceneEntitys.clear();
                sceneAdapter.setList(SceneEntitys);
            }
            // With no member both empty-state messages are shown, since messageIsVisible(0) shows
            // the device one.
            scene_message_ll.setVisibility(View.VISIBLE);
            messageIsVisible(0);
            homeName.setText("");
        }

        // Runs whether or not a member is signed in; findNewProduct sends token 0 when signed out.
        findNewProduct();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops location updates so the client no longer calls into this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        // 停止定位
        if(mLocationClient!=null){
            mLocationClient.stop();
        }
        super.onDestroy();
    }


    /**
     * Called once from onCreateView, when the view is first inflated.
     */
    private void initView(){
        init();
        initMyLocation();
    }


    /**
     * Builds the family picker once; success calls it when a family reply arrives and the picker
     * view or its adapter does not exist yet.
     */
    protected void initDialog(){

        dialog_Family = new Dialog(getContext(), R.style.DialogTheme);
        item_dialog_home_view = View.inflate(context, R.layout.item_dialog_home, null);
        dialog_Family.setContentView(item_dialog_home_view);


        family_recycler_view=item_dialog_home_view.findViewById(R.id.family_recycler);
        // Picking a family clears every choose flag, marks the picked one and sets
        // MyApplication.familyId. findFamilyList then fetches the list again, and its reply loads
        // rooms, devices and scenes for the new id.
        family_recycler_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (FamilyVO item:list_family
                ) {
                    item.setChoose(false);
                }
                list_family.get(position).setChoose(true);
                ada.notifyDataSetChanged();
                homeName.setText(list_family.get(position).getName());
                MyApplication.familyId=list_family.get(position).getId();
                findFamilyList();
            }
        });
        item_dialog_home_view.findViewById(R.id.rl_home_manager).setOnClickListener(this::onClick);

        ada=new Ada();
        family_recycler_view.setAdapter(ada);


        // The window's current attributes are copied first so the theme's values stay, and only
        // gravity and size are changed: top-left, sized to its content.
        WindowManager.LayoutParams WindowParams = new WindowManager.LayoutParams();
        Window window = dialog_Family.getWindow();
        WindowParams.copyFrom(window.getAttributes());
        WindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        WindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(WindowParams);

    }

    Map<String, Object> postMap;

    /**
     * Builds a consoleDevice request from the change in progress. in is the size of the move and
     * typeTime its share of the device's executeTime in milliseconds; the command itself is sent
     * on a new thread by startDevice.
     */
    @Override
    public void onSeekBarChange(SeekBar s, int progress, int position, int lastProgerss) {
        DeviceEntity item=deviceList.get(position);
        postMap = new HashMap<>();
        postMap.put("url", "/intelligent-dw/app/console/consoleDevice");
        postMap.put("token", MyApplication.member.getToken());
        postMap.put("familyId", MyApplication.familyId);
        postMap.put("deviceId", item.getId());
        int executeTime=item.getExecuteTime();
        postMap.put("tId", item.getTuyaDeviceId());
        postMap.put("executeTime", executeTime);
        postMap.put("process", progress);
        Log.i("-------------",progress+item.getTuyaDeviceId());

        // Example: lastProgerss 10, progress 30 gives "开" and in 20; moving from 30 back to 10
        // keeps "关" with the same in.
        isType="关";
        int in;
        if(lastProgerss<progress){
            isType="开";
            in=progress-lastProgerss;
        }else{
            in=lastProgerss-progress;
        }
        postMap.put("p", in);
        postMap.put("isType", isType);

        // With in 20 and executeTime 20 this is 20 × 0.01 × 20 × 1000 = 4000 ms; intValue drops
        // any fraction.
        int typeTime=new BigDecimal(in*0.01*executeTime*1000.0).intValue();

        // The device id is added to the shared execute list once; a repeated change for the same
        // device finds it and adds nothing.
        String id=item.getId().toString();
        if(MyApplication.executelist==null){
            MyApplication.executelist=new ArrayList<>();
            MyApplication.executelist.add(id);
        }else{
            boolean isAdd=true;
            for (String a:MyApplication.executelist
            ) {
                if(a.equals(id)){
                    isAdd=false;
                }
            }
            if(isAdd){
                MyApplication.executelist.add(id);
            }
        }
        // The timer gets the seek bar, the request map, the computed duration in milliseconds and
        // a 1000 ms value.
        ExecuteTimerUtils timer = new ExecuteTimerUtils(s, postMap,typeTime, 1000L);
        timer.setExecute(true);
        timer.start();
        postMap.put("operationType", isType);
        // The command goes out on a worker thread, because Android does not allow socket or HTTP
        // calls on the main thread. The runnable takes this change's type and map, so a later
        // change cannot replace them before it runs.
        final String type = isType;
        final Map<String, Object> map = postMap;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startDevice(type,item.getTuyaDeviceId()+"",map);

            }
        };


        new Thread(runnable).start();
    }

    /**
     * Sends a command through the shared socket in MyApplication. It opens that socket on first
     * use and falls back to sendPost when no socket can be made or the socket fails.
     */
    public void startDevice(String execute, String tid, Map<String,Object> postMap){
        // The shared socket is opened on first use; if the connect throws, it stays null and the
        // command goes over http below.
        if(MyApplication.socket==null){
            try {
                MyApplication.socket = new Socket(MyApplication.host, MyApplication.port);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 无法建立 socket 连接时改用 http 请求
        if(MyApplication.socket==null){
            sendPost(postMap);
        }else{
            PrintWriter outputStream = null;

            try {
                outputStream = new PrintWriter(MyApplication.socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The text written is "type,tid" with no line ending, for example 开,123 for device
            // 123.
            if(outputStream!=null){
                outputStream.write(execute+","+tid);
                outputStream.flush();
            }
            // A socket that fails is dropped, so the next command opens a new one, and this
            // command goes over http.
            if(outputStream==null||outputStream.checkError()){
                // PrintWriter does not throw on write errors; checkError flushes and reports them,
                // which is how a broken socket is detected here.
                try {
                    MyApplication.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MyApplication.socket=null;
                sendPost(postMap);
            }

            System.out.print(new Date());
        }

    }


    @Override
    public void onCheckedChange(View item_view, int position) {
        // Ignores positions past the end of the scene list.
        if(SceneEntitys.size()>position){

            Map<String, Object> postMap=new HashMap<>();

            // A status of 1 becomes 0 and any other value becomes 1. The adapter is refreshed
            // before the request, so the switch changes at once.
            sceneStatus=SceneEntitys.get(position).getStatus()==1?0:1;
            SceneEntitys.get(position).setStatus(sceneStatus);
            sceneAdapter.notifyDataSetChanged();
            sceneId=SceneEntitys.get(position).getId();
            postMap.put("url","/intelligent-dw/app/scene/updateStatus?status="+sceneStatus+"&sceneId="+sceneId+"&familyId="+MyApplication.familyId);
            postMap.put("token",MyApplication.member.getToken());

            sendPost(postMap);
        }

    }


    @Override
    public void onLongClick(View view, int position) {
        // The last position is the add-device entry, so a long press there opens no delete dialog.
        if(position<deviceList.size()-1){
            deleteDeviceId=deviceList.get(position).getId();
            showYesNoDialog();
        }

    }

    /**
     * Starts the load chain: the reply is handled in success, which picks a family and then
     * requests its rooms, devices and scenes.
     */
    private void findFamilyList(){
        Map<String, Object> postMap=new HashMap<>();
        postMap.put("url","/intelligent-dw/app/family/getMyFamilyList");
        postMap.put("memberId",MyApplication.member.getId());
        postMap.put("token",MyApplication.member.getToken());

        sendPost(postMap);
    }

    @Override
    public void success(String body, String api) {
        // Device reply: the full list is kept in bDevices for room filtering, and a null parse
        // becomes an empty list.
        if(api.equals("/intelligent-dw/app/device/getDeviceList?familyId="+MyApplication.familyId)){
            deviceList=JSON.parseArray(body, DeviceEntity.class);
            if(deviceList==null){
                deviceList=new ArrayList<>();
            }
            bDevices.clear();
            bDevices.addAll(deviceList);
            deviceAdapter.setList(deviceList);
            messageIsVisible(deviceList.size());
        }else if(api.equals("/intelligent-dw/app/room/getFamilyRoomList?familyId="+MyApplication.familyId)){
            // Room reply: MyApplication.deviceCount is taken from the first room when there is
            // one.
            roomList=JSON.parseArray(body, RoomEntity.class);
            if(roomList==null){
                roomList=new ArrayList<>();
            }else if(roomList.size()>0){
                MyApplication.deviceCount=roomList.get(0).getDeviceCount();
            }
            roomAdapter.setList(roomList);

        }else if(api.equals("/intelligent-dw/app/family/getMyFamilyList")){
            list_family= JSON.parseArray(body, FamilyVO.class);

            // Family reply: a non-empty list selects a family and loads its data, while an empty
            // list shows the create-or-join prompt.
            if(list_family.size()>0){
                // A negative familyId means none is chosen yet, so the first family is taken; a
                // positive id marks the matching family. With an id of exactly 0 nothing is marked
                // and the loads below are skipped.
                if(MyApplication.familyId<0){
                    list_family.get(0).setChoose(true);
                    homeName.setText(list_family.get(0).getName());
                    MyApplication.familyId=list_family.get(0).getId();
                } else if (MyApplication.familyId>0) {
                    for (int i = 0; i < list_family.size(); i++) {
                        if(list_family.get(i).getId()==MyApplication.familyId){
                            list_family.get(i).setChoose(true);
                            homeName.setText(list_family.get(i).getName());
                        }
                    }
                }
                // The chosen id is saved under the "family" setting note.
                if(context!=null){
                    Map<String, String> familyNote = new HashMap<String, String>();
                    familyNote.put("familyId", String.valueOf(MyApplication.familyId));
                    SaveNote.saveSettingNote(context, "family", familyNote);
                    Log.i("保存一下", String.valueOf(MyApplication.familyId));
                }
                // The room, device and scene requests are sent one after another; their replies
                // can come back in any order.
                if(MyApplication.member!=null&&MyApplication.familyId>0){
                    Map<String, Object> postMap=new HashMap<>();
                    postMap.put("url","/intelligent-dw/app/room/getFamilyRoomList?familyId="+MyApplication.familyId);
                    postMap.put("token",MyApplication.member.getToken());
                    sendPost(postMap);

                    Map<String, Object> postMap2=new HashMap<>();
                    postMap2.put("url","/intelligent-dw/app/device/getDeviceList?familyId="+MyApplication.familyId);
                    postMap2.put("token",MyApplication.member.getToken());
                    sendPost(postMap2);


                    Map<String, Object> sceneMap=new HashMap<>();
                    sceneMap.put("url","/intelligent-dw/app/scene/findMyAllSceneByToFamilyId?familyId="+MyApplication.familyId);
                    sceneMap.put("token",(MyApplication.member==null?0:MyApplication.member.getToken()));
                    sendPost(sceneMap);
                }
                // A create-or-join prompt left open from an earlier empty reply is closed now that
                // families exist.
                if(d_Family!=null){
                    d_Family.cancel();
                }
            }else{
                showJoinFamilyDialog();
            }

            // The first reply builds the picker with this list; later replies only refresh the
            // adapter, which reads list_family directly.
            if(item_dialog_home_view!=null&&ada!=null){
                ada.notifyDataSetChanged();
            }else{
                initDialog();
            }

        }else if(api.equals("/intelligent-dw/app/scene/findMyAllSceneByToFamilyId?familyId="+MyApplication.familyId)){
            // Scene reply: the empty-scene message is shown for a null or empty list and hidden
            // otherwise.
            SceneEntitys=JSON.parseArray(body, SceneEntity.class);
            if(SceneEntitys==null||SceneEntitys.size()==0){
                scene_message_ll.setVisibility(View.VISIBLE);
            }else{
                scene_message_ll.setVisibility(View.GONE);
            }
            sceneAdapter.setList(SceneEntitys);
        }else if(api.equals("/intelligent-dw/app/scene/updateStatus?status="+sceneStatus+"&sceneId="+sceneId+"&familyId="+MyApplication.familyId)){
            // 场景状态已在本地更新，无需处理
        }else if(api.equals("/intelligent-dw/app/tbConceptualProduct/findNewConceptual?offset=0&limit=99999999")){
            // Only the first recommended product is used: its name, video name and id fill the
            // recommendation card.
            List<ConceptualProductEntity> conceptullist=JSON.parseArray(body, ConceptualProductEntity.class);
            if(conceptullist!=null&&conceptullist.size()>0){
                    product_name.setText(conceptullist.get(0).getConceptualProductName());
                    product_video_name.setText(conceptullist.get(0).getVideoName());
                    recommendProductId=conceptullist.get(0).getId();
            }
        }else if(api.equals("/intelligent-dw/app/device/deleteByDeviceId")){
            // After a delete, the device list is requested again and its reply redraws the grid.
            Map<String, Object> postMap=new HashMap<>();
            postMap.put("url","/intelligent-dw/app/device/getDeviceList?familyId="+MyApplication.familyId);
            postMap.put("token",MyApplication.member.getToken());
            sendPost(postMap);
        }
    }

    @Override
    public void error(String msg, String api) {
        log(api+"出错了"+msg);
    }


    @Override
    public void showToast(String msg) {
        // One Toast is reused, so a new message replaces the text of the one on screen instead of
        // queueing behind it.
        if(toast==null){
            toast=Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onItemClick(View itemView, int position) {

        // The three adapters share this callback, and the id of the clicked view tells which list
        // the position belongs to.
        if(itemView.getId()==R.id.scene_click_view){
            Intent intent = new Intent(getContext(), SceneDetailActivity.class);
            intent.putExtra("sceneId",SceneEntitys.get(position).getId());
            startActivity(intent);
        }else if(itemView.getId()==R.id.room_click_view){

            // Marks only the tapped room as chosen and scrolls the room row to it.
            for (RoomEntity roomEntity:roomList) {
                roomEntity.setIsChoose(0);
            }
            roomList.get(position).setIsChoose(1);
            roomAdapter.setList(roomList);
            rooms_recycler_view.smoothScrollToPosition(position);

            deviceList=new ArrayList<>();
            // Room 0 shows every device, and deviceList then becomes the bDevices list object
            // itself. Any other room keeps the devices whose siteId equals that room's id.
            if(position==0){
                deviceList=bDevices;
                deviceAdapter.setList(deviceList);
                messageIsVisible(deviceList.size());
            }else{
                for (DeviceEntity item:bDevices
                     ) {
                    if(roomList.get(position).getId().equals(item.getSiteId())){
                        deviceList.add(item);
                    }
                }
                messageIsVisible(deviceList.size());
                deviceAdapter.setList(deviceList);
            }
        }else if(itemView.getId()==R.id.device_click_view){
            // The last device position opens device discovery; every other position opens that
            // device's details.
            if(deviceList.size()>0&&(position==deviceList.size()-1)){
                startActivity(new Intent(getContext(), AutoFindDeviceActivity.class));
            }else{
                Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                intent.putExtra("url",deviceList.get(position).getIconUrl());
                intent.putExtra("name",deviceList.get(position).getName());
                intent.putExtra("type",deviceList.get(position).getDeviceType());
                intent.putExtra("id",deviceList.get(position).getId());
                intent.putExtra("roomId",deviceList.get(position).getSiteId());
                startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Signed out, the tap leads to login; otherwise the picker opens scrolled to the family
        // whose name the header shows.
        if(v.getId()==R.id.homeName){
            if(MyApplication.member==null){
                showToast("请登录");
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            if(dialog_Family!=null){
                dialog_Family.show();
            }

            if(family_recycler_view!=null&&list_family!=null&&list_family.size()>0){
                for (int i = 0; i < list_family.size(); i++) {
                    if (list_family.get(i).getName().equals(homeName.getText().toString())) {
                        family_recycler_view.setSelection(i);
                        break;
                    }
                }
            }
        }else if(v.getId()==R.id.rl_home_manager){
            //家庭列表
            startActivity(new Intent(getActivity(), FamilyListActivity.class));
            dialog_Family.cancel();
        }else if(v.getId()==R.id.add_device_tv){
            if(MyApplication.member==null){
                startActivity(new Intent(getContext(), LoginActivity.class));
            }else{
                startActivity(new Intent(getContext(), AutoFindDeviceActivity.class));
            }

        }else if(v.getId()==R.id.create_family_tv){
            // These two buttons belong to the create-or-join prompt; without that dialog the tap
            // is ignored.
            if(d_Family==null){
                return;
            }
            d_Family.cancel();
            startActivity(new Intent(getContext(), CreateFamilyActivity.class));

        }else if(v.getId()==R.id.join_family_tv){
            if(d_Family==null){
                return;
            }
            d_Family.cancel();
            startActivity(new Intent(getContext(), JoinFamilyToMobileActivity.class));

        }else if(v.getId()==R.id.recommend_scene_ll||v.getId()==R.id.more_tv){
            // Opens the recommended product only after a product reply has set a positive id.
            if(recommendProductId>0) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("conceptualId", recommendProductId + "");
                startActivity(intent);
            }
        }

    }
    /**
     * Id of the device picked by the last long press; deleteDevice sends it when the user
     * confirms.
     */
    long deleteDeviceId=0L;
    /**
     * Shows a popup sized to the whole display at the top of the screen, anchored on the family
     * name. Each of its three buttons only dismisses it.
     */
    private void showPopwindow() {
        // 获取需要在其上方显示弹窗的控件
        View anchorView = mView.findViewById(R.id.homeName);

        View rootView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);

        View contentView = View.inflate(getContext(), R.layout.camera_pop_menu, null);
        // 窗口宽高
        int popWindowWidth = getResources().getDisplayMetrics().widthPixels;
        int popWindowheight = getResources().getDisplayMetrics().heightPixels;

        Button btnCamera = contentView.findViewById(R.id.btn_camera_pop_camera);
        Button btnAlbum = contentView.findViewById(R.id.btn_camera_pop_album);
        Button btnCancel = contentView.findViewById(R.id.btn_camera_pop_cancel);

        // Width and height come from the display metrics, so the translucent background dims the
        // whole screen.
        final PopupWindow popWindow = new PopupWindow(contentView, popWindowWidth, popWindowheight);

        //设置动画
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //设置可触
        popWindow.setFocusable(true);
        //设置非PopupWindow区域不可触
        popWindow.setOutsideTouchable(false);

        // PopupWindow背景半透明
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));

        View.OnClickListener dismissListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        };

        btnCamera.setOnClickListener(dismissListener);
        btnAlbum.setOnClickListener(dismissListener);
        btnCancel.setOnClickListener(dismissListener);

        popWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * List adapter of the family picker. It reads list_family directly by position, so the list
     * must be non-null while the picker is shown.
     */
    class Ada extends BaseAdapter{

        @Override
        public int getCount() {
            return list_family.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            FamilyholderView holder = null;
            // Rows are recycled: a new row is inflated and its views cached in a holder tag only
            // when no row is handed in.
            if (view == null) {
                holder = new FamilyholderView();
                view = getLayoutInflater().inflate(R.layout.item_family_home, null);
                holder.homeName = view.findViewById(R.id.home_name);
                holder.family_click_view=view.findViewById(R.id.family_click_view);
                holder.checkBox=view.findViewById(R.id.isChoose);
                view.setTag(holder);
            } else {
                holder = (FamilyholderView) view.getTag();
            }
            holder.homeName.setText(list_family.get(position).getName());

            // The chosen family's row gets the dark style with white text; all others get the
            // light style with black text.
            if(list_family.get(position).isChoose()){
                holder.checkBox.setChecked(true);
                holder.family_click_view.setBackground(getResources().getDrawable(R.drawable.black_style));
                holder.homeName.setTextColor(getResources().getColor(R.color.white));
            }else{
                holder.checkBox.setChecked(false);
                holder.family_click_view.setBackground(getResources().getDrawable(R.drawable.white_style));
                holder.homeName.setTextColor(getResources().getColor(R.color.black));
            }
            // A focusable child in a ListView row keeps the row from receiving item clicks, so the
            // check box is made non-focusable. Its own click runs the same selection as a row
            // click.
            holder.checkBox.setFocusable(false);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FamilyVO item:list_family
                    ) {
                        item.setChoose(false);
                    }
                    list_family.get(position).setChoose(true);
                    ada.notifyDataSetChanged();
                    homeName.setText(list_family.get(position).getName());
                    MyApplication.familyId=list_family.get(position).getId();
                    findFamilyList();
                }
            });
            return view;
        }
    }

    /**
     * Holds the row's views so recycled rows skip the findViewById lookups.
     */
    static class FamilyholderView {
        TextView homeName;
        RelativeLayout family_click_view;
        AppCompatCheckBox checkBox;
    }


    /**
     * Shows the empty-device message for a size of 0 and hides it otherwise.
     */
    public void messageIsVisible(int size)
    {
        if(size==0){
            device_message_ll.setVisibility(View.VISIBLE);
        }else{
            device_message_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Requests the recommended products; the token is 0 when no member is signed in, and success
     * reads the reply.
     */
    public void findNewProduct(){
        Map<String, Object> postMap=new HashMap<>();
        postMap.put("token",MyApplication.member==null?0:MyApplication.member.getToken());
        postMap.put("url","/intelligent-dw/app/tbConceptualProduct/findNewConceptual?offset=0&limit=99999999");
        sendPost(postMap);
    }

    /**
     * 初始化定位
     */
    private void initMyLocation() {

        // 定位初始化 声明LocationClient类
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        // The listener is registered before the client is started, so the first fix is not missed.
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        // Asks for high-accuracy fixes with GPS and address data, repeated every second until
        // stopped.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setOpenGps(true);// 设置是否使用gps
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        option.setScanSpan(1000);// 设置发起定位请求的间隔，需要大于等于1000ms才是有效的
        option.setOnceLocation(false); // 设置是否只定位一次
        option.setIsNeedAddress(true);// 设置是否需要地址信息
        option.setAddrType("all");

        mLocationClient.setLocOption(option);
        // Location starts here only if consent was given earlier; otherwise the privacy dialog or
        // onResume starts it.
        if(MyApplication.privacy!=null&&MyApplication.privacy.equals("1")){
            mLocationClient.start();
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener  {

        /**
         * The first fix starts one weather lookup for its district code and stops the client.
         * Later fixes, after onResume restarts the client, reach this method but change nothing.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null )
                return;


            new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // 只执行一次
            if (isFristLocation) {
                    findWeather(location.getAdCode());

                isFristLocation = false;

                //取消定位
                mLocationClient.stop();

            }

        }


        /**
         * The query runs on its own thread, and the views are changed inside runOnUiThread because
         * Android views may only be touched on the main thread.
         */
        private void findWeather(String adCode){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result=BaseFragment.sendQuery("http://api.map.baidu.com/weather/v1/?district_id="+adCode+"&data_type=all&ak=YOUR_BAIDU_AK&&mcode=YOUR_SHA1;com.dordatec.hyiotapp","");

                    log(result+"-"+adCode);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject=JSONObject.parseObject(result);
                            // The name and weather text are read only when the reply contains
                            // "location".
                            if(result.contains("location")){
                                JSONObject object=jsonObject.getJSONObject("result");
                                JSONObject object2=object.getJSONObject("location");
                                address_location.setText(object2.getString("name"));

                                w_tv.setText(object.getJSONObject("now").getString("text"));
                                // The icon is chosen from the weather text: 晴 selects sun, 阴, 云 or
                                // 雾 select cloud, and 雨 selects rain; any other text leaves the
                                // icon unchanged.
                                if(w_tv.getText().toString().contains("晴")){
                                    w_img.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sun));
                                }else if(w_tv.getText().toString().contains("阴")||w_tv.getText().toString().contains("云")||w_tv.getText().toString().contains("雾")){
                                    w_img.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.cloud));
                                } else if (w_tv.getText().toString().contains("雨")) {
                                    w_img.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.rain));
                                }
                            }
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * 提示创建或加入家庭的Dialog
     */
    public void showJoinFamilyDialog() {

        // Each call builds a new dialog and stores it in d_Family, which onClick and success then
        // cancel.
        d_Family = new Dialog(getContext(), R.style.DialogTheme);
        dialoag_view = View.inflate(getContext(), R.layout.item_dialog_show_join_family, null);
        if (dialoag_view == null) {
            return;
        }

        create_family_tv = dialoag_view.findViewById(R.id.create_family_tv);
        if (create_family_tv != null) {
            create_family_tv.setOnClickListener(this::onClick);
        }

        join_family_tv = dialoag_view.findViewById(R.id.join_family_tv);
        if (join_family_tv != null) {
            join_family_tv.setOnClickListener(this::onClick);
        }
        // The prompt cannot be dismissed with back, so the user must pick create or join.
        d_Family.setCancelable(false);
        d_Family.setContentView(dialoag_view);

        d_Family.show();
    }

    public void showYesNoDialog() {
        // The delete dialog is built once and reused; yes sends the delete for deleteDeviceId, and
        // either button closes it.
        if(dialog_message==null){
            dialog_message = new Dialog(getContext(), R.style.DialogTheme);
            View view = View.inflate(getContext(), R.layout.item_dialog_message, null);
            view.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {//调用确定按钮相应的方法
                @Override
                public void onClick(View view) {
                    deleteDevice();
                    dialog_message.cancel();
                }
            });
            view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {//调用取消按钮相应的方法
                @Override
                public void onClick(View view) {
                    dialog_message.cancel();
                }
            });
            dialog_message.setContentView(view);
            dialog_message.show();
        }else{
            dialog_message.show();
        }

    }

    public void deleteDevice(){
        Map<String, Object> postMap=new HashMap<>();
        postMap.put("url","/intelligent-dw/app/device/deleteByDeviceId");
        postMap.put("token",MyApplication.member.getToken());

        postMap.put("deviceId",deleteDeviceId);
        postMap.put("familyId",MyApplication.familyId);
        postMap.put("memberId",MyApplication.member.getMemberId());
        sendPost(postMap);
    }

    /**
     * Privacy consent dialog. Accepting stores "1" in memory and in the "privacy" setting note,
     * starts the push SDK, requests permissions and starts location; declining closes the
     * activity.
     */
    public void userRegisterDialog(){
        final Dialog user_register_dialog=new Dialog(getActivity(),R.style.DialogTheme);
        View view= View.inflate(getActivity(), R.layout.item_dialog_register_view,null);
        TextView textView=view.findViewById(R.id.user_msg);
        TextView textView_title=view.findViewById(R.id.user_title);
        textView_title.setText("隐私声明");
        textView.setText(Html.fromHtml(getResources().getString(R.string.privacy_policy)));
        view.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {//调用确定按钮相应的方法
            @Override
            public void onClick(View view) {
                MyApplication.privacy="1";
                Map<String, String> privacyNote = new HashMap<String, String>();
                privacyNote.put("privacy", "1");
                SaveNote.saveSettingNote(getContext(), "privacy", privacyNote);


                // Push setup errors are caught and printed, so the dialog still closes and the
                // later steps still run.
                try {
                    PushManager.getInstance().initialize(getContext());
                    PushManager.getInstance().checkManifest(getContext());
                    PushManager.getInstance().setDebugLogger(getContext(), new IUserLoggerInterface() {
                        @Override
                        public void log(String string) {
                            Log.i("PUSH_LOG",string);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                user_register_dialog.cancel();

                requestPermission();

                if(mLocationClient!=null&&!mLocationClient.isStarted()){
                    mLocationClient.start();
                }
            }
        });

        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {//调用取消按钮相应的方法
            @Override
            public void onClick(View view) {
                user_register_dialog.cancel();
                getActivity().finish();
            }
        });

        user_register_dialog.setContentView(view);
        // The window's current attributes are copied, then the dialog is centred at full width and
        // content height.
        WindowManager.LayoutParams WindowParams = new WindowManager.LayoutParams();
        Window window = user_register_dialog.getWindow();
        WindowParams.copyFrom(window.getAttributes());
        WindowParams.gravity = Gravity.CENTER;
        WindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(WindowParams);

        // Not cancelable, so only the two buttons close it.
        user_register_dialog.setCancelable(false);
        user_register_dialog.show();

    }

    /**
     *  动态申请权限
     */
    private void requestPermission() {
        // Below Android 6.0 permissions are granted at install, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        List<String> permissionList=new ArrayList<>();
        String[] permissions=new String[]{Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.INTERNET
                ,Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.MODIFY_AUDIO_SETTINGS
                ,Manifest.permission.WRITE_SETTINGS,Manifest.permission.ACCESS_WIFI_STATE
                ,Manifest.permission.CHANGE_WIFI_STATE,Manifest.permission.CHANGE_WIFI_MULTICAST_STATE
                ,Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.REQUEST_INSTALL_PACKAGES};
        for (String permission:permissions
        ) {
            // Only permissions not yet granted are collected, and none are requested when all are
            // held.
            if(getActivity().checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED){
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()){
            // Request code 0; the result callback does not appear in this class.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]),
                    0);
        }
    }


}
