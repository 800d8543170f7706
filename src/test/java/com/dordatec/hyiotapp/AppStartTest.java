/*
 * Drives a cold start from saved state: it creates a member, a family, a device and a scene on the
 * StandIns backend, writes the family and privacy notes, and then clears the static login so the
 * application's onCreate must restore them. The splash is then left to finish, and its started
 * intent is checked before MainActivity is opened and waited on until the server data shows.
 * Finally the decor view is printed as text and drawn to a PNG file.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.StartPageActivity;
import com.dordatec.hyiotapp.utils.SaveNote;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as a person sees it (the README's start command): saved login and family,
 * the app started, the splash passing into MainActivity after 2 s, and the home screen printed and
 * drawn to target/home.png.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startShowsHomeScreen() throws Exception {
        long familyId = loginWithFamily("客厅", "卧室");
        Map<String, Object> device = new HashMap<>();
        device.put("name", "智能窗帘");
        // Suffixing the familyId gives each test's device its own id.
        device.put("tuyaDeviceId", "curtain" + familyId);
        device.put("executeTime", 10);
        device.put("deviceType", "2");
        device.put("familyId", familyId);
        call("/intelligent-dw/app/device/insertDevice", device);
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", "回家模式");
        scene.put("familyId", familyId);
        scene.put("status", 1);
        call("/intelligent-dw/app/scene/createScene", scene);
        // Kept so the wait below can tell when the app has stored a refreshed login under the
        // "user" note.
        String oldToken = MyApplication.member.getToken();
        Map<String, String> saved = new HashMap<>();
        saved.put("familyId", String.valueOf(familyId));
        SaveNote.saveSettingNote(RuntimeEnvironment.getApplication(), "family", saved);
        // The same map is reused, so it is cleared first; otherwise the privacy note would also
        // carry familyId.
        saved.clear();
        saved.put("privacy", "1");
        SaveNote.saveSettingNote(RuntimeEnvironment.getApplication(), "privacy", saved);
        // Cleared so that only the saved notes can bring the login and family back, and so that
        // the later CID wait sees a value set after this start.
        MyApplication.member = null;
        MyApplication.familyId = -1;
        MyApplication.CID = null;

        // the app starts with these settings
        RuntimeEnvironment.getApplication().onCreate();
        // Checked as soon as onCreate returns, so the family is already restored, unlike the
        // token, which is waited for.
        assertEquals(familyId, MyApplication.familyId);
        waitFor(() -> !oldToken.equals(JSON.parseObject(
                SaveNote.getSettingNote(RuntimeEnvironment.getApplication(), "user", "member")).getString("token")));
        assertEquals("1", SaveNote.getSettingNote(RuntimeEnvironment.getApplication(), "control", "isControl"));

        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Robolectric only records the intent the splash started, so the test builds MainActivity
        // itself.
        Activity main = open(MainActivity.class);
        waitFor(() -> shows(main, "我的家") && shows(main, "智能窗帘") && shows(main, "回家模式") && shows(main, "晴"));
        assertTrue(shows(main, "南山区"));
        waitFor(() -> MyApplication.CID != null);

        View root = main.getWindow().getDecorView();
        System.out.println("Home screen: " + String.join(" | ", texts(root)));
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory is absent.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen drawn to " + png.getAbsolutePath());
    }
}
