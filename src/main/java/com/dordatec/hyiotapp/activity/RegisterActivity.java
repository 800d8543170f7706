/*
 * Registration screen where the user enters a mobile, requests a verification code, enters the
 * code and the password twice, ticks the agreement box and submits. Requests go through sendPost
 * with a map whose "url" entry names the endpoint, and replies return through success() or error()
 * with that same url. initDialog builds a dialog that shows the user agreement or privacy policy,
 * and its confirm button ticks the checkbox. The dialog opens once on entry. The countdown started
 * by a code request is cancelled in onDestroy.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.utils.CountDownTimerUtils;
import com.dordatec.hyiotapp.utils.TestRegular;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener{

    @BindView(R.id.findCode)
    TextView findCode;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.r_mobile)
    EditText mobile;
    @BindView(R.id.verificationCode)
    EditText verificationCode;
    @BindView(R.id.r_re_pwd)
    EditText re_pwd;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.go_login)
    TextView go_login;
    boolean login_type = false;
    long familyId = 0;
    /**
     * Holds the mobile used for the last code request. success() rebuilds the code URL from it, so
     * that reply is recognised only while codeMobile is unchanged.
     */
    String codeMobile = "";
    TextView register_msg;
    View register_view;
    TextView user_title;
    ScrollView sl_user;
    Dialog user_register_dialog;
    @BindView(R.id.myCheckBox)
    CheckBox myCheckBox;

    @BindView(R.id.user_msg_a)
    TextView user_msg_a;
    @BindView(R.id.user_msg_b)
    TextView user_msg_b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        // Binding must happen before initView, which attaches listeners to the bound fields.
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
        // The timer stays null until the first valid code request, hence the check.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }

    }

    public void initView() {
        submit.setOnClickListener(RegisterActivity.this);
        findCode.setOnClickListener(RegisterActivity.this);
        rl.setOnClickListener(RegisterActivity.this);
        go_login.setOnClickListener(RegisterActivity.this);
        user_msg_b.setOnClickListener(this);
        user_msg_a.setOnClickListener(this);
        initDialog();
    }


    CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Checks run in this order, and the first failure shows its toast and stops: agreement ticked,
     * mobile of 11 characters, code of 4 characters, both passwords equal. For the mobile and the
     * code, the pattern accepts an optional leading + or - followed by digits. For example,
     * "13800138000" with code "1234" and matching passwords posts to registerAccount.
     */
    public void httpPost() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Here the mobile is trimmed, but at the code request it is not, so a number with spaces
        // passes only here.
        String mobileNumber = mobile.getText().toString().trim();
        String code = verificationCode.getText().toString();
        String password = pwd.getText().toString();
        String rePassword = re_pwd.getText().toString();
        if (!myCheckBox.isChecked()){
            showToast("请同意注册协议");
            return;
        }
        if (mobileNumber.length() == 11 && TestRegular.isTest(mobileNumber, "^[-\\+]?[\\d]*$")) {
            if (code != null && code.length() == 4 && TestRegular.isTest(code, "^[-\\+]?[\\d]*$")) {
                if (password.equals(rePassword)) {
                    map.put("url", "/intelligent-dw/app/memberInfo/registerAccount");
                    map.put("mobile", mobileNumber);
                    map.put("password", password);
                    // An empty token is sent because the user has no session yet.
                    map.put("token", "");
                    map.put("code", code);
                    sendPost(map);
                } else {
                    showToast("两次密码输入不一致");
                }
            } else {
                showToast("请输入正确的验证码");
            }
        } else {
            showToast("请输入正确的手机号码");
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The reply is told apart by url. A successful registration closes the screen; a code reply is
     * matched against the url rebuilt from codeMobile.
     */
    @Override
    public void success(String str, String url) {
        if (url.equals("/intelligent-dw/app/memberInfo/registerAccount")) {
            showToast("注册成功");
            finish();
        } else if (url.equals("/intelligent-dw/app/auth/getVerificationCode?mobile=" + codeMobile)) {
            showToast("发送成功");
        }
    }

    @Override
    public void error(String str, String url) {
        // Only replies that contain "msg" produce a toast; if parsing fails the error is printed
        // and the user sees nothing.
        if (str.contains("msg")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                showToast(jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl) {
            RegisterActivity.this.finish();
        } else if (view.getId() == R.id.submit) {
            RegisterActivity.this.httpPost();
        } else if (view.getId() == R.id.findCode) {
            Map<String, Object> map = new HashMap<String, Object>();
            // codeMobile is overwritten before validation, so even a rejected number replaces the
            // one that success() compares against.
            codeMobile = mobile.getText().toString();
            if (codeMobile.length() == 11 && TestRegular.isTest(codeMobile, "^[-\\+]?[\\d]*$")) {
                // A new timer is created for each valid request, with 60000 ms and 1000 ms and the
                // findCode view, and it starts before the request is sent.
                mCountDownTimerUtils = new CountDownTimerUtils(findCode, 60000, 1000);
                mCountDownTimerUtils.start();
                map.put("url", "/intelligent-dw/app/auth/getVerificationCode?mobile=" + codeMobile);
                map.put("mobile", codeMobile);
                map.put("token", "");
                sendPost(map);
            } else {
                showToast("请输入正确的手机号码");
            }
        } else if (view.getId() == R.id.go_login) {
            finish();
        }else if (view.getId() == R.id.user_msg_a){
            // Both document buttons reuse the dialog built in initDialog and do nothing if it was
            // not built.
            if (user_register_dialog!=null && user_title!=null){
                user_title.setText("隐私政策");
                String resStr = getResources().getString(R.string.privacy_policy);
                // Scrolls back to the top so that newly set text does not open at the previous
                // scroll position.
                sl_user.fullScroll(ScrollView.FOCUS_UP);
                register_msg.setText(Html.fromHtml(resStr));
                user_register_dialog.show();
            }
        }else if (view.getId() == R.id.user_msg_b){
            if (user_register_dialog!=null && user_title!=null){
                sl_user.fullScroll(ScrollView.FOCUS_UP);
                user_title.setText("用户协议");
                String resStr = getResources().getString(R.string.user_agreement);
                register_msg.setText(Html.fromHtml(resStr));
                user_register_dialog.show();
            }
        }
    }

    /**
     * Inflates the dialog layout and loads the user agreement as the default text. The confirm
     * button ticks myCheckBox and cancel only closes the dialog, so confirming is the dialog's way
     * of accepting the terms. The dialog is shown at the end, so the agreement appears as soon as
     * the screen opens.
     */
    protected void initDialog() {
        user_register_dialog = new Dialog(this, R.style.DialogTheme);
        //获取dialog布局
        register_view = View.inflate(this, R.layout.item_dialog_register_view, null);
        register_msg = register_view.findViewById(R.id.user_msg);
        // 设置用户协议
        user_title = register_view.findViewById(R.id.user_title);
        sl_user = register_view.findViewById(R.id.sl_user);
        user_title.setText("用户协议");
        String resStr = getResources().getString(R.string.user_agreement);
        register_msg.setText(Html.fromHtml(resStr));
        TextView bt_yes = register_view.findViewById(R.id.bt_yes);
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCheckBox.setChecked(true);
                user_register_dialog.cancel();
            }
        });
        TextView bt_cancel = register_view.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user_register_dialog.cancel();
            }
        });
        //设置Dialog界面
        user_register_dialog.setContentView(register_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = user_register_dialog.getWindow();
        // Starts from the window's current attributes so that only gravity, width and height
        // change: centered, full width, with height fitted to the content.
        layoutParams.copyFrom(dialogWindow.getAttributes());
        /**
         * 设置Dialog位置
         */
        layoutParams.gravity = Gravity.CENTER;
        // 设置Dialog宽度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置Dialog高度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(layoutParams);
        user_register_dialog.show();
    }

}
