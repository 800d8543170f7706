/*
 * Lets a member reset their password by mobile number and SMS code. One button checks the number,
 * starts a 60-second countdown on itself and asks for a code. The submit button checks the number,
 * that both password fields match and the code, then posts all of it with the session token.
 * Replies arrive in success or error with the request url, which picks the toast, and a successful
 * update clears the stored member and family id and opens the login screen.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.utils.CountDownTimerUtils;
import com.dordatec.hyiotapp.utils.TestRegular;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.l_click) LinearLayout l_click;
    @BindView(R.id.r_mobile) EditText r_mobile;
    @BindView(R.id.verificationCode) EditText verificationCode;
    @BindView(R.id.findCode) TextView findCode;
    @BindView(R.id.pwd) TextView pwd;
    @BindView(R.id.r_re_pwd) TextView r_re_pwd;
    @BindView(R.id.submit) TextView submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }


    private void initView(){
        l_click.setOnClickListener(this);
        submit.setOnClickListener(this);
        findCode.setOnClickListener(this);
    }

    @Override
    public void success(String response, String url) {
        // The code request is matched whatever number it was sent for, so editing the field
        // afterwards does not hide the reply.
        if(url.startsWith("/intelligent-dw/app/auth/getVerificationCode?mobile=")){
            showToast("发送成功");
        }else if(url.equals("/intelligent-dw/app/memberInfo/updatePassword")){
            showToast("修改成功");
            // The stored member is cleared and familyId set to -1 before LoginActivity opens;
            // finish keeps this screen off the back stack.
            MyApplication.member=null;
            MyApplication.familyId=-1L;
            startActivity(new Intent(getApplication(),LoginActivity.class));
            finish();
        }
    }

    @Override
    public void error(String response, String url) {
        // Only replies that mention "msg" are parsed; if the text is not a JSON object with a
        // string msg, the exception is printed and no toast appears.
        if (response.contains("msg")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                showToast(jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.l_click){
            finish();
        }else if(v.getId()==R.id.submit){
            // Checks run in order mobile, passwords, code; the first failure shows its toast and
            // returns before anything is posted.
            Map<String, Object> map=new HashMap<>();
            String mobile=r_mobile.getText().toString();
            // The pattern allows one optional leading + or - and then digits, and the length test
            // counts that sign, so "12345678901" passes while ten digits or any letter fails.
            if(!TestRegular.isTest(mobile, "^[-\\+]?[\\d]*$")||mobile.length()!=11){
                showToast("请输入正确的手机号码");
                return;
            }
            String pw=pwd.getText().toString();
            // Only equality is tested, so two empty fields match and no length rule applies.
            if(!pw.equals(r_re_pwd.getText().toString())){
                showToast("两次输入密码不一致");
                return;
            }
            String code=verificationCode.getText().toString();
            // Up to six digits pass; an empty code also passes both tests and is sent as is.
            if(!TestRegular.isTest(code, "^[-\\+]?[\\d]*$")||code.length()>6){
                showToast("验证码不正确");
                return;
            }
            map.put("password",pw);
            map.put("url","/intelligent-dw/app/memberInfo/updatePassword");
            // MyApplication.member must be set here, since its token is read for the request.
            map.put("token",MyApplication.member.getToken());
            map.put("mobile",mobile);
            map.put("code",code);
            sendPost(map);
        }else if(v.getId() == R.id.findCode){
            String mobile=r_mobile.getText().toString();
            if(!TestRegular.isTest(mobile, "^[-\\+]?[\\d]*$")||mobile.length()!=11){
                showToast("请输入正确的手机号码");
                return;
            }
            // The countdown starts before the request is sent and runs 60000 ms in 1000 ms ticks
            // on the findCode view, whatever the reply.
            new CountDownTimerUtils(findCode, 60000, 1000).start();
            Map<String, Object> map=new HashMap<>();
                // Must start with the URL that success() compares against, or the reply gets no
                // toast.
                map.put("url","/intelligent-dw/app/auth/getVerificationCode?mobile="+mobile);
            map.put("mobile",mobile);
            // The code request carries an empty token, unlike the password update.
            map.put("token","");
            sendPost(map);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
