/*
 * Exercises the device screens against the StandIns backend. Each test logs in a fresh member with
 * a family and adds devices through the server API with addDevice. It then opens the screens the
 * way a user reaches them: from the home grid tile, through the detail screen's menu. Results are
 * checked on screen through toasts, finishing and marks, and again on the server by reading the
 * device and room lists back through find. The helpers share only the static login that AppTest
 * sets.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.AutoFindDeviceActivity;
import com.dordatec.hyiotapp.activity.DeviceDetailActivity;
import com.dordatec.hyiotapp.activity.DeviceJoinRoomActivity;
import com.dordatec.hyiotapp.activity.FamilyRoomsListActivity;
import com.dordatec.hyiotapp.activity.FeekBackActivity;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device detail and its menu, join room, the rooms list, adding an awaiting device. */
public class DeviceTest extends AppTest {
    /**
     * Used both as the added device's icon and, Uri-encoded, inside the detail page URL that the
     * first test expects.
     */
    private static final String ICON = "https://api.example/img/switch.png";

    private static JSONArray list(String path) {
        // Round-trips the reply's data through JSON text, so a JSONArray comes back whatever type
        // fastjson produced for it.
        return JSON.parseArray(JSON.toJSONString(call(path)));
    }

    private static JSONObject find(JSONArray list, String name) {
        // Returns the first entry with that name, or null; roomId expects the room to exist.
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.getJSONObject(i).getString("name"))) return list.getJSONObject(i);
        }
        return null;
    }

    private static long roomId(long familyId, String name) {
        return find(list("/intelligent-dw/app/room/getFamilyRoomList?familyId=" + familyId), name).getLongValue("id");
    }

    private static JSONObject device(long familyId, String name) {
        return find(list("/intelligent-dw/app/device/getDeviceList?familyId=" + familyId), name);
    }

    /** Adds a device to the family (and a room when roomId > 0) on the server; returns its id. */
    private static long addDevice(long familyId, String name, long roomId) {
        Map<String, Object> d = new HashMap<>();
        d.put("name", name);
        d.put("iconUrl", ICON);
        d.put("deviceType", "1");
        d.put("getIsOnline", 1);
        // Name plus familyId gives each test's device its own id, e.g. "智能灯42" for family 42; the
        // awaiting-device test checks this value.
        d.put("tuyaDeviceId", name + familyId);
        d.put("familyId", familyId);
        long id = ((JSONObject) call("/intelligent-dw/app/device/insertDevice", d)).getLongValue("id");
        // With roomId 0 the device stays in the family but in no room.
        if (roomId > 0) {
            Map<String, Object> join = new HashMap<>();
            join.put("roomId", roomId);
            join.put("deviceId", id);
            call("/intelligent-dw/app/device/joinDeviceRoom", join);
        }
        return id;
    }

    private static View row(ViewGroup list, String text) {
        // Only the current children are searched, so the row must be on screen; the error message
        // lists every text of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The home page's device tile of that name, tapped; the detail screen it starts. */
    private static DeviceDetailActivity openDetail(String name) {
        // MyApplication.privacy is static and resetState does not reset it, so it is set before
        // each open.
        MyApplication.privacy = "1";
        Activity main = open(MainActivity.class);
        waitFor(() -> shows(main, name));
        // The tap goes to device_click_view inside the matching grid tile, not to the tile itself.
        row(main.findViewById(R.id.device_grid_view), name).findViewById(R.id.device_click_view).performClick();
        Intent intent = nextStarted(main);
        assertEquals(DeviceDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(DeviceDetailActivity.class, intent);
    }

    /** Opens the detail screen's menu and taps an entry. */
    private static void menu(DeviceDetailActivity detail, int entry) {
        detail.findViewById(R.id.more).performClick();
        // The latest dialog is the menu that the more button just opened.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    private static DeviceJoinRoomActivity openJoinRoom(DeviceDetailActivity detail) {
        menu(detail, R.id.join_room);
        Intent intent = nextStarted(detail);
        assertEquals(DeviceJoinRoomActivity.class.getName(), intent.getComponent().getClassName());
        return open(DeviceJoinRoomActivity.class, intent);
    }

    /** The list position of an entry (other tests leave devices awaiting too, not all on screen). */
    private static int position(ListView list, String name) {
        // Searches the adapter rather than the child views, so off-screen entries count; the
        // result stays -1 until the list has loaded the name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    private static boolean marked(View row) {
        ImageView mark = row.findViewById(R.id.isChoose);
        // A row counts as marked when its isChoose image was created from the xuanzhong_black
        // mipmap.
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.xuanzhong_black;
    }

    @Test
    public void deviceDetailShowsPageAndMenuWorks() {
        long familyId = loginWithFamily("客厅");
        long deviceId = addDevice(familyId, "智能开关", roomId(familyId, "客厅"));
        DeviceDetailActivity detail = openDetail("智能开关");

        String url = shadowOf((WebView) detail.findViewById(R.id.us_web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
        // The name and the icon URL are Uri-encoded; with deviceId 5 and familyId 7 the tail reads
        // "...&&id=5&&myFamilyID=7&memberId=" followed by the member id, with a single & before
        // memberId.
        assertTrue(url, url.endsWith("#/?name=" + Uri.encode("智能开关") + "&&type=1&&deviceUrl=" + Uri.encode(ICON) + "&&id=" + deviceId
                + "&&myFamilyID=" + familyId + "&memberId=" + MyApplication.member.getMemberId()));

        menu(detail, R.id.device_report_error);
        assertEquals(FeekBackActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // Deleting needs the confirmation dialog's bt_yes after the menu entry, and the server
        // list is read afterwards to prove the device is gone.
        menu(detail, R.id.delete_device);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertNull(device(familyId, "智能开关"));
    }

    @Test
    public void joinRoomMarksDeviceRoomAndMovesDevice() {
        long familyId = loginWithFamily("客厅", "卧室");
        addDevice(familyId, "智能插座", roomId(familyId, "客厅"));
        DeviceJoinRoomActivity join = openJoinRoom(openDetail("智能插座"));
        ViewGroup rooms = join.findViewById(R.id.rooms_list_recycler);
        // Rooms load asynchronously, so the test waits for the second room before checking the
        // marks.
        waitFor(() -> texts(rooms).contains("卧室"));
        assertTrue(shows(join, "智能插座"));
        // The device's current room is marked and the "全部" row is not.
        assertTrue(marked(row(rooms, "客厅")));
        assertFalse(marked(row(rooms, "全部")));

        join.findViewById(R.id.create_room).performClick();
        Intent roomsList = nextStarted(join);
        assertEquals(FamilyRoomsListActivity.class.getName(), roomsList.getComponent().getClassName());
        // The rooms screen is started with the family's id as the "familyId" extra.
        assertEquals(familyId, roomsList.getLongExtra("familyId", 0));

        row(rooms, "卧室").findViewById(R.id.room_click_view).performClick();
        join.findViewById(R.id.submit).performClick();
        waitForToast("添加成功");
        assertTrue(join.isFinishing());
        // The move is confirmed on the server: the device's siteId must equal the chosen room's
        // id.
        assertEquals(roomId(familyId, "卧室"), device(familyId, "智能插座").getLongValue("siteId"));
    }

    @Test
    public void roomsListAddsRoom() {
        long familyId = loginWithFamily("客厅");
        // Placed in no room, because this test only needs a way into the rooms screen.
        addDevice(familyId, "智能灯", 0);
        DeviceJoinRoomActivity join = openJoinRoom(openDetail("智能灯"));
        join.findViewById(R.id.create_room).performClick();
        FamilyRoomsListActivity screen = open(FamilyRoomsListActivity.class, nextStarted(join));
        waitFor(() -> shows(screen, "客厅"));

        screen.findViewById(R.id.add_room_rl).performClick();
        // The latest dialog is the name prompt opened by add_room_rl.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.familyName)).setText("书房");
        dialog.findViewById(R.id.bt_yes).performClick();
        waitForToast("添加完成");
        waitFor(() -> shows(screen, "书房"));
        assertFalse(dialog.isShowing());
        // A room id above zero shows that the server stored the new room.
        assertTrue(roomId(familyId, "书房") > 0);
    }

    @Test
    public void errorsOfDetailAndJoinRoomAreToasted() {
        long familyId = loginWithFamily("客厅");
        long deviceId = addDevice(familyId, "智能门锁", roomId(familyId, "客厅"));
        DeviceDetailActivity detail = openDetail("智能门锁");
        DeviceJoinRoomActivity join = openJoinRoom(detail);
        ViewGroup rooms = join.findViewById(R.id.rooms_list_recycler);
        // Both screens are opened and loaded before the device is deleted behind them on the
        // server.
        waitFor(() -> texts(rooms).contains("客厅"));
        // the device is removed meanwhile (e.g. by another member)
        Map<String, Object> delete = new HashMap<>();
        delete.put("deviceId", deviceId);
        delete.put("familyId", familyId);
        call("/intelligent-dw/app/device/deleteByDeviceId", delete);

        menu(detail, R.id.delete_device);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        waitForToast("设备不存在");
        // After the refusal the detail screen stays open, unlike in the first test.
        assertFalse(detail.isFinishing());

        join.findViewById(R.id.submit).performClick();
        waitForToast("房间不存在");
        // Submitting on the stale join screen is refused with "房间不存在", and that screen also stays
        // open.
        assertFalse(join.isFinishing());
    }

    @Test
    public void addDeviceAddsAwaitingDeviceToFamily() {
        long familyId = loginWithFamily("客厅");
        // a device of its own, online and in no family: added, then deleted again
        Map<String, Object> delete = new HashMap<>();
        delete.put("deviceId", addDevice(familyId, "待添加灯", 0));
        delete.put("familyId", familyId);
        call("/intelligent-dw/app/device/deleteByDeviceId", delete);
        assertNull(device(familyId, "待添加灯"));

        MyApplication.privacy = "1";
        Activity main = open(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.add_device_tv).isShown());
        main.findViewById(R.id.add_device_tv).performClick();
        Intent intent = nextStarted(main);
        AutoFindDeviceActivity first = open(AutoFindDeviceActivity.class, intent);
        // Both screens are opened from the same intent before either choice, so the second still
        // lists the device after the first one adds it.
        AutoFindDeviceActivity second = open(AutoFindDeviceActivity.class, intent);
        ListView list = first.findViewById(R.id.device_list);
        ListView list2 = second.findViewById(R.id.device_list);
        // Each list fills in asynchronously, so the test waits for both.
        waitFor(() -> position(list, "待添加灯") >= 0 && position(list2, "待添加灯") >= 0);

        shadowOf(list).performItemClick(position(list, "待添加灯"));
        waitForToast("添加成功");
        assertTrue(first.isFinishing());
        // The tuyaDeviceId set by addDevice proves that the same device, not a new one, joined the
        // family.
        assertEquals("待添加灯" + familyId, device(familyId, "待添加灯").getString("tuyaDeviceId"));

        // the same device chosen again on a screen opened before: the server's refusal is toasted
        shadowOf(list2).performItemClick(position(list2, "待添加灯"));
        waitForToast("设备已被添加");
        assertFalse(second.isFinishing());
    }
}
