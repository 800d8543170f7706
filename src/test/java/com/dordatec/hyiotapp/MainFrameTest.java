/*
 * Drives the application start and MainActivity under Robolectric. A restart with a saved login
 * must either store a newer token or, when the server rejects the token, clear the saved member
 * and family. Each bottom tab must show its own fragment and light only its own icon. Two back
 * presses inside the time window finish the activity. Sideways accelerometer readings must send
 * device commands only once they pass the speed, axis, setting and login gates. Location
 * permission is asked once per process. Cases are staged through SaveNote files and by setting
 * shared statics such as MyApplication.member directly.
 */
package com.dordatec.hyiotapp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.entity.MemberLoginEntity;
import com.dordatec.hyiotapp.fragment.ConceptPageFragment;
import com.dordatec.hyiotapp.fragment.HomePageFragment;
import com.dordatec.hyiotapp.fragment.MyPageFragment;
import com.dordatec.hyiotapp.fragment.SmartPageFragment;
import com.dordatec.hyiotapp.utils.SaveNote;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app start's token refresh, the bottom tabs, back twice, shake control and permissions. */
public class MainFrameTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes one key into the named SaveNote settings file, the store the app reads on start. This
     * lets a test stage a saved value before onCreate runs.
     */
    private static void save(String file, String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(key, value);
        SaveNote.saveSettingNote(app(), file, m);
    }

    @Test
    public void tokenRefreshKeepsNewTokenOrClearsLogin() {
        MemberLoginEntity member = login();
        String oldToken = member.getToken();
        // Shake control is saved as off before the restart, so the later check shows the start
        // left an existing value alone.
        save("control", "isControl", "0");
        // With the in-memory member cleared, the wait below can only succeed once the restart has
        // loaded and refreshed the login itself.
        MyApplication.member = null;
        // Calling onCreate again replays the application start against the saved login.
        RuntimeEnvironment.getApplication().onCreate();
        // Three things must hold at once: the member is back, its token differs from the one
        // login() returned, and that token equals the one saved under user/member. Together they
        // show memory and storage both hold the refreshed token.
        waitFor(() -> MyApplication.member != null && !oldToken.equals(MyApplication.member.getToken())
                && MyApplication.member.getToken().equals(JSON.parseObject(SaveNote.getSettingNote(app(), "user", "member")).getString("token")));
        // A family-list call made after the refresh must return a reply.
        assertNotNull(call("/intelligent-dw/app/family/getMyFamilyList"));
        // a saved shake setting is kept
        assertEquals("0", SaveNote.getSettingNote(app(), "control", "isControl"));

        // a token the server no longer knows: the saved login and family are cleared
        member.setToken("expired" + member.getId());
        // The member with the unknown token is saved alongside a family id, so the next start has
        // both a login and a family to clear.
        save("user", "member", JSON.toJSONString(member));
        save("family", "familyId", "123");
        RuntimeEnvironment.getApplication().onCreate();
        // The saved member must read back as an empty string and the in-memory member must be null
        // before the family is checked.
        waitFor(() -> "".equals(SaveNote.getSettingNote(app(), "user", "member")) && MyApplication.member == null);
        assertEquals("", SaveNote.getSettingNote(app(), "family", "familyId"));
        // Once the saved family is cleared, the in-memory family id falls back to -1.
        assertEquals(-1, MyApplication.familyId);
    }

    /**
     * Reads which drawable resource the tab's ImageView was created from, so icons are compared by
     * resource id.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchFragmentsAndIcons() {
        loginWithFamily("客厅");
        MainActivity main = open(MainActivity.class);
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.content) instanceof HomePageFragment);
        // The four arrays are parallel: index i pairs a tab, the fragment it shows, its icon view,
        // and that icon's selected and unselected resources.
        int[] tabs = {R.id.smart, R.id.conceptual_item, R.id.my_page, R.id.homepage_item};
        Class<?>[] fragments = {SmartPageFragment.class, ConceptPageFragment.class, MyPageFragment.class, HomePageFragment.class};
        int[] icons = {R.id.imge_smart, R.id.image_conceptual, R.id.my_icon, R.id.homepage_image};
        int[] on = {R.mipmap.changjing, R.mipmap.concept_select, R.mipmap.my, R.mipmap.home};
        int[] off = {R.mipmap.un_changjing, R.mipmap.unconcept, R.mipmap.unmy, R.mipmap.un_home};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            Fragment shown = fm.findFragmentById(R.id.content);
            assertTrue(fragments[i].isInstance(shown));
            for (int j = 0; j < icons.length; j++) {
                // Only the tapped tab's icon uses its selected resource. For example, at i = 1 the
                // concept icon must be concept_select while the other three show their unselected
                // variants.
                assertEquals(j == i ? on[j] : off[j], icon(main, icons[j]));
            }
            // a second tap on the shown tab changes nothing
            int stack = fm.getBackStackEntryCount();
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            // An unchanged back stack size, together with the very same fragment instance, shows
            // the repeat tap neither added a transaction nor replaced the fragment.
            assertEquals(stack, fm.getBackStackEntryCount());
            assertSame(shown, fm.findFragmentById(R.id.content));
        }
    }

    private static void back(MainActivity main) {
        // A single key-down back event stands for one press of back here.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The first press only warns with a toast and leaves the activity running.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the 2 s window (a java.util.Timer, so wall-clock time) closes: the next press only warns again
        Thread.sleep(2500);
        // Toasts are counted before and after, showing that the press after the window warns again
        // instead of finishing.
        int toasts = ShadowToast.shownToastCount();
        back(main);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Pressed again inside the fresh window, back finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * The sensor that shake() reports readings from; each shaking test replaces it through
     * addAccelerometer.
     */
    private Sensor accelerometer;

    /** One accelerometer reading, 250 ms after the last (MainActivity drops readings closer than 200 ms by the wall clock). */
    private void shake(MainActivity main, float x, float y, float z) throws InterruptedException {
        Thread.sleep(250);
        SensorManager sm = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, y, z}).build());
    }

    private void addAccelerometer() {
        // Resetting the shadow sensor manager drops sensors an earlier test added, so only this
        // accelerometer is present.
        ShadowSensorManager.reset();
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    @Test
    public void shakeSidewaysSwitchesDevices() throws Exception {
        loginWithFamily("客厅");
        addAccelerometer();
        MainActivity main = open(MainActivity.class);
        // This first reading gives the next one something to be compared with. Counts are taken
        // only after it.
        shake(main, 300, 0, 9.8f);
        int[] before = shakenCounts();
        long start = System.currentTimeMillis();
        // Going from +300 to -300 on x swings by 600 in one step. The elapsed-time check asserts
        // that handling the reading does not block the test thread while commands go out.
        shake(main, -300, 0, 9.8f);
        assertTrue("a shake holds the main thread", System.currentTimeMillis() - start < 1000);
        // A reading towards negative x is expected to bring the 开 command; a positive one brings
        // 关.
        waitForCommand(before, "开");
        Thread.sleep(1000);  // readings within 1 s of a shake are skipped
        before = shakenCounts();
        shake(main, 300, 0, 9.8f);
        waitForCommand(before, "关");
    }

    @Test
    public void shakeThresholdsAndGates() throws Exception {
        MemberLoginEntity member = login();
        addAccelerometer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        int[] before = shakenCounts();
        shake(main, -300, 0, 9.8f);
        shake(main, -280, 0, 9.8f);   // too slow (speed at most 800)
        shake(main, 0, 300, 5);       // fast, but y leads
        save("control", "isControl", "0");
        // The pause and resume is what makes the activity pick up the newly saved setting.
        controller.pause().resume();
        shake(main, 300, 0, 9.8f);    // shake control off
        save("control", "isControl", "1");
        controller.pause().resume();
        MyApplication.member = null;
        shake(main, -400, 0, 9.8f);   // logged out
        // The member is restored before the next readings, so the logged-out reading was stopped
        // only by the login gate.
        MyApplication.member = member;
        Thread.sleep(1000);           // past the pause after a shake
        shake(main, 0.5f, 0, 0.2f);   // fast, x leads, but inside -1..1
        Thread.sleep(1000);           // the pause follows all the same
        // Counts were taken before the first reading; the wait expects the 关 command this final
        // reading brings.
        shake(main, 400, 0, 9.8f);
        waitForCommand(before, "关");
    }

    @Test
    public void permissionsRequestedOncePerProcessWhenLoggedIn() throws Exception {
        // isPermissionRequested is static, since it is set with a null target, so it outlives each
        // activity. Reflection resets it to act like a new process.
        Field requested = MainActivity.class.getDeclaredField("isPermissionRequested");
        requested.setAccessible(true);
        requested.setBoolean(null, false);  // as in a new process
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Logged out at setup, the activity asks for no permission.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        login();
        // After login, a pause and resume triggers the request, with request code 0 and fine
        // location among the permissions.
        controller.pause().resume();
        assertEquals(0, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        // A second MainActivity in the same process asks for nothing, because the static flag is
        // already set.
        MainActivity second = open(MainActivity.class);
        assertNull(shadowOf(second).getLastRequestedPermission());
    }
}
