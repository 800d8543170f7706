package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.BaseActivity;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.entity.MemberLoginEntity;
import com.dordatec.hyiotapp.utils.SaveNote;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the app's tests: the server stand-ins up, a fresh member, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int serial = (int) (System.currentTimeMillis() % 1000000);

    @BeforeClass
    public static void standIns() {
        StandIns.startAll();
    }

    @Before
    public void resetState() {
        MyApplication.member = null;
        MyApplication.familyId = -1;
        MyApplication.executelist = null;
        // the host's task list, whose top activity the app's log lines name
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /**
     * The member is static: left set, the next test's app start would restore and refresh it.
     * Replies still on their way are taken first, or they would land in the next test.
     */
    @After
    public void clearLogin() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(AppTest::sending));
        ShadowLooper.idleMainLooper();
        MyApplication.member = null;
    }

    private static boolean sending(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getMethodName().equals("sendQuery")) return true;
        }
        return false;
    }

    protected static synchronized String newMobile() {
        return String.format("139%08d", ++serial);
    }

    /** Registers a member on the stand-in and keeps the login as LoginActivity does. */
    protected static MemberLoginEntity login() {
        String member = StandIns.backend().registerMember(newMobile(), "pass1234", "测试用户").toJSONString();
        MyApplication.member = JSON.parseObject(member, MemberLoginEntity.class);
        Map<String, String> saved = new HashMap<>();
        saved.put("member", member);
        SaveNote.saveSettingNote(RuntimeEnvironment.getApplication(), "user", saved);
        return MyApplication.member;
    }

    /** Calls the backend stand-in as the app does and returns its "data". */
    protected static Object call(String path, Map<String, Object> body) {
        body.put("url", path);
        body.put("token", MyApplication.member == null ? "" : MyApplication.member.getToken());
        String reply = BaseActivity.sendQuery("https://api.example" + path, JSON.toJSONString(body), body.get("token").toString());
        return JSON.parseObject(reply).get("data");
    }

    protected static Object call(String path) {
        return call(path, new HashMap<String, Object>());
    }

    /** Logs in and creates a family with the given rooms, made current as the home page does. */
    protected static long loginWithFamily(String... rooms) {
        login();
        Map<String, Object> family = new HashMap<>();
        family.put("name", "我的家");
        family.put("location", "广东省深圳市南山区");
        List<String> names = new ArrayList<>();
        Collections.addAll(names, rooms);
        family.put("roomNameList", names);
        call("/intelligent-dw/app/family/createFamily", family);
        JSONObject first = JSON.parseArray(JSON.toJSONString(call("/intelligent-dw/app/family/getMyFamilyList"))).getJSONObject(0);
        MyApplication.familyId = first.getLongValue("id");
        return MyApplication.familyId;
    }

    /** The devices MainActivity switches on a sideways shake. */
    protected static final List<String> SHAKEN = Arrays.asList("14", "16", "17");

    protected static int[] shakenCounts() {
        int[] out = new int[SHAKEN.size()];
        for (int i = 0; i < out.length; i++) out[i] = StandIns.backend().commandsFor(SHAKEN.get(i)).size();
        return out;
    }

    /** Waits until each shaken device got exactly one more command, and that it is op. */
    protected static void waitForCommand(int[] before, String op) {
        waitFor(() -> {
            for (int i = 0; i < before.length; i++) {
                List<String> got = StandIns.backend().commandsFor(SHAKEN.get(i));
                if (got.size() != before[i] + 1) return false;
            }
            return true;
        });
        for (int i = 0; i < before.length; i++) assertEquals(op, StandIns.backend().commandsFor(SHAKEN.get(i)).get(before[i]));
    }

    /** Runs the main looper until the condition holds, while the app's worker threads answer. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Every shown text below the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
