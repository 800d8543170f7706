/*
 * Shows a list of scene log messages and keeps it current through a broadcast. On resume it posts
 * a lodeSceneMessage request when a member is set. Each "com.add.log" broadcast then posts a
 * findSceneMessage request, and success parses that reply into the adapter. The receiver is
 * registered in initView and unregistered in onDestroy, so it lives exactly as long as the
 * activity.
 */
package com.dordatec.hyiotapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.SceneLogoAdapter;
import com.dordatec.hyiotapp.entity.TbSceneSystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneLogoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.l_click)
    LinearLayout l_click;


    @BindView(R.id.scene_logo_list)
    RecyclerView scene_logo_list;


    SceneLogoAdapter sceneLogoAdapter;

    /**
     * An offset of 0 with a limit of 999999999 asks for every message in one page, starting from
     * the first.
     */
    int offset = 0;
    int limit = 999999999;

    SendBroadcastNotifitionReceiver bReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_logo);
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

    @Override
    public void onResume() {
        super.onResume();
        //汇报系统日志
        if (MyApplication.member != null) {
            findLog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        l_click.setOnClickListener(this);

        //列表
        scene_logo_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        sceneLogoAdapter = new SceneLogoAdapter(this);
        // The list starts empty until the first findSceneMessage reply replaces it.
        sceneLogoAdapter.setList(new ArrayList<>());
        scene_logo_list.setAdapter(sceneLogoAdapter);

        bReceiver = new SendBroadcastNotifitionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Every broadcast carrying this action triggers getSceneLog, whoever sends it.
        intentFilter.addAction("com.add.log");
        //注册广播接收者
        registerReceiver(bReceiver, intentFilter);
    }

    @Override
    public void success(String result, String url) {
        log(result);
        // Only findSceneMessage replies change the list. The lodeSceneMessage reply from onResume
        // is only logged. The reply must be a JSON array of TbSceneSystemMessage, and the parsed
        // list replaces the adapter's contents.
        if (url.equals("/intelligent-dw/app/tbSceneSystemMessage/findSceneMessage")) {
            List<TbSceneSystemMessage> list = JSON.parseArray(result, TbSceneSystemMessage.class);
            sceneLogoAdapter.setList(list);
        }
    }

    @Override
    public void error(String result, String url) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_click:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registerReceiver call in initView, so the receiver does
        // not outlive the activity.
        unregisterReceiver(bReceiver);
        super.onDestroy();
    }

    /**
     * 进入时汇报所有日志
     */
    public void findLog() {
        Map<String, Object> map = new HashMap<>();
        map.put("url", "/intelligent-dw/app/tbSceneSystemMessage/lodeSceneMessage");
        map.put("token", MyApplication.member.getToken());
        map.put("familyId", MyApplication.familyId);
        map.put("cid", MyApplication.CID);
        sendPost(map);
    }

    /**
     * 新增日志，刷新
     */
    public void getSceneLog() {
        Map<String, Object> map = new HashMap<>();
        map.put("url", "/intelligent-dw/app/tbSceneSystemMessage/findSceneMessage");
        // The token is read without a null check on MyApplication.member, so a member must be set
        // when the broadcast arrives.
        map.put("token", MyApplication.member.getToken());
        map.put("familyId", MyApplication.familyId);
        map.put("offset", offset);
        map.put("limit", limit);
        sendPost(map);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. It only starts the
     * request, and the list changes later in success.
     */
    public class SendBroadcastNotifitionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接受新增日志的广播通知
            getSceneLog();
        }
    }
}
