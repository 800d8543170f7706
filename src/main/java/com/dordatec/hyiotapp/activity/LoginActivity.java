/*
 * Logs a member in either with a texted code (login_type false) or with a password (login_type
 * true); the two tabs switch the mode and the visible fields. httpPost checks the inputs and posts
 * to mobileLogin or accountLogin. On success the member is stored in MyApplication and saved as
 * the "user" setting, then sendCID binds MyApplication.CID, and the screen closes only when that
 * bind succeeds. The findCode button starts a countdown and asks for a code, and success rebuilds
 * that URL from mobileNumber to spot its reply.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.entity.MemberLoginEntity;
import com.dordatec.hyiotapp.utils.CountDownTimerUtils;
import com.dordatec.hyiotapp.utils.SaveNote;
import com.dordatec.hyiotapp.utils.TestRegular;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.pw_login)
    RelativeLayout pw_login;

    @BindView(R.id.v_view_line)
    View v_view_line;
    @BindView(R.id.p_view_line)
    View p_view_line;
    @BindView(R.id.tv_p_login)
    TextView tv_p_login;
    @BindView(R.id.tv_v_login)
    TextView tv_v_login;

    //手机号码
    @BindView(R.id.mobile)
    EditText mobile;

    //验证码
    @BindView(R.id.verificationCode)
    EditText verificationCode;

    //密码
    @BindView(R.id.pwd)
    EditText password;

    @BindView(R.id.rl_register)
    RelativeLayout rl_register;

    /**
     * false means code login and true means password login; the tab handlers in onClick set it and
     * httpPost reads it.
     */
    boolean login_type = false;

    long familyId = 0;
    /**
     * Filled in just before each request so that success can rebuild the getVerificationCode URL
     * and match it.
     */
    String mobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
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
        submit.setOnClickListener(this);
        findCode.setOnClickListener(this);
        rl.setOnClickListener(this);

        //密码登录
        pw_login.setOnClickListener(this);
        //验证码登录
        tab_verification_login.setOnClickListener(this);

        rl_register.setOnClickListener(this);
    }


    @BindView(R.id.findCode)
    TextView findCode;
    @BindView(R.id.tab_verification_login)
    RelativeLayout tab_verification_login;


    @BindView(R.id.submit)
    TextView submit;


    @BindView(R.id.rl)
    RelativeLayout rl;


    //  校验输入并提交登录请求
    public void httpPost() {
        Map<String, Object> map = new HashMap<>();
        mobileNumber = mobile.getText().toString();//手机号码
        String code = verificationCode.getText().toString();//验证码
        String pwd = password.getText().toString();//密码

        //验证手机号
        if (!(mobileNumber.length() == 11 && TestRegular.isTest(mobileNumber, "^[-\\+]?[\\d]*$"))) {
            showToast("请输入正确的手机号码");
            return;
        }

        // At this point mobileNumber is 11 characters: an optional leading + or - and then digits
        // only, so "+1380000000" passes. The code must be 4 characters: digits, with an optional
        // leading + or -.
        if (!login_type) {
            if (!TestRegular.isTest(code, "^[-\\+]?[\\d]*$")
                    || !(code.length() == 4)) {
                showToast("请输入正确的验证码");
                return;
            }
        } else {
            // Only an empty password is rejected; a single space passes.
            if (pwd.equals("")) {
                showToast("请输入正确的密码");
                return;
            }
        }
        if (login_type) {
            map.put("url", "/intelligent-dw/app/auth/accountLogin");
            map.put("mobile", mobileNumber);
            // The login calls send an empty token because no session exists yet.
            map.put("token", "");
            map.put("password", pwd);
            sendPost(map);
        } else {
            map.put("url", "/intelligent-dw/app/auth/mobileLogin");
            map.put("mobile", mobileNumber);
            map.put("token", "");
            map.put("code", code);
            sendPost(map);
        }
    }

    @Override
    public void success(String msg, String url) {
        log(url);
        if (url.equals("/intelligent-dw/app/auth/accountLogin") || url.equals("/intelligent-dw/app/auth/mobileLogin")) {
            // The raw response text is both parsed into the in-memory member and saved as-is under
            // "member" in the "user" setting.
            MyApplication.member = JSON.parseObject(msg, MemberLoginEntity.class);
            Map<String, String> map = new HashMap<>();
            map.put("member", msg);
            SaveNote.saveSettingNote(getApplicationContext(), "user", map);
            // Without a CID no bind request goes out, so the screen stays open after a successful
            // login.
            if (MyApplication.CID == null) {
                return;
            }
            sendCID();
        } else if (url.equals("/intelligent-dw/app/auth/getVerificationCode?mobile=" + mobileNumber)) {
            showToast("发送成功");
        } else if (url.equals("/intelligent-dw/app/memberInfo/bindCid")) {
            finish();
        }
    }

    @Override
    public void error(String msg, String url) {
        // Only a body containing "msg" is parsed; its "msg" value is shown as a toast. Any other
        // failure, or a parse error, shows nothing to the user.
        if (msg.contains("msg")) {
            try {
                JSONObject json = new JSONObject(msg);
                String message = json.getString("msg");
                showToast(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl) {
            finish();
        } else if (v.getId() == R.id.submit) {
            httpPost();
        } else if (v.getId() == R.id.findCode) {
            Map<String, Object> map = new HashMap<>();
            mobileNumber = mobile.getText().toString();
            if (!(mobileNumber.length() == 11 && TestRegular.isTest(mobileNumber, "^[-\\+]?[\\d]*$"))) {
                showToast("请输入正确的手机号码");
                return;
            }
            // Runs for 60000 ms with a tick every 1000 ms, so 60 ticks on the findCode view. It
            // starts before the request is sent, so it runs even if the request fails.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(findCode, 60000, 1000);
            countDownTimerUtils.start();
            map.put("url", "/intelligent-dw/app/auth/getVerificationCode?mobile=" + mobileNumber);
            map.put("mobile", mobileNumber);
            map.put("token", "");
            sendPost(map);
        } else if (v.getId() == R.id.pw_login) {
            login_type = true;
            findCode.setVisibility(View.GONE);
            tv_p_login.setTextColor(getResources().getColor(R.color.black));
            tv_v_login.setTextColor(getResources().getColor(R.color.gray_app2));
            p_view_line.setBackgroundColor(getResources().getColor(R.color.black));
            p_view_line.setVisibility(View.VISIBLE);
            v_view_line.setVisibility(View.GONE);
            v_view_line.setBackgroundColor(getResources().getColor(R.color.gray_app2));
            verificationCode.setHint("请输入密码");
            verificationCode.setText("");
            // The code field gets a password input type but is then hidden; typing goes to the
            // separate password field.
            verificationCode.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
            verificationCode.setVisibility(View.GONE);
            password.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tab_verification_login) {
            login_type = false;
            findCode.setVisibility(View.VISIBLE);
            tv_p_login.setTextColor(getResources().getColor(R.color.gray_app2));
            tv_v_login.setTextColor(getResources().getColor(R.color.black));
            p_view_line.setBackgroundColor(getResources().getColor(R.color.gray_app2));
            p_view_line.setVisibility(View.GONE);
            v_view_line.setVisibility(View.VISIBLE);
            v_view_line.setBackgroundColor(getResources().getColor(R.color.black));
            verificationCode.setText("");
            verificationCode.setHint("请输入验证码");
            verificationCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            verificationCode.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_register) {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        }
    }

    public void sendCID() {
        Map<String, Object> map = new HashMap<>();
        map.put("url", "/intelligent-dw/app/memberInfo/bindCid");
        // Falls back to an empty token when no member is logged in.
        map.put("token", MyApplication.member == null ? "" : MyApplication.member.getToken());
        map.put("cid", MyApplication.CID);
        sendPost(map);
    }
}
