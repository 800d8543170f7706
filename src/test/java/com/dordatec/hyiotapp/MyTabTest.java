/*
 * Exercises the My tab of MainActivity and the screens it opens. With a login it must show the
 * member's nickname, avatar, device count and like, comment and reward counters, all fed from
 * server data the test creates, and each entry must start its screen. Logged out, each entry must
 * toast a login prompt and open the login screen. Further tests turn shake control off and on in
 * system settings, log out and confirm the old token is refused, check the about screen's version,
 * and pass QR codes through the scanner after the permission screen.
 */
package com.dordatec.hyiotapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.activity.AboutUsActivity;
import com.dordatec.hyiotapp.activity.BaseActivity;
import com.dordatec.hyiotapp.activity.FeekBackActivity;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MessageCenterActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.PermissionsActivity;
import com.dordatec.hyiotapp.activity.SystemSettingActivity;
import com.dordatec.hyiotapp.activity.TabMyProductsActivity;
import com.dordatec.hyiotapp.activity.UserDetailActivity;
import com.dordatec.hyiotapp.utils.SaveNote;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, system settings, about us, scanning a QR code. */
public class MyTabTest extends AppTest {

    /** MainActivity with the My tab shown, as a tap on the bottom bar shows it. */
    private static MainActivity myTab(MainActivity main) {
        main.findViewById(R.id.my_page).performClick();
        // The wait is on the nickname view, which is only found once the My page's layout is in
        // place.
        waitFor(() -> main.findViewById(R.id.nickname) != null);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        // Returns the class name of the next activity the given one started; a
        // NullPointerException follows if nothing was started.
        return nextStarted(a).getComponent().getClassName();
    }

    @Test
    public void myTabShowsMemberCountsAndOpensEntries() {
        long familyId = loginWithFamily("客厅");
        // Seeds one device in the family, one like on product 1 and one comment on product 2
        // through the server. The tab should then show 1 for likes and comments and 0 for rewards.
        Map<String, Object> device = new HashMap<>();
        device.put("name", "智能插座");
        device.put("tuyaDeviceId", "plug" + familyId);
        device.put("familyId", familyId);
        call("/intelligent-dw/app/device/insertDevice", device);
        Map<String, Object> thumb = new HashMap<>();
        thumb.put("conceptualId", 1);
        call("/intelligent-dw/app/tbThembUp/addUpThemb", thumb);
        Map<String, Object> comment = new HashMap<>();
        comment.put("conceptualId", 2);
        comment.put("commentContent", "很实用");
        call("/intelligent-dw/app/tbComment/addUnComment", comment);
        // Resetting the static device count lets the wait below see the value this MainActivity
        // loads, not one left from an earlier test.
        MyApplication.deviceCount = 0;

        MainActivity main = open(MainActivity.class);
        waitFor(() -> MyApplication.deviceCount == 1);
        myTab(main);
        waitFor(() -> "1".equals(text(main, R.id.up_count)) && "1".equals(text(main, R.id.comment_count)));
        assertEquals("0", text(main, R.id.pay_count));
        assertEquals("测试用户", text(main, R.id.nickname));
        assertEquals("共1个设备", text(main, R.id.deviceCount));
        ImageView avatar = main.findViewById(R.id.userImage);
        waitFor(() -> avatar.getDrawable() != null);

        // The arrays are parallel: entries[i] must start screens[i]. Each check takes the started
        // intent, so the next round sees only its own.
        int[] entries = {R.id.l_click, R.id.rl_feedback, R.id.message_center, R.id.setting, R.id.about_us_rl};
        Class<?>[] screens = {UserDetailActivity.class, FeekBackActivity.class, MessageCenterActivity.class,
                SystemSettingActivity.class, AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
        // All three counters open TabMyProductsActivity, and the itemType extra carries the index:
        // 0 for likes, 1 for comments, 2 for rewards.
        int[] counters = {R.id.up_click_ll, R.id.comment_click_ll, R.id.pay_click_ll};
        for (int i = 0; i < counters.length; i++) {
            main.findViewById(counters[i]).performClick();
            Intent intent = nextStarted(main);
            assertEquals(TabMyProductsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("itemType", -1));
        }
    }

    @Test
    public void myTabLoggedOutAsksForLogin() {
        MainActivity main = myTab(open(MainActivity.class));
        assertEquals("点击登录", text(main, R.id.nickname));
        // Logged out, the avatar and device count are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.userImage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.deviceCount).getVisibility());
        for (int id : new int[]{R.id.l_click, R.id.r_q_code, R.id.up_click_ll, R.id.setting}) {
            // Toasts are reset each round, so the toast read is the one this tap produced.
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("请登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), started(main));
        }
    }

    /**
     * The sensor that shake() reports readings from, added to the sensor manager before
     * MainActivity is built.
     */
    private Sensor accelerometer;

    /** A reading at rest, then a sideways one; 250 ms apart, as the app times readings by the wall clock. */
    private void shake(MainActivity main, float x) throws InterruptedException {
        // A reading of 0 on x comes first, so the shake is measured from rest to the given value.
        for (float value : new float[]{0, x}) {
            Thread.sleep(250);
            shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{value, 0, 9.8f})
                            .setTimestamp(System.nanoTime()).build());
        }
    }

    @Test
    public void systemSettingsShakeControlAndLogOut() throws InterruptedException {
        String token = login().getToken();
        // The accelerometer is added before the activity is built, so it is present when
        // MainActivity starts.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = myTab(controller.get());
        main.findViewById(R.id.setting).performClick();
        Intent intent = nextStarted(main);

        SystemSettingActivity settings = open(SystemSettingActivity.class, intent);
        SwitchCompat control = settings.findViewById(R.id.control_switch);
        // Shake control starts switched on.
        assertTrue(control.isChecked());
        control.performClick();
        // A tap turns it off and writes 0 into the control settings file at once.
        assertEquals("0", SaveNote.getSettingNote(settings, "control", "isControl"));
        settings.finish();
        // The pause and resume is where MainActivity picks up the changed setting before the
        // shake.
        controller.pause().resume();
        // Counts are taken before this shake with control off, so the later wait is measured from
        // this point.
        int[] before = shakenCounts();
        shake(main, 100);

        settings = open(SystemSettingActivity.class, intent);
        control = settings.findViewById(R.id.control_switch);
        // Reopened, the switch shows the saved off state.
        assertFalse(control.isChecked());
        control.performClick();
        controller.pause().resume();
        // A negative swing with control back on, expected to bring the 开 command.
        shake(main, -100);
        // every device's command lands before the logout, or its reply would find the token gone
        waitForCommand(before, "开");

        settings.findViewById(R.id.login_out).performClick();
        waitForToast("已退出登录");
        assertTrue(settings.isFinishing());
        assertNull(MyApplication.member);
        assertEquals("", SaveNote.getSettingNote(settings, "user", "member"));
        // The token from before the logout is sent again, and the server's reply must carry its
        // invalid-token message.
        String reply = BaseActivity.sendQuery("https://api.example/intelligent-dw/app/family/getMyFamilyList", "{}", token);
        assertTrue(reply.contains("无效token"));
    }

    @Test
    public void aboutUsShowsVersion() {
        login();
        MainActivity main = myTab(open(MainActivity.class));
        main.findViewById(R.id.about_us_rl).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, nextStarted(main));
        // The about screen shows the version line for 1.0.
        assertEquals("当前版本：1.0", text(about, R.id.version));
    }

    /** Taps 扫一扫, types the code's text into the scanner and hands its result back. */
    private static void scan(MainActivity main, String code) {
        main.findViewById(R.id.r_q_code).performClick();
        Intent intent = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, intent);
        // The capture screen's content is walked by position: its first child is taken as the text
        // field and its second as the button that returns the result.
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(code);
        ((Button) root.getChildAt(1)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture's result intent is handed back to MainActivity as the result of the scan
        // request.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    @Test
    public void scanQrChecksPermissionsThenOpensLinkOrAddsDevice() {
        long familyId = loginWithFamily("客厅");
        MainActivity main = myTab(open(MainActivity.class));
        // The first tap on the scan entry opens the permission screen, asking for storage and
        // camera permissions in this order. Granting them lets scan() reach the scanner.
        main.findViewById(R.id.r_q_code).performClick();
        Intent permissions = nextStarted(main);
        assertEquals(PermissionsActivity.class.getName(), permissions.getComponent().getClassName());
        String[] needed = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        assertArrayEquals(needed, permissions.getStringArrayExtra("permissions"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(needed);

        // A plain link comes back as an ACTION_VIEW intent on the same text.
        scan(main, "https://share.example/product/1");
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://share.example/product/1", view.getDataString());

        // A device code with an empty cid draws the expired-code toast.
        scan(main, "{\"cid\":\"\",\"deviceName\":\"虹蚁中控屏\",\"deviceFlag\":\"screen" + familyId + "\"}");
        assertEquals("二维码过期，请点击刷新", ShadowToast.getTextOfLatestToast());

        // The same code with a cid is accepted, and the device then appears in the family's list
        // with its deviceFlag as tuyaDeviceId.
        scan(main, "{\"cid\":\"cid" + familyId + "\",\"deviceName\":\"虹蚁中控屏\",\"deviceFlag\":\"screen" + familyId + "\"}");
        waitForToast("添加成功");
        String devices = JSON.toJSONString(call("/intelligent-dw/app/device/getDeviceList?familyId=" + familyId));
        assertTrue(devices.contains("\"tuyaDeviceId\":\"screen" + familyId + "\""));
    }
}
