/*
 * Reflects and stores the shake-control flag in the "control" settings note, and performs logout.
 * The switch is set from the stored value before its listener is attached, so the initial
 * setChecked writes nothing; each later toggle saves "1" or "0". Logout posts the token, and only
 * when the server confirms does it blank the saved member and family and reset the in-memory
 * session.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.config.NetWorkConfig;
import com.dordatec.hyiotapp.utils.SaveNote;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns shake control on or off (control/isControl, read by MainActivity on resume) and logs out.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
    SwitchCompat control_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        initView();
    }

    private void initView() {
        findViewById(R.id.l_click).setOnClickListener(this);
        findViewById(R.id.login_out).setOnClickListener(this);
        control_switch = findViewById(R.id.control_switch);
        // Anything other than "1", including a missing value, shows the switch off.
        control_switch.setChecked("1".equals(SaveNote.getSettingNote(this, "control", "isControl")));
        control_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, String> m = new HashMap<>();
                m.put("isControl", isChecked ? "1" : "0");
                SaveNote.saveSettingNote(getApplicationContext(), "control", m);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.login_out) {
            // The session is not cleared here; a failed request leaves the user logged in and
            // shows the server message if there is one.
            Map<String, Object> map = new HashMap<>();
            map.put("url", NetWorkConfig.Url_POST_UPDATE_LOGINOUT);
            map.put("token", MyApplication.member.getToken());
            sendPost(map);
        }
    }

    @Override
    public void success(String result, String url) {
        if (url.equals(NetWorkConfig.Url_POST_UPDATE_LOGINOUT)) {
            // Cleared the same way BaseActivity clears an expired login.
            Map<String, String> member = new HashMap<>();
            member.put("member", "");
            SaveNote.saveSettingNote(getApplicationContext(), "user", member);
            Map<String, String> family = new HashMap<>();
            family.put("familyId", "");
            SaveNote.saveSettingNote(getApplicationContext(), "family", family);
            // Reset after the saved notes, so both in-memory and stored state read as logged out;
            // familyId becomes -1.
            MyApplication.member = null;
            MyApplication.familyId = -1L;
            showToast("已退出登录");
            finish();
        }
    }

    @Override
    public void error(String result, String url) {
        if (result.contains("msg")) {
            JSONObject jsonObject = JSON.parseObject(result);
            showToast(jsonObject.getString("msg"));
        }
    }
}
