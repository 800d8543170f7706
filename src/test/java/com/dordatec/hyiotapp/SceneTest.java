/*
 * Drives the scene screens under Robolectric and checks each step twice: by the texts the screen's
 * RecyclerView shows, and by reading the server's copy back through call. Devices and scenes are
 * seeded with server requests before a screen opens. A chooser screen is either driven for real,
 * with addCondition or nextStarted giving its Intent, opened starting it and giveBack returning
 * its result, or skipped by passing a built result Intent straight to receiveResult. expectRows
 * and expectToast wait for the UI and, if the wait fails, redo the check as assertEquals so a
 * failure shows expected against actual. Tests also set static fields of MyApplication, so the
 * order of those assignments matters.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.CreateSceneActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.SceneChooseDeviceActivity;
import com.dordatec.hyiotapp.activity.SceneChooseExecuteDeviceActivity;
import com.dordatec.hyiotapp.activity.SceneChooseTimeActivity;
import com.dordatec.hyiotapp.activity.SceneDetailActivity;
import com.dordatec.hyiotapp.activity.SceneLogoActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a scene, its detail screen (status, edit, delete) and the scene log. */
public class SceneTest extends AppTest {

    /**
     * Adds a device to the family through the server and returns its id; tuyaDeviceId joins name
     * and family id, so "卧室窗帘" in family 12 gets "卧室窗帘12".
     */
    static long addDevice(long familyId, String name) {
        Map<String, Object> device = new HashMap<>();
        device.put("name", name);
        device.put("tuyaDeviceId", name + familyId);
        device.put("deviceType", "1");
        device.put("iconUrl", "https://api.example/img/curtain.png");
        device.put("familyId", familyId);
        // The reply is written to a JSON string and parsed back, so "id" can be read whatever
        // object type call returns.
        return JSON.parseObject(JSON.toJSONString(call("/intelligent-dw/app/device/insertDevice", device))).getLongValue("id");
    }

    /** A scene "时间等于18:00" -> device 开, as the server stores it. */
    @SafeVarargs
    static long timedScene(long familyId, long deviceId, String device, Map<String, Object>... more) {
        // Builds the one timing condition in the server's field names, with "secendCondition"
        // spelled as the server key; the screens show it as "时间等于18:00".
        Map<String, Object> condition = new HashMap<>();
        condition.put("firstCondition", "时间");
        condition.put("secendCondition", "等于");
        condition.put("thirdCondition", "18:00");
        condition.put("type", "timing");
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", "傍晚模式");
        scene.put("familyId", familyId);
        scene.put("status", 1);
        scene.put("sceneConditions", Collections.singletonList(condition));
        // task sets deviceId to 30, so it is overwritten here to point the first task at the real
        // device; any extra tasks passed in follow it in order.
        Map<String, Object> task = SmartTabTest.task(device, 1);
        task.put("deviceId", deviceId);
        List<Map<String, Object>> tasks = new ArrayList<>(Collections.singletonList(task));
        tasks.addAll(Arrays.asList(more));
        scene.put("sceneDevices", tasks);
        return JSON.parseObject(JSON.toJSONString(call("/intelligent-dw/app/scene/createScene", scene))).getLongValue("id");
    }

    /** The scene as the server has it (null once deleted). */
    static JSONObject scene(long sceneId) {
        return (JSONObject) call("/intelligent-dw/app/scene/findSceneDetail?sceneId=" + sceneId + "&familyId=" + MyApplication.familyId);
    }

    /**
     * Waits until the row texts, in order, equal expected; if the wait fails, assertEquals reports
     * both lists instead of a bare timeout.
     */
    static void expectRows(RecyclerView rows, String... expected) {
        try {
            waitFor(() -> texts(rows).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), texts(rows));
        }
    }

    /**
     * Same pattern for a toast; the reset afterwards stops the next expectToast from matching this
     * toast again.
     */
    static void expectToast(String text) {
        try {
            waitForToast(text);
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /** Taps the "触发条件" header, picks the menu entry and returns the chooser it started. */
    static Intent addCondition(Activity screen, RecyclerView rows, int entry) {
        // The header's r_click view opens a menu dialog, and the menu entry id picks the chooser.
        SmartTabTest.row(rows, "触发条件").findViewById(R.id.r_click).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(entry).performClick();
        // The menu must dismiss itself once an entry is chosen.
        assertFalse(menu.isShowing());
        // The started Intent is returned so it can later be matched to the result in giveBack or
        // receiveResult.
        return nextStarted(screen);
    }

    static <T extends Activity> T opened(Intent started, Class<T> type) {
        // Fails early if the tap started a different screen than expected, then opens that screen
        // with the same Intent so its extras reach it.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /** Hands the finished chooser's result back to the screen that started it. */    static void giveBack(Activity caller, Intent started, Activity chooser) {
        // The chooser must have called finish; its result code and Intent are then delivered to
        // the caller as the answer to the Intent it started.
        assertTrue(chooser.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void createSceneWithTimeDeviceAndTask() {
        long familyId = loginWithFamily("卧室");
        long deviceId = addDevice(familyId, "卧室窗帘");
        CreateSceneActivity create = open(CreateSceneActivity.class);
        RecyclerView rows = create.findViewById(R.id.tj_list);
        // A fresh create screen holds one empty slot per kind: "选择智能设备" for conditions and
        // "添加执行任务" for tasks.
        expectRows(rows, "触发条件", "添加", "选择智能设备", "执行任务", "添加", "添加执行任务");

        // time condition
        Intent started = addCondition(create, rows, R.id.tv_take_photo);
        SceneChooseTimeActivity time = opened(started, SceneChooseTimeActivity.class);
        ((TimePicker) time.findViewById(R.id.time)).setHour(7);
        ((TimePicker) time.findViewById(R.id.time)).setMinute(30);
        time.findViewById(R.id.confirm).performClick();
        giveBack(create, started, time);
        // Hour 7 and minute 30 become "7点30分", with no zero padding.
        expectRows(rows, "触发条件", "添加", "时间等于7点30分", "删除", "执行任务", "添加", "添加执行任务");

        // device condition, the newest first
        started = addCondition(create, rows, R.id.tv_take_pic);
        SceneChooseDeviceActivity device = opened(started, SceneChooseDeviceActivity.class);
        SmartTabTest.row(device.findViewById(R.id.device_list), "卧室窗帘").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.params_value)).setText("开");
        ask.findViewById(R.id.confirm).performClick();
        giveBack(create, started, device);
        // The new device condition is inserted above the time condition, not appended.
        expectRows(rows, "触发条件", "添加", "卧室窗帘等于开", "删除", "时间等于7点30分", "删除", "执行任务", "添加", "添加执行任务");

        // task
        SmartTabTest.row(rows, "添加执行任务").performClick();
        started = nextStarted(create);
        SceneChooseExecuteDeviceActivity execute = opened(started, SceneChooseExecuteDeviceActivity.class);
        SmartTabTest.row(execute.findViewById(R.id.device_list), "卧室窗帘").performClick();
        // The second entry of the action list is chosen; the row shows "关" and the server later
        // stores operation 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        giveBack(create, started, execute);
        expectRows(rows, "触发条件", "添加", "卧室窗帘等于开", "删除", "时间等于7点30分", "删除", "执行任务", "添加", "卧室窗帘", "关", "删除");

        // Only the time condition is removed; the device condition and the task stay.
        SmartTabTest.row(rows, "时间等于7点30分").findViewById(R.id.delete_click_view).performClick();
        expectRows(rows, "触发条件", "添加", "卧室窗帘等于开", "删除", "执行任务", "添加", "卧室窗帘", "关", "删除");

        create.findViewById(R.id.submit).performClick();
        // Submit checks the scene name before anything is sent.
        expectToast("请输入场景名");
        ((EditText) create.findViewById(R.id.et_scene_name)).setText("起床模式");
        create.findViewById(R.id.submit).performClick();
        expectToast("创建成功");
        assertTrue(create.isFinishing());

        // Reads the family's scenes from the server to check what the submit stored.
        JSONArray mine = (JSONArray) call("/intelligent-dw/app/scene/findMyAllSceneByToFamilyId?familyId=" + familyId);
        assertEquals(1, mine.size());
        JSONObject made = mine.getJSONObject(0);
        assertEquals("起床模式", made.getString("name"));
        JSONObject condition = made.getJSONArray("sceneConditions").getJSONObject(0);
        assertEquals(1, made.getJSONArray("sceneConditions").size());
        // The only condition left is the device one, stored with type "sense" and sceneDeviceId
        // set to the device id.
        assertEquals("卧室窗帘等于开 sense " + deviceId, condition.getString("description") + " " + condition.getString("type") + " " + condition.getLong("sceneDeviceId"));
        JSONObject task = made.getJSONArray("sceneDevices").getJSONObject(0);
        assertEquals(deviceId + " 2", task.getLongValue("deviceId") + " " + task.getIntValue("operation"));
    }

    @Test
    public void conditionRowsChecksAndErrors() {
        loginWithFamily("卧室");
        CreateSceneActivity create = open(CreateSceneActivity.class);
        RecyclerView rows = create.findViewById(R.id.tj_list);

        // no condition yet: submit and both task rows refuse
        create.findViewById(R.id.submit).performClick();
        // With no condition, submit refuses first, and both task entry points below refuse too.
        expectToast("请选择触发条件");
        SmartTabTest.row(rows, "添加执行任务").performClick();
        expectToast("请选择智能设备");
        SmartTabTest.row(rows, "执行任务").findViewById(R.id.r_click).performClick();
        expectToast("请选择智能设备");
        // None of the three refused taps started a screen.
        assertNull(nextStarted(create));

        // the empty condition slot opens the condition menu too
        SmartTabTest.row(rows, "选择智能设备").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent started = nextStarted(create);
        Intent time = new Intent().putExtra("params", "时间").putExtra("paramsValue", "8点0分").putExtra("secondCondition", "等于");
        // Skips the chooser: request code 10000 with these extras gives a row joining params,
        // secondCondition and paramsValue, here "时间"+"等于"+"8点0分".
        shadowOf(create).receiveResult(started, 10000, time);
        // with a condition the task header starts the task chooser
        SmartTabTest.row(rows, "执行任务").findViewById(R.id.r_click).performClick();
        started = nextStarted(create);
        assertEquals(SceneChooseExecuteDeviceActivity.class.getName(), started.getComponent().getClassName());
        Intent task = new Intent().putExtra("deviceName", "台灯").putExtra("paramsValue", "停").putExtra("deviceId", 5L);
        // Request code 10010 adds a task row showing deviceName and then paramsValue.
        shadowOf(create).receiveResult(started, 10010, task);
        expectRows(rows, "触发条件", "添加", "时间等于8点0分", "删除", "执行任务", "添加", "台灯", "停", "删除");

        // deleting the last row of a kind leaves its empty slot
        SmartTabTest.row(rows, "台灯").findViewById(R.id.delete_click_view).performClick();
        expectRows(rows, "触发条件", "添加", "时间等于8点0分", "删除", "执行任务", "添加", "添加执行任务");
        SmartTabTest.row(rows, "时间等于8点0分").findViewById(R.id.delete_click_view).performClick();
        expectRows(rows, "触发条件", "添加", "选择智能设备", "执行任务", "添加", "添加执行任务");

        // the server's refusal is shown
        shadowOf(create).receiveResult(addCondition(create, rows, R.id.tv_take_photo), 10000, time);
        ((EditText) create.findViewById(R.id.et_scene_name)).setText("无家场景");
        // With family id -1 the submit reaches the server, which refuses; its message is shown and
        // the screen stays open.
        MyApplication.familyId = -1;
        create.findViewById(R.id.submit).performClick();
        expectToast("请先创建或选择家庭");
        assertFalse(create.isFinishing());
    }

    @Test
    public void sceneDetailToggleEditAndDelete() {
        long familyId = loginWithFamily("客厅");
        long lamp = addDevice(familyId, "客厅灯");
        long sceneId = timedScene(familyId, lamp, "客厅灯");
        // The detail screen loads the scene named by the "sceneId" extra, and the same Intent is
        // reused below to reopen it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneDetailActivity.class).putExtra("sceneId", sceneId);
        SceneDetailActivity detail = open(SceneDetailActivity.class, intent);
        RecyclerView rows = detail.findViewById(R.id.tj_list);
        TextView status = detail.findViewById(R.id.status_tv);
        expectRows(rows, "触发条件", "添加", "时间等于18:00", "删除", "执行任务", "添加", "客厅灯", "开", "删除");
        assertTrue(shows(detail, "傍晚模式"));
        // The status button names the action it will take, so an enabled scene shows "停用".
        assertEquals("停用", status.getText().toString());

        status.performClick();
        expectToast("停用成功");
        assertEquals("启用", status.getText().toString());
        // After the first tap the server holds status 0 and the button offers "启用".
        assertEquals(0, scene(sceneId).getIntValue("status"));
        status.performClick();
        expectToast("启用成功");
        assertEquals(1, scene(sceneId).getIntValue("status"));

        // edit: the only condition goes, then a new one; a task added, the old one removed; renamed
        SmartTabTest.row(rows, "时间等于18:00").findViewById(R.id.delete_click_view).performClick();
        expectRows(rows, "触发条件", "添加", "选择智能设备", "执行任务", "添加", "客厅灯", "开", "删除");
        detail.findViewById(R.id.submit).performClick();
        expectToast("请选择触发条件");
        Intent time = new Intent().putExtra("params", "时间").putExtra("paramsValue", "21点0分").putExtra("secondCondition", "等于");
        shadowOf(detail).receiveResult(addCondition(detail, rows, R.id.tv_take_photo), 10000, time);
        SmartTabTest.row(rows, "执行任务").findViewById(R.id.r_click).performClick();
        Intent task = new Intent().putExtra("deviceName", "客厅灯").putExtra("paramsValue", "停").putExtra("deviceId", lamp);
        shadowOf(detail).receiveResult(nextStarted(detail), 10010, task);
        // The row showing "开" is the old task, so deleting it leaves only the new "停" task.
        SmartTabTest.row(rows, "开").findViewById(R.id.delete_click_view).performClick();
        expectRows(rows, "触发条件", "添加", "时间等于21点0分", "删除", "执行任务", "添加", "客厅灯", "停", "删除");
        EditText name = detail.findViewById(R.id.tv_scene_name);
        name.setText("");
        detail.findViewById(R.id.submit).performClick();
        expectToast("请输入场景名");
        name.setText("晚安模式");
        detail.findViewById(R.id.submit).performClick();
        expectToast("修改成功");
        JSONObject saved = scene(sceneId);
        assertEquals("晚安模式", saved.getString("name"));
        assertEquals("21点0分", saved.getJSONArray("sceneConditions").getJSONObject(0).getString("thirdCondition"));
        assertEquals(1, saved.getJSONArray("sceneConditions").size());
        assertEquals(1, saved.getJSONArray("sceneDevices").size());
        // The "停" task is stored as operation 3.
        assertEquals(3, saved.getJSONArray("sceneDevices").getJSONObject(0).getIntValue("operation"));

        // delete: cancel keeps it, confirm removes it
        detail.findViewById(R.id.deleteRL).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog; the server copy keeps the new name.
        confirm.findViewById(R.id.bt_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("晚安模式", scene(sceneId).getString("name"));
        detail.findViewById(R.id.deleteRL).performClick();
        // The same Dialog instance is shown again for the second delete.
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.bt_yes).performClick();
        expectToast("操作成功");
        assertTrue(detail.isFinishing());
        // A deleted scene reads back as null.
        assertNull(scene(sceneId));
        // a refused status change leaves the toggle usable
        status.performClick();
        expectToast("场景不存在");
        assertTrue(status.isEnabled());

        // a scene that is gone: the server's message
        open(SceneDetailActivity.class, intent);
        // Reopening with the deleted scene's id shows the server's message.
        expectToast("场景不存在");
    }

    @Test
    public void sceneLogListsEntriesAndReloadsOnPush() {
        long familyId = loginWithFamily("客厅");
        // tasks of two operations: each action code in the text is rewritten
        long sceneId = timedScene(familyId, addDevice(familyId, "客厅灯"), "客厅灯", SmartTabTest.task("书房台灯", 2));
        call("/intelligent-dw/app/scene/updateStatus?status=0&sceneId=" + sceneId + "&familyId=" + familyId);
        // CID is cleared so the wait below ends only once the push client has set a new one.
        MyApplication.CID = null;
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        waitFor(() -> MyApplication.CID != null);

        SceneLogoActivity log = open(SceneLogoActivity.class);
        RecyclerView list = log.findViewById(R.id.scene_logo_list);
        // Reads the first log entry for the family from the server, to build the row texts the
        // screen should show.
        JSONObject entry = ((JSONArray) call("/intelligent-dw/app/tbSceneSystemMessage/findSceneMessage?offset=0&limit=9&familyId=" + familyId)).getJSONObject(0);
        // The slicing below assumes executeTime starts "yyyy-MM-dd HH:mm"; parseInt drops a
        // leading zero, so month "03" shows as "3月".
        String at = entry.getString("executeTime");
        expectRows(list, Integer.parseInt(at.substring(5, 7)) + "月", Integer.parseInt(at.substring(8, 10)) + "日",
                "傍晚模式", at.substring(11, 16), "[时间等于18:00]客厅灯执行动作[开]，书房台灯执行动作[关]");

        // a new entry shows when the server pushes "com.add.log"
        call("/intelligent-dw/app/scene/updateStatus?status=1&sceneId=" + sceneId + "&familyId=" + familyId);
        Map<String, Object> report = new HashMap<>();
        report.put("familyId", familyId);
        report.put("cid", MyApplication.CID);
        // Reports this client's CID with the family, so the new log entry's push reaches this
        // device.
        call("/intelligent-dw/app/tbSceneSystemMessage/lodeSceneMessage", report);
        // The list grows from the one entry to two when the push arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
