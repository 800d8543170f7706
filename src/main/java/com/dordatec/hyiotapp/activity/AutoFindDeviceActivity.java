/*
 * Fetches the devices waiting to be added once on create and shows their names in a plain list;
 * tapping a row posts that device's fields to the add-device endpoint, and the screen closes when
 * the server confirms. The JSON array from the search reply is kept in devices and names mirrors
 * it index for index, so a list position picks the matching JSON object. Replies are told apart by
 * the url passed back to success and error.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.config.NetWorkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the devices waiting to be added (searchDevice); the one tapped is added to the current
 * family with the fields MyPageFragment sends after a QR scan. MyApplication.member must be set.
 */
public class AutoFindDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView device_list;
    /**
     * Replaced as a whole by each search reply; its indexes must line up with names.
     */
    JSONArray devices = new JSONArray();
    /**
     * Backing list of the ArrayAdapter; it is cleared and refilled in place rather than replaced,
     * because the adapter holds this same list object.
     */
    List<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_find_device);
        findViewById(R.id.l_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        device_list = findViewById(R.id.device_list);
        device_list.setEmptyView(findViewById(R.id.empty_tv));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        device_list.setAdapter(adapter);
        device_list.setOnItemClickListener(this);
        Map<String, Object> map = new HashMap<>();
        map.put("url", NetWorkConfig.Url_SEARCH_DEVICE);
        map.put("token", MyApplication.member.getToken());
        sendPost(map);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes devices directly, which holds because names was built from devices in
        // the same order.
        JSONObject device = devices.getJSONObject(position);
        Map<String, Object> map = new HashMap<>();
        map.put("creatorName", MyApplication.member.getMemberId());
        map.put("creatorId", MyApplication.member.getMemberId());
        map.put("familyId", MyApplication.familyId);
        map.put("token", MyApplication.member.getToken());
        map.put("url", NetWorkConfig.Url_ADD_QR_DEVICE);
        map.put("getIsOnline", 1);
        map.put("iconUrl", device.getString("iconUrl"));
        map.put("name", device.getString("name"));
        map.put("cid", device.getString("cid"));
        // get keeps the raw JSON value, so deviceType is sent with its JSON type rather than as a
        // string.
        map.put("deviceType", device.get("deviceType"));
        map.put("tuyaDeviceId", device.getString("tuyaDeviceId"));
        sendPost(map);
    }

    @Override
    public void success(String result, String url) {
        if (url.equals(NetWorkConfig.Url_SEARCH_DEVICE)) {
            devices = JSON.parseArray(result);
            names.clear();
            for (int i = 0; i < devices.size(); i++) {
                names.add(devices.getJSONObject(i).getString("name"));
            }
            adapter.notifyDataSetChanged();
        } else if (url.equals(NetWorkConfig.Url_ADD_QR_DEVICE)) {
            showToast("添加成功");
            finish();
        }
    }

    @Override
    public void error(String result, String url) {
        // Only error bodies containing "msg" are parsed as JSON and shown; any other failure shows
        // nothing.
        if (result.contains("msg")) {
            JSONObject jsonObject = JSON.parseObject(result);
            showToast(jsonObject.getString("msg"));
        }
    }
}
