package com.dordatec.hyiotapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * Lists the family's devices for an executed task. A tap asks 开, 关 or 停 and returns result code
 * 10010 with deviceName, deviceImg, paramsValue and deviceId, then closes the screen.
 */
public class SceneChooseExecuteDeviceActivity extends BaseActivity implements View.OnClickListener, SceneChooseDeviceAdapter.OnItemClickListener {

    LinearLayout l_click;
    RecyclerView device_list;
    SceneChooseDeviceAdapter sceneChooseDeviceAdapter;
    List<DeviceEntity> deviceList;
    String[] operations = {"开", "关", "停"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_choose_execute_device);
        initView();
    }

    public void initView() {
        l_click = findViewById(R.id.l_click);
        device_list = findViewById(R.id.device_list);
        l_click.setOnClickListener(this);

        deviceList = new ArrayList<>();
        sceneChooseDeviceAdapter = new SceneChooseDeviceAdapter(this);
        sceneChooseDeviceAdapter.setOnItemClickListener(this);
        sceneChooseDeviceAdapter.setList(deviceList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        device_list.setLayoutManager(manager);
        device_list.setAdapter(sceneChooseDeviceAdapter);
        httpPost();
    }

    public void httpPost() {
        Map<String, Object> params = new HashMap<>();
        params.put("url", "/intelligent-dw/app/device/getDeviceList?familyId=" + MyApplication.familyId);
        params.put("token", MyApplication.member.getToken());
        sendPost(params);
    }

    @Override
    public void success(String des, String url) {
        if (url.equals("/intelligent-dw/app/device/getDeviceList?familyId=" + MyApplication.familyId)) {
            deviceList = JSON.parseArray(des, DeviceEntity.class);
            sceneChooseDeviceAdapter.setList(deviceList);
        }
    }

    @Override
    public void error(String des, String url) {
        log(url + des);
    }

    @Override
    public void onItemClick(View view, final int postion) {
        new AlertDialog.Builder(this)
                .setTitle("选择执行动作")
                .setItems(operations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DeviceEntity deviceEntity = deviceList.get(postion);
                        // The extra keys must match what the caller reads for result code 10010.
                        Intent intent = new Intent(SceneChooseExecuteDeviceActivity.this, CreateSceneActivity.class);
                        intent.putExtra("deviceName", deviceEntity.getName());
                        intent.putExtra("deviceImg", deviceEntity.getIconUrl());
                        intent.putExtra("paramsValue", operations[which]);
                        intent.putExtra("deviceId", deviceEntity.getId().longValue());
                        setResult(10010, intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        }
    }
}
