/*
 * Tests that drive the account screens through their widgets. Each test checks every validation
 * toast in order before reaching the successful path. The helpers type into fields, click views
 * and read the latest toast. member registers a fresh mobile straight with the backend, and
 * accountLogin calls the login endpoint to confirm which password the backend accepts. Checks of
 * local state read the member JSON saved in the user settings file.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MessageCenterActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.RegisterActivity;
import com.dordatec.hyiotapp.activity.UpdatePwdActivity;
import com.dordatec.hyiotapp.activity.UserDetailActivity;
import com.dordatec.hyiotapp.utils.SaveNote;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login by code or password, register, change password, user detail, expired token. */
public class AccountTest extends AppTest {

    /**
     * Replaces the whole text of the field; the cast fails if the id is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // performClick runs the view's click listener synchronously on the calling thread.
        a.findViewById(id).performClick();
    }

    private static String toast() {
        // Only the most recent toast is read, so each assertion has to follow the tap that raised
        // it, before any other toast appears.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A registered member, logged out; returns its mobile. */
    private static String member(String password) {
        String mobile = newMobile();
        // Registered straight with the backend, so the app itself stays logged out.
        StandIns.backend().registerMember(mobile, password, "老用户");
        return mobile;
    }

    /** The member the backend answers for this mobile and password, or null. */
    private static JSONObject accountLogin(String mobile, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("password", password);
        // The cast assumes the endpoint answers with a JSON object.
        return (JSONObject) call("/intelligent-dw/app/auth/accountLogin", body);
    }

    /** Push starts as the app starts it; its service keeps the client id that login binds. */
    private static void startPush() {
        // Cleared first, so the wait below succeeds only after onReceiveClientId has stored a
        // client id again.
        MyApplication.CID = null;
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        waitFor(() -> MyApplication.CID != null);
    }

    @Test
    public void loginByCodeBindsPushAndCloses() {
        startPush();
        String mobile = member("pass1234");
        LoginActivity login = open(LoginActivity.class);

        // A seven-digit number fails the mobile check before any code is requested.
        type(login, R.id.mobile, "1380013");
        tap(login, R.id.findCode);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.mobile, mobile);
        tap(login, R.id.findCode);
        TextView findCode = login.findViewById(R.id.findCode);
        // Accepts either 60s or 59s because a second may pass before the check. The button stays
        // unclickable during the countdown.
        waitFor(() -> findCode.getText().toString().matches("(60|59)s"));
        assertFalse(findCode.isClickable());
        waitForToast("发送成功");
        // The code the backend issued is read back, so no real SMS is needed.
        String code = StandIns.backend().lastCode(mobile);

        // Three digits fail local validation before any request is sent.
        type(login, R.id.verificationCode, "123");
        tap(login, R.id.submit);
        assertEquals("请输入正确的验证码", toast());
        // Picks 0001 only when the issued code is 0000, which guarantees a wrong code of valid
        // length that the backend rejects.
        type(login, R.id.verificationCode, code.equals("0000") ? "0001" : "0000");
        tap(login, R.id.submit);
        waitForToast("验证码错误");

        type(login, R.id.verificationCode, code);
        tap(login, R.id.submit);
        // Success is signalled by the activity finishing. The saved member JSON must carry the
        // same token as the in-memory member.
        waitFor(login::isFinishing);
        assertEquals(mobile, MyApplication.member.getMobile());
        String saved = SaveNote.getSettingNote(login, "user", "member");
        assertEquals(MyApplication.member.getToken(), JSON.parseObject(saved).getString("token"));
    }

    @Test
    public void loginByPassword() {
        startPush();
        String mobile = member("secret99");
        LoginActivity login = open(LoginActivity.class);
        // Switches the form to password mode; submitting with an empty password is refused
        // locally.
        tap(login, R.id.pw_login);
        type(login, R.id.mobile, mobile);
        tap(login, R.id.submit);
        assertEquals("请输入正确的密码", toast());

        type(login, R.id.pwd, "wrong");
        tap(login, R.id.submit);
        waitForToast("密码错误");
        // A wrong password must leave no member signed in.
        assertNull(MyApplication.member);

        type(login, R.id.pwd, "secret99");
        tap(login, R.id.submit);
        waitFor(login::isFinishing);
        assertEquals(mobile, MyApplication.member.getMobile());
    }

    @Test
    public void registerChecksThenBackToLogin() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.rl_register);
        // The register screen opens with its agreement dialog. Cancelling it leaves the agreement
        // unaccepted, so even a complete form is refused.
        RegisterActivity register = open(RegisterActivity.class, nextStarted(login));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.bt_cancel).performClick();
        String mobile = newMobile();
        type(register, R.id.r_mobile, mobile);
        type(register, R.id.verificationCode, "1234");
        type(register, R.id.pwd, "newpass1");
        type(register, R.id.r_re_pwd, "newpass1");
        tap(register, R.id.submit);
        assertEquals("请同意注册协议", toast());

        tap(register, R.id.user_msg_b);
        // Accepting the agreement lifts that refusal. The later checks run in this order: mobile,
        // code length, then whether the passwords match.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        type(register, R.id.r_mobile, "138abc00138");
        tap(register, R.id.submit);
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.r_mobile, mobile);
        type(register, R.id.verificationCode, "12345");
        tap(register, R.id.submit);
        assertEquals("请输入正确的验证码", toast());
        tap(register, R.id.findCode);
        waitForToast("发送成功");
        // Requesting a code and typing the issued one lets the flow reach the password-match
        // check.
        type(register, R.id.verificationCode, StandIns.backend().lastCode(mobile));
        type(register, R.id.r_re_pwd, "newpass2");
        tap(register, R.id.submit);
        assertEquals("两次密码输入不一致", toast());

        type(register, R.id.r_re_pwd, "newpass1");
        tap(register, R.id.submit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // A successful login with the new password proves the account was created.
        assertNotNull(accountLogin(mobile, "newpass1"));
    }

    @Test
    public void changePasswordFromUserDetail() {
        // The checks at the end assume this member's password is pass1234.
        String mobile = login().getMobile();
        UserDetailActivity detail = open(UserDetailActivity.class);
        tap(detail, R.id.update_pwd);
        UpdatePwdActivity update = open(UpdatePwdActivity.class, nextStarted(detail));

        // Ten digits fail the mobile check. A password mismatch and a non-numeric code are then
        // each refused before any request is sent.
        type(update, R.id.r_mobile, "1234567890");
        tap(update, R.id.submit);
        assertEquals("请输入正确的手机号码", toast());
        type(update, R.id.r_mobile, mobile);
        type(update, R.id.pwd, "changed1");
        type(update, R.id.r_re_pwd, "changed2");
        tap(update, R.id.submit);
        assertEquals("两次输入密码不一致", toast());
        type(update, R.id.r_re_pwd, "changed1");
        type(update, R.id.verificationCode, "12a4");
        tap(update, R.id.submit);
        assertEquals("验证码不正确", toast());

        tap(update, R.id.findCode);
        waitForToast("发送成功");
        type(update, R.id.verificationCode, StandIns.backend().lastCode(mobile));
        tap(update, R.id.submit);
        waitForToast("修改成功");
        // After a password change the member is signed out and the login screen is started. Only
        // the new password is accepted afterwards.
        assertTrue(update.isFinishing());
        assertNull(MyApplication.member);
        assertEquals(LoginActivity.class.getName(), nextStarted(update).getComponent().getClassName());
        assertNull(accountLogin(mobile, "pass1234"));
        assertNotNull(accountLogin(mobile, "changed1"));
    }

    @Test
    public void userDetailShowsProfileAndRenames() {
        String mobile = login().getMobile();
        UserDetailActivity detail = open(UserDetailActivity.class);
        // The profile shows the mobile and nickname. The avatar loads asynchronously, so the test
        // waits for a drawable.
        assertTrue(shows(detail, mobile));
        EditText name = detail.findViewById(R.id.nickName);
        assertEquals("测试用户", name.getText().toString());
        ImageView avatar = detail.findViewById(R.id.userImage);
        waitFor(() -> avatar.getDrawable() != null);

        // An empty nickname is refused locally. A new one is saved both on the backend and in the
        // local member JSON.
        name.setText("");
        tap(detail, R.id.save_name);
        assertEquals("请输入昵称", toast());
        name.setText("新昵称");
        tap(detail, R.id.save_name);
        waitForToast("修改成功");
        assertEquals("新昵称", accountLogin(mobile, "pass1234").getString("nickName"));
        String saved = SaveNote.getSettingNote(detail, "user", "member");
        assertEquals("新昵称", JSON.parseObject(saved).getString("nickName"));
    }

    @Test
    public void expiredTokenClearsLoginAndOpensLogin() {
        // Changes the token on the live member, so the message center's next request is refused.
        login().setToken("expired-token");
        MessageCenterActivity center = open(MessageCenterActivity.class);
        waitForToast("登录过期，请重新登录");
        assertNull(MyApplication.member);
        // Logout resets familyId to -1 and stores an empty string, not null, under the saved
        // member key.
        assertEquals(-1L, MyApplication.familyId);
        assertEquals("", SaveNote.getSettingNote(center, "user", "member"));
        assertEquals(LoginActivity.class.getName(), nextStarted(center).getComponent().getClassName());
    }
}
