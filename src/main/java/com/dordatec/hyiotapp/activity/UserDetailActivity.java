/*
 * Fills the form from the in-memory member on create, posts a new nickname when saved, and opens
 * UpdatePwdActivity for the password. The typed name is held in newName between the request and
 * its reply, and only a confirmed reply copies it into the member and rewrites the stored user
 * note.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.config.NetWorkConfig;
import com.dordatec.hyiotapp.utils.SaveNote;
import com.dordatec.hyiotapp.views.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in member's avatar, nickname and mobile; renames the member and opens the password
 * change. MyApplication.member must be set.
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    CircleImageView userImage;
    EditText nickName;
    TextView mobile;
    /**
     * Set when save is tapped and read in success; a second save before the first reply overwrites
     * it, so the reply applies the latest typed name.
     */
    String newName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        initView();
    }

    private void initView() {
        userImage = findViewById(R.id.userImage);
        nickName = findViewById(R.id.nickName);
        mobile = findViewById(R.id.mobile);
        findViewById(R.id.l_click).setOnClickListener(this);
        findViewById(R.id.save_name).setOnClickListener(this);
        findViewById(R.id.update_pwd).setOnClickListener(this);
        nickName.setText(MyApplication.member.getNickName());
        mobile.setText(MyApplication.member.getMobile());
        // The avatar is loaded only for a non-empty url; otherwise the layout's default image
        // stays.
        if (MyApplication.member.getLogoUrl() != null && !MyApplication.member.getLogoUrl().equals("")) {
            Glide.with(this).load(MyApplication.member.getLogoUrl()).into(userImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.save_name) {
            newName = nickName.getText().toString();
            // Only the empty string is rejected; spaces pass.
            if (newName.equals("")) {
                showToast("请输入昵称");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("nickName", newName);
            map.put("url", NetWorkConfig.Url_POST_UPDATE_NICKNAME);
            map.put("token", MyApplication.member.getToken());
            sendPost(map);
        } else if (v.getId() == R.id.update_pwd) {
            // The password screen is started without asking for a result; this screen stays
            // beneath it.
            startActivity(new Intent(this, UpdatePwdActivity.class));
        }
    }

    @Override
    public void success(String result, String url) {
        if (url.equals(NetWorkConfig.Url_POST_UPDATE_NICKNAME)) {
            // Saved the way MyApplication saves the refreshed token: the whole member as JSON.
            MyApplication.member.setNickName(newName);
            Map<String, String> m = new HashMap<>();
            m.put("member", JSON.toJSONString(MyApplication.member));
            SaveNote.saveSettingNote(getApplicationContext(), "user", m);
            showToast("修改成功");
        }
    }

    @Override
    public void error(String result, String url) {
        // Only error bodies containing "msg" are parsed and shown; other failures show nothing.
        if (result.contains("msg")) {
            JSONObject jsonObject = JSON.parseObject(result);
            showToast(jsonObject.getString("msg"));
        }
    }
}
