/*
 * Edits one existing scene, fetched from the server by the sceneId extra. success rebuilds
 * sceneEntities from the detail response as a header row (type 0), the conditions (type 1), a
 * second header and the executing devices (type 2). Rows are added through child screens in
 * onActivityResult and addData, and removed in onFClick and deleteData. httpPost then turns the
 * list back into the updateScene payload. Status toggling and deletion go through their own
 * requests. Every response is routed in success by comparing its URL with the URL string that was
 * sent.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.ConditionExecuteAdapter;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.entity.SceneCondition;
import com.dordatec.hyiotapp.entity.SceneDevice;
import com.dordatec.hyiotapp.entity.SceneEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneDetailActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener, ConditionExecuteAdapter.onFlagClick {

    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.status_tv)
    TextView statusTV;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_scene_name)
    EditText etSceneName;
    @BindView(R.id.deleteRL)
    RelativeLayout deleteRL;

    @BindView(R.id.tj_list)
    RecyclerView tj_list;
    ConditionExecuteAdapter conditionExecuteAdapter;
    Dialog dialog;
    Dialog dialog_message;
    /**
     * Adapter rows by itemType: 0 header, 1 trigger condition, 2 executing device. 3 is the empty
     * slot left when the last row of a type is deleted, and 4 is the slot that initData puts at
     * the end.
     */
    List<SceneEntity> sceneEntities;
    Long sceneId = 0L;
    /**
     * Stays -1 until the detail response arrives; the status toggle does nothing while it is -1.
     */
    int status = -1;
    /**
     * The status asked for by the pending updateStatus request, copied into status only when that
     * request succeeds.
     */
    int sceneStatus = -1;
    boolean isRecommend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
        l_click.setOnClickListener(this);
        deleteRL.setOnClickListener(this);
        submit.setOnClickListener(this);
        statusTV.setOnClickListener(this);
        // Builds the add-condition dialog once here, so later dialog.show() calls reuse it.
        showBottomDialog();
        conditionExecuteAdapter = new ConditionExecuteAdapter(this);
        conditionExecuteAdapter.setOnFlagClick(this);
        sceneEntities = new ArrayList<>();

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, and the detail request is still sent with
        // that id.
        sceneId = intent.getLongExtra("sceneId", 0L);
        findPostData(sceneId);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tj_list.setLayoutManager(manager);
        tj_list.setAdapter(conditionExecuteAdapter);
        // The adapter starts on an empty list; the detail response replaces it in success.
        conditionExecuteAdapter.setList(sceneEntities);
    }


    public void httpPost(String type) {

        // The update is refused unless at least one row of type 1 (trigger condition) exists.
        boolean isHasChooseCondition = false;
        for (SceneEntity sceneEntity : sceneEntities) {
            if (sceneEntity.getItemType() == 1) {
                isHasChooseCondition = true;
                break;
            }
        }
        if (!isHasChooseCondition) {
            showToast("请选择触发条件");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("url", "/intelligent-dw/app/scene/updateScene");
        params.put("creatorId", MyApplication.member.getMemberId());
        params.put("token", MyApplication.member.getToken());
        params.put("familyId", MyApplication.familyId);
        params.put("id", sceneId);
        params.put("status", status);
        params.put("type", 0);
        params.put("sceneImg", "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1957646370,4229371215&fm=26&gp=0.jpg");
        // Collects a readable summary of every condition and device, sent as sceneMessage.
        StringBuffer sb = new StringBuffer();
        String sceneName = etSceneName.getText().toString();

        // Checked after the condition check, so with neither present only the condition toast
        // appears.
        if (sceneName.equals("")) {
            showToast("请输入场景名");
            return;
        }
        params.put("name", sceneName);

        List<Map<String, Object>> conditions = new ArrayList<>();
        List<Map<String, Object>> devices = new ArrayList<>();

        // Each row fills at most one of the two maps; header and placeholder rows (types 0, 3, 4)
        // fill neither and are skipped at the end.
        for (SceneEntity sceneEntity : sceneEntities) {

            Map<String, Object> condition = new HashMap<>();
            Map<String, Object> device = new HashMap<>();

            if (sceneEntity.getItemType() == 1) {

                condition.put("secendCondition", sceneEntity.getSecondCondition());//第二条件
                condition.put("type", sceneEntity.getConditionType());
                condition.put("sceneDeviceId", sceneEntity.getChooseDeviceId());
                condition.put("familyId", MyApplication.familyId);
                condition.put("creatorId", MyApplication.member.getMemberId());
                condition.put("firstCondition", sceneEntity.getParamsName());//第一条件
                condition.put("thirdCondition", sceneEntity.getParamsValue());
                condition.put("deviceImg", sceneEntity.getDeviceIcon());
                condition.put("id", sceneEntity.getSceneConditionId());
                // For params "时间", second condition "等于" and value "7点5分", this appends "时间等于7点5分
                // ".
                sb.append(sceneEntity.getParamsName());
                sb.append(sceneEntity.getSecondCondition());
                sb.append(sceneEntity.getParamsValue());
                sb.append(" ");
            } else if (sceneEntity.getItemType() == 2) {
                device.put("deviceId", sceneEntity.getChooseDeviceId());
                device.put("deviceName", sceneEntity.getParamsName());
                // Maps the text back to the operation code: 开 gives 1, 关 gives 2, 停 gives 3, and
                // any other text stays 1. This is the reverse of the mapping used when loading the
                // detail.
                int executeWay = 1;
                String operationText = sceneEntity.getParamsValue();
                if (operationText.equals("开")) {
                    executeWay = 1;
                } else if (operationText.equals("关")) {
                    executeWay = 2;
                } else if (operationText.equals("停")) {
                    executeWay = 3;
                }

                sb.append(sceneEntity.getParamsName());
                sb.append(" ");
                sb.append(sceneEntity.getParamsValue());
                sb.append(" ");

                device.put("operation", executeWay);
                device.put("deviceImg", sceneEntity.getDeviceIcon());
                // sceneDeviceId is set only on rows loaded from the detail response; rows added
                // through onActivityResult never set it.
                device.put("id", sceneEntity.getSceneDeviceId());
            }
            if (!condition.isEmpty()) conditions.add(condition);
            if (!device.isEmpty()) devices.add(device);
        }
        // The StringBuffer object itself goes into the map, not its string value.
        params.put("sceneMessage", sb);

        params.put("sceneConditions", conditions);
        params.put("sceneDevices", devices);
        log(JSON.toJSONString(params));
        sendPost(params);
    }


    @Override
    public void success(String des, String url) {

        // Responses are told apart by their exact URL, rebuilt here the same way the request built
        // it. If sceneId, sceneStatus or familyId changed in between, the response matches no
        // branch.
        if (url.equals("/intelligent-dw/app/scene/updateScene")) {
            showToast("修改成功");
        }
        if (url.equals("/intelligent-dw/app/scene/findSceneDetail?sceneId=" + sceneId + "&familyId=" + MyApplication.familyId)) {

            SceneEntity sceneEntity = JSON.parseObject(des, SceneEntity.class);

            etSceneName.setText(sceneEntity.getName());
            sceneId = sceneEntity.getId();
            // The label names the action the next tap performs: status 0 shows "启用", and a tap
            // then sends status 1.
            String status = sceneEntity.getStatus() + "";
            this.status = sceneEntity.getStatus();
            if (status.equals("0")) {
                statusTV.setText("启用");
            } else {
                statusTV.setText("停用");
            }
            List<SceneCondition> sceneConditions = sceneEntity.getSceneConditions();
            List<SceneEntity> sceneEntityList = new ArrayList<>();
            // Runs size + 1 times; index 0 adds the header. For 2 conditions this adds header, c1,
            // c2, and the device loop below then adds header, d1, and so on.
            for (int i = 0; i < sceneConditions.size() + 1; i++) {
                SceneEntity se = new SceneEntity();
                if (i == 0) {
                    se.setItemType(0);
                    sceneEntityList.add(se);
                } else {
                    se.setItemType(1);
                    se.setSceneMessage(sceneConditions.get(i - 1).getDescription());
                    se.setParamsName(sceneConditions.get(i - 1).getFirstCondition());
                    se.setChooseDeviceId(sceneConditions.get(i - 1).getSceneDeviceId());
                    se.setSecondCondition(sceneConditions.get(i - 1).getSecendCondition());//第二条件
                    se.setParamsValue(sceneConditions.get(i - 1).getThirdCondition());
                    se.setConditionType(sceneConditions.get(i - 1).getType());
                    se.setSceneConditionId(sceneConditions.get(i - 1).getId());
                    sceneEntityList.add(se);
                }
            }

            List<SceneDevice> sceneDevices = sceneEntity.getSceneDevices();
            for (int i = 0; i < sceneDevices.size() + 1; i++) {
                SceneEntity se = new SceneEntity();
                if (i == 0) {
                    se.setItemType(0);
                    sceneEntityList.add(se);
                } else {
                    se.setItemType(2);
                    SceneDevice sd = sceneDevices.get(i - 1);
                    se.setParamsName(sd.getDeviceName());
                    // An operation code outside 1–3 leaves paramsValue as "", which httpPost would
                    // then send back as operation 1.
                    Long operation = sd.getOperation();
                    String paramsValue = "";
                    if (operation == 1) {
                        paramsValue = "开";
                    } else if (operation == 2) {
                        paramsValue = "关";
                    } else if (operation == 3) {
                        paramsValue = "停";
                    }
                    se.setParamsValue(paramsValue);
                    se.setChooseDeviceId(sd.getDeviceId());
                    se.setDeviceIcon(sd.getDeviceImg());
                    se.setSceneDeviceId(sd.getId());
                    sceneEntityList.add(se);
                }
            }
            // Replaces the list reference, so later addData and deleteData calls work on this
            // rebuilt list.
            sceneEntities = sceneEntityList;

            conditionExecuteAdapter.setList(sceneEntityList);

        } else if (url.equals("/intelligent-dw/app/scene/updateStatus?status=" + sceneStatus + "&sceneId=" + sceneId + "&familyId=" + MyApplication.familyId)) {

            // Re-enabled here because the toggle disables statusTV while the request is pending.
            statusTV.setEnabled(true);
            status = sceneStatus;
            if (status == 0) {
                statusTV.setText("启用");
            } else {
                statusTV.setText("停用");
            }
            // sceneStatus 0 means the scene was just turned off, so it toasts "停用成功".
            showToast(sceneStatus == 0 ? "停用成功" : "启用成功");

        } else if (url.equals("/intelligent-dw/app/scene/deleteScene?sceneId=" + sceneId)) {

            // A successful delete closes the screen.
            showToast("操作成功");
            finish();
        }
    }

    @Override
    public void error(String des, String url) {
        // A failed status change re-enables the toggle that was disabled when it was sent.
        if (url.startsWith("/intelligent-dw/app/scene/updateStatus")) {
            statusTV.setEnabled(true);
        }
        // The body is parsed only if it contains "msg". If it is not JSON or has no "msg" key, the
        // JSONException is only printed and no toast is shown.
        if (des.contains("msg")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(des);
                String msg = jsonObject.getString("msg");
                showToast(msg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View view, int postion) {


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.add_choose_type) {
            dialog.show();
        } else if (v.getId() == R.id.executeDevice) {
            Intent intent = new Intent(getApplicationContext(), SceneChooseExecuteDeviceActivity.class);
            startActivityForResult(intent, 10010);
            return;
        } else if (v.getId() == R.id.submit) {
            httpPost("sense");
        } else if (v.getId() == R.id.status_tv) {

            Map<String, Object> params = new HashMap<>();
            // Ignored until the detail response has set status.
            if (status == -1)
                return;
            // Flips 0 to 1 and 1 to 0. The target goes into sceneStatus because success must
            // rebuild this same URL to recognise the response.
            if (status == 0) {
                sceneStatus = 1;
            } else if (status == 1) {
                sceneStatus = 0;
            }
            params.put("url", "/intelligent-dw/app/scene/updateStatus?status=" + sceneStatus + "&sceneId=" + sceneId + "&familyId=" + MyApplication.familyId);
            params.put("token", MyApplication.member.getToken());
            sendPost(params);
            // Disabled so a second tap cannot change sceneStatus while a request is pending; the
            // matching success or error re-enables it.
            statusTV.setEnabled(false);
        } else if (v.getId() == R.id.deleteRL) {
            showYesNoDialog();
        }
    }

    public void showYesNoDialog() {

        // The confirm dialog is inflated on the first delete tap and reused afterwards.
        if (dialog_message == null) {
            dialog_message = new Dialog(this, R.style.DialogTheme);
            View view = View.inflate(this, R.layout.item_dialog_message, null);
            view.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent and the dialog closes right away; the screen
                    // itself closes only when success sees the deleteScene URL.
                    deleteScene(sceneId);
                    dialog_message.cancel();
                }
            });

            view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_message.cancel();
                }
            });
            dialog_message.setContentView(view);
            dialog_message.show();
        } else {
            dialog_message.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen that finishes without setting a result gives null data, which is ignored
        // here.
        if (data != null) {

            // Branches are tried in order and the first match wins. Three of them test the result
            // code, but the timing branch tests the request code 10000 that showBottomDialog used
            // to start the time picker.
            if (resultCode == 10086) {
                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.setParamsName(data.getStringExtra("params"));
                sceneEntity.setParamsValue(data.getStringExtra("paramsValue"));
                // A missing deviceId extra becomes 0.
                sceneEntity.setChooseDeviceId(data.getLongExtra("deviceId", 0));
                sceneEntity.setItemType(1);
                // Marked "sense" here and "timing" in the next branch; httpPost sends this value
                // as the condition's type.
                sceneEntity.setConditionType("sense");
                sceneEntity.setSecondCondition(data.getStringExtra("secondCondition"));//第二条件

                addData(sceneEntity);

            } else if (requestCode == 10000) {

                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.setParamsName(data.getStringExtra("params"));
                sceneEntity.setParamsValue(data.getStringExtra("paramsValue"));
                sceneEntity.setItemType(1);
                sceneEntity.setSecondCondition(data.getStringExtra("secondCondition"));//第二条件
                sceneEntity.setConditionType("timing");
                addData(sceneEntity);

            } else if (resultCode == 10056) {

                log("OJ8K10056");

            } else if (resultCode == 10010) {
                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.setParamsName(data.getStringExtra("deviceName"));
                sceneEntity.setDeviceIcon(data.getStringExtra("deviceImg"));
                sceneEntity.setParamsValue(data.getStringExtra("paramsValue"));
                sceneEntity.setChooseDeviceId(data.getLongExtra("deviceId", 0));
                sceneEntity.setItemType(2);
                sceneEntity.setSecondCondition(data.getStringExtra("secondCondition"));//第二条件

                addData(sceneEntity);
            }
        }
    }


    /**
     * The bottom sheet for adding a trigger: tv_take_photo opens the time picker with request code
     * 10000, and tv_take_pic opens the device chooser with request code 10086.
     */
    private void showBottomDialog() {


        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_choose_create_type, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), SceneChooseTimeActivity.class);
                startActivityForResult(intent, 10000);
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SceneChooseDeviceActivity.class);
                startActivityForResult(intent, 10086);
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

    }

    @Override
    public void onFClick(View v, int position, int itemType) {

        // Only condition rows (1) and device rows (2) can be deleted; the list is changed in place
        // and then handed back to the adapter.
        if (v.getId() == R.id.delete_click_view && itemType > 0 && itemType < 3) {

            deleteData(sceneEntities, itemType, position);
            conditionExecuteAdapter.setList(sceneEntities);
            return;
        }

        // Taps at positions 0 and 1 (the first header and the first condition slot) open the
        // add-trigger dialog. Other taps open the executor chooser, but only once at least one
        // condition exists.
        if (position == 0 || position == 1) {
            dialog.show();
        } else {
            if (isChooseCondition()) {
                Intent intent = new Intent(getApplicationContext(), SceneChooseExecuteDeviceActivity.class);
                startActivityForResult(intent, 10010);
                return;
            } else {
                showToast("请选择智能设备");
            }
        }
    }

    public boolean isChooseCondition() {
        boolean isChooseCondition = false;
        for (int i = 0; i < sceneEntities.size(); i++) {
            if (sceneEntities.get(i).getItemType() == 1) {
                isChooseCondition = true;
                break;
            }
        }
        return isChooseCondition;
    }

    /**
     * Counts the rows of the given type first. Deleting the only one leaves a type 3 placeholder
     * at the same index, so the headers keep their places; for example, [0,1,0,2] with position 1
     * becomes [0,3,0,2]. Otherwise the row is removed.
     */
    public void deleteData(List<SceneEntity> sceneEntityList, int itemType, int position) {
        int itemTypeCount = 0;
        for (int i = 0; i < sceneEntityList.size(); i++) {
            if (sceneEntityList.get(i).getItemType() == itemType) {
                itemTypeCount++;
            }
        }
        if (itemTypeCount == 1) {
            SceneEntity sceneEntity = new SceneEntity();
            sceneEntity.setItemType(3);
            sceneEntityList.set(position, sceneEntity);
        } else {
            sceneEntityList.remove(position);
        }

    }

    /**
     * Appends header, placeholder (3), header, placeholder (4) to sceneEntities and returns that
     * same list.
     */
    public List<SceneEntity> initData() {
        SceneEntity sceneEntity = new SceneEntity();
        for (int i = 0; i < 4; i++) {

            if (i == 0) {

                sceneEntity = new SceneEntity();
                sceneEntity.setItemType(0);

                sceneEntities.add(sceneEntity);
            } else if (i == 1) {

                sceneEntity = new SceneEntity();
                sceneEntity.setItemType(3);
                sceneEntities.add(sceneEntity);
            } else if (i == 2) {
                sceneEntity = new SceneEntity();
                sceneEntity.setItemType(0);
                sceneEntities.add(sceneEntity);
            } else {
                sceneEntity = new SceneEntity();
                sceneEntity.setItemType(4);
                sceneEntities.add(sceneEntity);
            }

        }
        return sceneEntities;
    }

    /**
     * A condition goes right after the first header: it fills the slot at index 1 if that holds a
     * placeholder (type > 2), or else is inserted there ahead of the existing conditions. For
     * example, [0,1a,0,2] plus 1b gives [0,1b,1a,0,2]. A device fills the last row if that is a
     * placeholder, or else is appended. A condition needs at least two rows in the list, and a
     * device needs at least one.
     */
    public void addData(SceneEntity sceneEntity) {

        int itemType = sceneEntity.getItemType();

        List<SceneEntity> list = new ArrayList<>();
        if (itemType == 1) {
            if (sceneEntities.get(1).getItemType() > 2) {
                sceneEntities.set(1, sceneEntity);
            } else {

                list.add(sceneEntities.get(0));
                list.add(sceneEntity);
                for (int i = 1; i < sceneEntities.size(); i++) {
                    list.add(sceneEntities.get(i));
                }
                // The condition insert builds a new list, so sceneEntities is reassigned and the
                // new list is handed to the adapter below.
                sceneEntities = list;
            }
        } else {

            if (sceneEntities.get(sceneEntities.size() - 1).getItemType() > 2) {
                sceneEntities.set(sceneEntities.size() - 1, sceneEntity);
            } else {
                sceneEntities.add(sceneEntity);
            }
        }
        conditionExecuteAdapter.setList(sceneEntities);
    }

    public void findPostData(Long sceneId) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", "/intelligent-dw/app/scene/findSceneDetail?sceneId=" + sceneId + "&familyId=" + MyApplication.familyId);
        // With no logged-in member, the token is sent as the number 0 and not as a string.
        params.put("token", MyApplication.member == null ? 0 : MyApplication.member.getToken());
        sendPost(params);
    }

    public void deleteScene(Long sceneId) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", "/intelligent-dw/app/scene/deleteScene?sceneId=" + sceneId);
        // deleteScene follows the same token rule as findPostData, and its URL must match the one
        // success compares against to finish the screen.
        params.put("token", MyApplication.member == null ? 0 : MyApplication.member.getToken());
        sendPost(params);
    }
}
