/*
 * Tests the smart tab of MainActivity under Robolectric: switching pages by header tap and by
 * swipe, pull-to-refresh, the my-scenes grid, the recommended lists and the "more" popup. Scenes
 * are created or changed on the server through call, and smartTab opens the tab before a test
 * looks at the UI. row waits until a RecyclerView has bound a child showing a given text and
 * returns that child; SceneTest uses row and task too. touch sends hand-built MotionEvents, so a
 * pull gesture can be played down, move, move, up.
 */
package com.dordatec.hyiotapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.CreateSceneActivity;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.SceneDetailActivity;
import com.dordatec.hyiotapp.activity.SceneLogoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The smart tab of MainActivity: its two pages, the my-scenes grid, the recommended lists and the "more" popup. */
public class SmartTabTest extends AppTest {

    /** MainActivity with the smart tab tapped, as the user opens it. */
    static MainActivity smartTab() {
        // Taps the smart tab and waits until both the pager and the recommended list are in the
        // view tree, since the page is built after the tap.
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.smart).performClick();
        waitFor(() -> main.findViewById(R.id.view_pager) != null && main.findViewById(R.id.rv_other) != null);
        return main;
    }

    /**
     * Builds a scene task map with deviceId fixed at 30 and the given operation code; callers that
     * need a real device overwrite deviceId.
     */
    static Map<String, Object> task(String name, long operation) {
        Map<String, Object> t = new HashMap<>();
        t.put("deviceId", 30);
        t.put("deviceName", name);
        t.put("deviceImg", "https://api.example/img/curtain.png");
        t.put("operation", operation);
        return t;
    }

    /**
     * Creates a scene with tasks but no conditions, returning its id read the same way as in
     * SceneTest.
     */
    static long createScene(long familyId, String name, int status, Object... tasks) {
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", name);
        scene.put("familyId", familyId);
        scene.put("status", status);
        scene.put("sceneDevices", Arrays.asList(tasks));
        return JSON.parseObject(JSON.toJSONString(call("/intelligent-dw/app/scene/createScene", scene))).getLongValue("id");
    }

    /** The row of the list that shows the text, once it is bound. */
    static View row(RecyclerView list, String text) {
        // Finds the row again after the wait instead of keeping the earlier result.
        waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        // Scans only the children attached to the RecyclerView, so a row that is not laid out is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Sends one event at x 50 and the given y, with down time equal to event time, then recycles
     * it.
     */
    static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pagesHeaderSwipeAndPullToRefresh() {
        long familyId = loginWithFamily("客厅");
        MainActivity main = smartTab();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TextView mine = main.findViewById(R.id.tv_my_scene);
        TextView recommend = main.findViewById(R.id.tv_my_recommend);
        View note = main.findViewById(R.id.ll_scene_is_show);
        waitFor(() -> shows(main, "最新推荐"));
        // With no scenes the empty-list note is visible and shows its hint text.
        assertEquals(View.VISIBLE, note.getVisibility());
        assertTrue(shows(main, "暂无场景，点击右上角创建场景"));

        main.findViewById(R.id.ll_my_recommend_scene).performClick();
        // Tapping the recommend header moves the pager to page 1 and enlarges that header to 20
        // while the other drops to 16.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(20f, recommend.getTextSize(), 0.1);
        assertEquals(16f, mine.getTextSize(), 0.1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_line_recommend).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.v_line_my).getVisibility());

        // a swipe to the right brings "my scenes" back, header and underline following
        pager.beginFakeDrag();
        // Dragging right by 70% of the width passes the halfway point, so the pager settles on
        // page 0.
        pager.fakeDragBy(pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        // Runs pending main-thread work so the page change reaches the header listener before the
        // asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(20f, mine.getTextSize(), 0.1);
        assertEquals(16f, recommend.getTextSize(), 0.1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_line_my).getVisibility());

        // a scene made elsewhere shows after a pull down on the list
        createScene(familyId, "观影模式", 1);
        View refresh = main.findViewById(R.id.refreshlayout);
        // Drags down from y 100 to 400 in two moves to trigger pull-to-refresh.
        touch(refresh, MotionEvent.ACTION_DOWN, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 250);
        touch(refresh, MotionEvent.ACTION_MOVE, 400);
        touch(refresh, MotionEvent.ACTION_UP, 400);
        // Advances the main looper two seconds so the refresh can finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> shows(main, "观影模式"));
        // Once a scene is listed, the empty-list note is gone.
        assertEquals(View.GONE, note.getVisibility());
    }

    @Test
    public void mySceneGridShowsScenesAndOpensDetail() {
        long familyId = loginWithFamily("客厅");
        long on = createScene(familyId, "回家灯光", 1, task("窗帘", 1), task("台灯", 2));
        long off = createScene(familyId, "全部关闭", 0);
        MainActivity main = smartTab();
        RecyclerView grid = main.findViewById(R.id.refreshlayout).findViewById(R.id.rv_waterfall);

        View first = row(grid, "回家灯光");
        // The count text follows the number of tasks, two here.
        assertTrue(texts(first).containsAll(Arrays.asList("共2智能设备", "已开启")));
        // Two tasks show the second image slot and hide the third.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_02).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.img_03).getVisibility());
        View second = row(grid, "全部关闭");
        assertTrue(texts(second).containsAll(Arrays.asList("共0智能设备", "已关闭")));
        // A scene with no tasks hides even the first slot.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.img_01).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_scene_is_show).getVisibility());

        first.findViewById(R.id.scene_click_view).performClick();
        Intent detail = nextStarted(main);
        assertEquals(SceneDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The grid card opens the detail screen with that scene's id as "sceneId".
        assertEquals(on, detail.getLongExtra("sceneId", 0));

        // a scene given four devices elsewhere shows three slots after a pull down
        Map<String, Object> four = new HashMap<>();
        four.put("id", off);
        four.put("name", "全部关闭");
        four.put("sceneDevices", Arrays.asList(task("窗帘", 1), task("台灯", 1), task("电视", 1), task("音箱", 1)));
        // Replaces the second scene's tasks on the server with four, while the app still shows the
        // old list.
        call("/intelligent-dw/app/scene/updateScene", four);
        View refresh = main.findViewById(R.id.refreshlayout);
        touch(refresh, MotionEvent.ACTION_DOWN, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 250);
        touch(refresh, MotionEvent.ACTION_MOVE, 400);
        touch(refresh, MotionEvent.ACTION_UP, 400);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> shows(main, "共4智能设备"));
        // The text counts all four, while the third image slot is now visible.
        assertEquals(View.VISIBLE, row(grid, "全部关闭").findViewById(R.id.img_03).getVisibility());
    }

    @Test
    public void recommendedRowsOpenDetail() {
        loginWithFamily("客厅");
        // The lists are fetched from the server first, so the test compares against live data, not
        // fixed names.
        JSONArray fresh = (JSONArray) call("/intelligent-dw/app/scene/findNewRecommendScene?offset=0&limit=99");
        JSONArray other = (JSONArray) call("/intelligent-dw/app/scene/findRecommendScene?offset=0&limit=99");
        MainActivity main = smartTab();
        main.findViewById(R.id.ll_my_recommend_scene).performClick();
        RecyclerView others = main.findViewById(R.id.rv_other);
        // The newest-scenes row is the rv_waterfall that shares a parent with rv_other.
        RecyclerView newRow = ((View) others.getParent()).findViewById(R.id.rv_waterfall);

        String newest = fresh.getJSONObject(0).getString("name");
        View card = row(newRow, newest);
        // A new card shows the creator's nickName from the scene's user object.
        assertTrue(texts(card).contains(fresh.getJSONObject(0).getJSONObject("user").getString("nickName")));
        card.performClick();
        Intent intent = nextStarted(main);
        assertEquals(SceneDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fresh.getJSONObject(0).getLongValue("id"), intent.getLongExtra("sceneId", 0));

        JSONObject first = other.getJSONObject(0);
        View line = row(others, first.getString("name"));
        assertTrue(texts(line).contains(first.getString("sceneMessage")));
        // The open button and the row itself both start the detail screen with the same scene id.
        line.findViewById(R.id.open).performClick();
        assertEquals(first.getLongValue("id"), nextStarted(main).getLongExtra("sceneId", 0));
        line.performClick();
        intent = nextStarted(main);
        assertEquals(first.getLongValue("id"), intent.getLongExtra("sceneId", 0));

        SceneDetailActivity detail = open(SceneDetailActivity.class, intent);
        // Opening the detail for a recommended scene shows its name and its first condition as
        // "时间等于" plus thirdCondition.
        waitFor(() -> shows(detail, first.getString("name")) && shows(detail, "时间等于" + first.getJSONArray("sceneConditions").getJSONObject(0).getString("thirdCondition")));
    }

    @Test
    public void morePopupGatesAndOpensCreateAndLog() {
        loginWithFamily("客厅");
        MainActivity main = smartTab();
        main.findViewById(R.id.more).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        // logged out: login first, the popup stays
        MyApplication.member = null;
        popup.findViewById(R.id.create_scene_click).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        popup.findViewById(R.id.create_scene_log).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // While logged out, both entries send the user to login and the popup stays open.
        assertTrue(popup.isShowing());

        login();
        popup.findViewById(R.id.create_scene_click).performClick();
        assertEquals(CreateSceneActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logged in, creating a scene starts CreateSceneActivity and dismisses the popup.
        assertFalse(popup.isShowing());
        main.findViewById(R.id.more).performClick();
        // The popup shown again by the "more" tap is used through the reference taken before.
        popup.findViewById(R.id.create_scene_log).performClick();
        assertEquals(SceneLogoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
