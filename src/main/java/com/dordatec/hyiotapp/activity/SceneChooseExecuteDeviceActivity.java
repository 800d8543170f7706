package com.dordatec.hyiotapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.DeviceEntity;

/**
 * Lists the family's devices, as SceneChooseDeviceActivity does, for an executed task. A tap asks
 * 开, 关 or 停 and returns result code 10010 with deviceName, deviceImg, paramsValue and deviceId,
 * then closes the screen.
 */
public class SceneChooseExecuteDeviceActivity extends SceneChooseDeviceActivity {

    String[] operations = {"开", "关", "停"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("选择执行设备");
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
}
