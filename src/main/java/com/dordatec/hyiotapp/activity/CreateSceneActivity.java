/*
 * Builds a scene from one mixed list in which section headers, chosen conditions, chosen executed
 * devices and empty slots sit together and drive a single RecyclerView adapter. Conditions come
 * back from SceneChooseTimeActivity (request 10000) or SceneChooseDeviceActivity (result 10086),
 * devices from SceneChooseExecuteDeviceActivity (result 10010); onActivityResult turns each into a
 * SceneEntity and addData places it. Row taps arrive through onFClick, which opens the bottom
 * menu, starts the device picker or deletes an entry. On submit httpPost walks the list once,
 * splitting entries into sceneConditions and sceneDevices and joining their texts into
 * sceneMessage.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.ConditionExecuteAdapter;
import com.dordatec.hyiotapp.config.NetWorkConfig;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a scene: a name, its trigger conditions (time or device) and its executed devices in
 * one list, sent to createScene. The screen closes once the server accepts it.
 */
public class CreateSceneActivity extends BaseActivity implements View.OnClickListener, ConditionExecuteAdapter.onFlagClick {

    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.tj_list)
    RecyclerView tj_list;
    @BindView(R.id.et_scene_name)
    EditText etSceneName;
    @BindView(R.id.submit)
    RelativeLayout submit;
    @BindView(R.id.scene_img)
    CircleImageView scene_img;

    /**
     * Is handed the same sceneEntities list again through setList after every change so the rows
     * redraw.
     */
    ConditionExecuteAdapter conditionExecuteAdapter;
    /**
     * The bottom menu for choosing a time or device condition; built once in initView and shown
     * from onFClick.
     */
    Dialog dialog;
    /**
     * Entry types: 0 a section header, 1 a condition, 2 an executed device, 3 or more an empty
     * slot. It starts as [0, 3, 0, 4].
     */
    List<SceneEntity> sceneEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_scene);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        l_click.setOnClickListener(this);
        submit.setOnClickListener(this);
        showBottomDialog();
        conditionExecuteAdapter = new ConditionExecuteAdapter(this);
        conditionExecuteAdapter.setOnFlagClick(this);
        sceneEntities = new ArrayList<>();
        // initData fills the list before it is handed to the adapter, so the first draw already
        // has both sections.
        initData();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tj_list.setLayoutManager(manager);
        tj_list.setAdapter(conditionExecuteAdapter);
        conditionExecuteAdapter.setList(sceneEntities);
    }

    /**
     * Validates, then turns the list into the request; nothing is sent if a check fails.
     */
    public void httpPost() {

        // At least one condition is needed, checked before the name.
        if (!isChooseCondition()) {
            showToast("请选择触发条件");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("url", NetWorkConfig.Url_ADD_SCENE);
        params.put("creatorId", MyApplication.member.getMemberId());
        params.put("token", MyApplication.member.getToken());
        params.put("familyId", MyApplication.familyId);
        params.put("status", 1);
        params.put("type", 0);
        params.put("sceneImg", "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1957646370,4229371215&fm=26&gp=0.jpg");
        // Collects a readable summary for sceneMessage: a condition adds its name, comparison and
        // value run together plus a space, a device adds name, space, operation, space. For
        // example a condition A, =, 5 followed by a device Lamp with 开 gives "A=5 Lamp 开 ".
        StringBuffer sb = new StringBuffer();
        String sceneName = etSceneName.getText().toString();

        // Only the empty string is rejected; a name of spaces is sent as typed.
        if (sceneName.equals("")) {
            showToast("请输入场景名");
            return;
        }
        params.put("name", sceneName);

        List<Map<String, Object>> conditions = new ArrayList<>();
        List<Map<String, Object>> devices = new ArrayList<>();

        // Headers (0) and empty slots (3 and above) match neither branch, so they never reach the
        // request.
        for (SceneEntity sceneEntity : sceneEntities) {

            if (sceneEntity.getItemType() == 1) {
                Map<String, Object> condition = new HashMap<>();
                condition.put("secendCondition", sceneEntity.getSecondCondition());//第二条件
                // "sense" for device conditions and "timing" for time ones, as set in
                // onActivityResult.
                condition.put("type", sceneEntity.getConditionType());
                condition.put("sceneDeviceId", sceneEntity.getChooseDeviceId());
                condition.put("familyId", MyApplication.familyId);
                condition.put("creatorId", MyApplication.member.getMemberId());
                condition.put("firstCondition", sceneEntity.getParamsName());//第一条件
                condition.put("thirdCondition", sceneEntity.getParamsValue());
                condition.put("deviceImg", sceneEntity.getDeviceIcon());
                conditions.add(condition);
                sb.append(sceneEntity.getParamsName());
                sb.append(sceneEntity.getSecondCondition());
                sb.append(sceneEntity.getParamsValue());
                sb.append(" ");
            } else if (sceneEntity.getItemType() == 2) {
                Map<String, Object> device = new HashMap<>();
                device.put("deviceId", sceneEntity.getChooseDeviceId());
                device.put("deviceName", sceneEntity.getParamsName());
                // 开→1, 关→2, 停→3; any other text gives 1.
                int executeWay = 1;
                String operationText = sceneEntity.getParamsValue();
                if (operationText.equals("关")) {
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
                devices.add(device);
            }
        }
        params.put("sceneMessage", sb);

        params.put("sceneConditions", conditions);
        params.put("sceneDevices", devices);
        // The full request body, token included, goes to the log before sending.
        log(JSON.toJSONString(params));
        sendPost(params);
    }

    @Override
    public void success(String des, String url) {
        // Only the createScene reply is acted on; the screen closes without setting a result for
        // its caller.
        if (url.equals(NetWorkConfig.Url_ADD_SCENE)) {
            showToast("创建成功");
            finish();
        }
    }

    @Override
    public void error(String des, String url) {
        // Parsed with org.json here; a body that contains "msg" but is not valid JSON only prints
        // a stack trace.
        if (des.contains("msg")) {
            try {
                JSONObject jsonObject = new JSONObject(des);
                showToast(jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.submit) {
            httpPost();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The device condition is told by its result code, the time condition by its request code.
        if (data != null) {

            // The pickers shown here set no result intent when closed by back, so data is null and
            // nothing is added. resultCode 10086 is tested first; any other intent returned for
            // request 10000 is then read as a time condition whatever its result code.
            if (resultCode == 10086) {
                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.setParamsName(data.getStringExtra("params"));
                sceneEntity.setParamsValue(data.getStringExtra("paramsValue"));
                // 0 is used when the picker put no deviceId.
                sceneEntity.setChooseDeviceId(data.getLongExtra("deviceId", 0));
                sceneEntity.setItemType(1);
                sceneEntity.setConditionType("sense");
                sceneEntity.setSecondCondition(data.getStringExtra("secondCondition"));//第二条件
                addData(sceneEntity);

            } else if (requestCode == 10000) {

                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.setParamsName(data.getStringExtra("params"));
                sceneEntity.setParamsValue(data.getStringExtra("paramsValue"));
                // A time condition carries no device id or icon.
                sceneEntity.setItemType(1);
                sceneEntity.setSecondCondition(data.getStringExtra("secondCondition"));//第二条件
                sceneEntity.setConditionType("timing");
                addData(sceneEntity);

            } else if (resultCode == 10010) {
                SceneEntity sceneEntity = new SceneEntity();
                sceneEntity.setParamsName(data.getStringExtra("deviceName"));
                sceneEntity.setDeviceIcon(data.getStringExtra("deviceImg"));
                sceneEntity.setParamsValue(data.getStringExtra("paramsValue"));
                sceneEntity.setChooseDeviceId(data.getLongExtra("deviceId", 0));
                // An executed device keeps its name in paramsName and the chosen 开/关/停 text in
                // paramsValue, which httpPost maps to the operation number.
                sceneEntity.setItemType(2);
                addData(sceneEntity);
            }
        }
    }

    private void showBottomDialog() {

        // Built once; each of its four buttons cancels it, so the same dialog can be shown again
        // from onFClick.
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
                // Its reply is recognized by this request code 10000, not by a result code.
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
                // The device picker returns result code 10086, which onActivityResult tests before
                // any request code.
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

        // Conditions (1) and devices (2) are deleted with their delete view.
        if (v.getId() == R.id.delete_click_view && itemType > 0 && itemType < 3) {
            // deleteData edits the list in place and setList hands it back to redraw. For example
            // in [0, A, 0, B] deleting A at 1: A is the only condition, so it becomes slot 3,
            // giving [0, 3, 0, B]; in [0, A, C, 0, 4] deleting C gives [0, A, 0, 4].
            deleteData(sceneEntities, itemType, position);
            conditionExecuteAdapter.setList(sceneEntities);
            return;
        }

        // The condition header and the first condition slot open the condition menu; other rows
        // add an executed device once a condition exists.
        if (position == 0 || position == 1) {
            dialog.show();
        } else {
            // Executed devices are only accepted after a condition exists, the same rule httpPost
            // checks.
            if (isChooseCondition()) {
                Intent intent = new Intent(getApplicationContext(), SceneChooseExecuteDeviceActivity.class);
                startActivityForResult(intent, 10010);
            } else {
                showToast("请选择智能设备");
            }
        }
    }

    public boolean isChooseCondition() {
        for (int i = 0; i < sceneEntities.size(); i++) {
            if (sceneEntities.get(i).getItemType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deleting the last entry of its type leaves an empty slot (type 3) in its place, so the
     * section keeps a row that addData can fill.
     */
    public void deleteData(List<SceneEntity> sceneEntityList, int itemType, int position) {
        // Counts entries of the deleted type across the whole list before anything changes.
        int itemTypeCount = 0;
        for (int i = 0; i < sceneEntityList.size(); i++) {
            if (sceneEntityList.get(i).getItemType() == itemType) {
                itemTypeCount++;
            }
        }
        if (itemTypeCount == 1) {
            SceneEntity sceneEntity = new SceneEntity();
            sceneEntity.setItemType(3);
            // The slot takes the deleted row's place, so a device slot stays at the end, where
            // addData looks for one.
            sceneEntityList.set(position, sceneEntity);
        } else {
            sceneEntityList.remove(position);
        }
    }

    /**
     * Appends [header, slot 3, header, slot 4] to the list.
     */
    public List<SceneEntity> initData() {
        // Adds to sceneEntities in place and returns that same list.
        for (int i = 0; i < 4; i++) {
            SceneEntity sceneEntity = new SceneEntity();
            if (i == 0 || i == 2) {
                sceneEntity.setItemType(0);
            } else if (i == 1) {
                sceneEntity.setItemType(3);
            } else {
                sceneEntity.setItemType(4);
            }
            sceneEntities.add(sceneEntity);
        }
        return sceneEntities;
    }

    /**
     * A condition fills the slot at index 1 or is inserted right after the header; a device fills
     * a trailing slot or is appended.
     */
    public void addData(SceneEntity sceneEntity) {

        if (sceneEntity.getItemType() == 1) {
            // Index 1 sits right after the condition header. Example: [0, 3, 0, 4] plus condition
            // A gives [0, A, 0, 4]; a second condition B is inserted at 1, giving [0, B, A, 0, 4],
            // so the newest condition is listed first.
            if (sceneEntities.get(1).getItemType() > 2) {
                sceneEntities.set(1, sceneEntity);
            } else {
                sceneEntities.add(1, sceneEntity);
            }
        } else {
            // A device replaces a trailing slot (3 or 4) or is appended: [0, A, 0, 4] plus Lamp
            // gives [0, A, 0, Lamp], then Fan gives [0, A, 0, Lamp, Fan].
            if (sceneEntities.get(sceneEntities.size() - 1).getItemType() > 2) {
                sceneEntities.set(sceneEntities.size() - 1, sceneEntity);
            } else {
                sceneEntities.add(sceneEntity);
            }
        }
        conditionExecuteAdapter.setList(sceneEntities);
    }
}
