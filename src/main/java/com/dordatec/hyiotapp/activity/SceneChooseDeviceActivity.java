/*
 * Loads the current family's device list with one POST on create, shows it through
 * SceneChooseDeviceAdapter, and on a tap remembers the row and opens a bottom dialog for the
 * value. Confirming reads deviceList at the remembered row and the typed text, sets result 10086
 * with those extras and closes. SceneChooseExecuteDeviceActivity reuses these fields and the
 * device fetch and replaces only the tap handling.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.SceneChooseDeviceAdapter;
import com.dordatec.hyiotapp.entity.DeviceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the family's devices for a device condition. A tap asks the value in a bottom dialog;
 * confirming returns result code 10086 with params (the device name), secondCondition, paramsValue
 * and deviceId, and closes the screen.
 */
public class SceneChooseDeviceActivity extends BaseActivity implements View.OnClickListener, SceneChooseDeviceAdapter.OnItemClickListener {

    LinearLayout l_click;
    RecyclerView device_list;
    SceneChooseDeviceAdapter sceneChooseDeviceAdapter;
    /**
     * Replaced by the parsed reply, so the dialog's confirm and subclasses read the current list
     * through this field rather than the adapter.
     */
    List<DeviceEntity> deviceList;
    Dialog dialog;
    /**
     * Value field inside the dialog; it keeps its text between openings because the dialog is
     * built once.
     */
    EditText params_value;
    /**
     * The row tapped last; the dialog's confirm returns this device.
     */
    int choosePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_choose_device);
        initView();
    }

    public void initView() {
        l_click = findViewById(R.id.l_click);
        device_list = findViewById(R.id.device_list);
        l_click.setOnClickListener(this);
        // The dialog is created before the list is filled, so it exists by the time a row can be
        // tapped.
        showBottomDialog();

        deviceList = new ArrayList<>();
        sceneChooseDeviceAdapter = new SceneChooseDeviceAdapter(this);
        sceneChooseDeviceAdapter.setOnItemClickListener(this);
        // The adapter shows an empty list until the reply arrives.
        sceneChooseDeviceAdapter.setList(deviceList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        device_list.setLayoutManager(manager);
        device_list.setAdapter(sceneChooseDeviceAdapter);
        httpPost();
    }

    public void httpPost() {
        Map<String, Object> params = new HashMap<>();
        // The family id is part of the url string; success builds the same string, so the reply is
        // matched only while MyApplication.familyId is unchanged.
        params.put("url", "/intelligent-dw/app/device/getDeviceList?familyId=" + MyApplication.familyId);
        params.put("token", MyApplication.member.getToken());
        sendPost(params);
    }

    @Override
    public void success(String des, String url) {
        log(des);

        if (url.equals("/intelligent-dw/app/device/getDeviceList?familyId=" + MyApplication.familyId)) {
            // Each element of the reply array becomes a DeviceEntity, and the new list is handed
            // to the adapter.
            deviceList = JSON.parseArray(des, DeviceEntity.class);
            sceneChooseDeviceAdapter.setList(deviceList);
        }
    }

    @Override
    public void error(String des, String url) {
        // Failures are only logged; the list stays as it was.
        log(url + des);
    }

    @Override
    public void onItemClick(View view, int postion) {
        log("" + postion);
        choosePosition = postion;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        }
    }

    private void showBottomDialog() {

        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_choose_device_set_params, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        params_value = dialog.findViewById(R.id.params_value);

        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // choosePosition indexes deviceList, which matches the tapped row as long as the
                // list has not been replaced since the tap.
                DeviceEntity deviceEntity = deviceList.get(choosePosition);
                // The extra keys must match what the caller reads for result code 10086.
                Intent intent = new Intent(SceneChooseDeviceActivity.this, CreateSceneActivity.class);
                intent.putExtra("params", deviceEntity.getName());
                // The comparison is fixed, so every condition from this screen is an equality on
                // the typed value; the value is sent as text and may be empty.
                intent.putExtra("secondCondition", "等于");
                intent.putExtra("paramsValue", params_value.getText().toString());
                // Sent as a primitive long so the caller's getLongExtra finds it.
                intent.putExtra("deviceId", deviceEntity.getId().longValue());
                // The intent names CreateSceneActivity but only carries the result; setResult does
                // not start that screen.
                setResult(10086, intent);
                finish();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }
}
