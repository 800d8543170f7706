/*
 * Robolectric tests for the home tab of MainActivity, driving the real views against a backend
 * reached through the inherited call helper. Each test first seeds data such as families, rooms,
 * devices and scenes through that backend with the private builders. It then opens the activity
 * with home(), waits for the seeded names to render, and acts on dialogs, recycler cells or seek
 * bars. Finally it checks the activity it started, MyApplication's static fields, saved settings
 * or the backend's records. Tests share MyApplication statics and the serial counter, so each one
 * sets the statics it relies on before opening the activity.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.AutoFindDeviceActivity;
import com.dordatec.hyiotapp.activity.CreateFamilyActivity;
import com.dordatec.hyiotapp.activity.DeviceDetailActivity;
import com.dordatec.hyiotapp.activity.FamilyListActivity;
import com.dordatec.hyiotapp.activity.JoinFamilyToMobileActivity;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.ProductDetailActivity;
import com.dordatec.hyiotapp.activity.SceneDetailActivity;
import com.dordatec.hyiotapp.utils.SaveNote;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of MainActivity. */
public class HomePageTest extends AppTest {
    /**
     * Shared by every device() call across all tests so each generated tuyaDeviceId differs; it is
     * never reset.
     */
    private static int serial = 0;

    /**
     * Creates the family with one room per name, in the given order, and returns the id from the
     * createFamily response.
     */
    private static long family(String name, String... rooms) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("location", "广东省深圳市南山区");
        body.put("roomNameList", Arrays.asList(rooms));
        return ((JSONObject) call("/intelligent-dw/app/family/createFamily", body)).getLongValue("id");
    }

    /** Adds a device (type "1" plain, "2" slider with a 1 s travel) to the family, in the room of that index (0: none). */
    private static JSONObject device(long familyId, String name, String type, int room) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        // Example: family 7 and a serial of 0 give "tuya7x1"; the counter keeps repeated calls in
        // one family distinct.
        body.put("tuyaDeviceId", "tuya" + familyId + "x" + (++serial));
        body.put("deviceType", type);
        // With type "2", this 1 s travel time is what afterTravel() and its 600 ms budget are
        // measured against.
        body.put("executeTime", 1);
        // The offline device in roomStripFiltersDevices is inserted without this field, and that
        // is what separates its tile from these.
        body.put("getIsOnline", "1");
        body.put("familyId", familyId);
        JSONObject device = (JSONObject) call("/intelligent-dw/app/device/insertDevice", body);
        // The room list has an extra entry at index 0, so index 1 is the first name passed to
        // family(); room 0 leaves the device unassigned.
        if (room > 0) {
            JSONArray rooms = (JSONArray) call("/intelligent-dw/app/room/getFamilyRoomList?familyId=" + familyId);
            Map<String, Object> join = new HashMap<>();
            join.put("roomId", rooms.getJSONObject(room).getLong("id"));
            join.put("deviceId", device.getLong("id"));
            call("/intelligent-dw/app/device/joinDeviceRoom", join);
        }
        return device;
    }

    /**
     * Sets consent before opening, so the privacy dialog that the first test waits for is not
     * expected here.
     */
    private static MainActivity home() {
        MyApplication.privacy = "1";
        return open(MainActivity.class);
    }

    /**
     * Throws NullPointerException when the position has no bound view holder, for example a cell
     * that is not laid out yet.
     */
    private static View cell(Activity a, int list, int position, int id) {
        RecyclerView rv = a.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no activity was started, so assertEquals against a class name fails rather
     * than throwing.
     */
    private static String started(Activity a) {
        Intent next = nextStarted(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void privacyDialogRefuseClosesAgreeStartsPushAndLocation() {
        // A null privacy value makes MainActivity ask for consent on open.
        MyApplication.privacy = null;
        MainActivity refused = open(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("隐私声明"));
        dialog.findViewById(R.id.bt_cancel).performClick();
        // Refusing consent closes the activity.
        assertTrue(refused.isFinishing());
        // no location, so no place, before consent or after refusal
        long later = System.currentTimeMillis() + 1500;
        // Waits on the wall clock rather than a UI condition, because the claim is that nothing
        // appears within that time.
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals("", text(refused, R.id.address_location));
        assertEquals("", text(refused, R.id.w_tv));

        // Cleared so the later non-null wait proves that agreeing itself filled in the CID.
        MyApplication.CID = null;
        MainActivity main = open(MainActivity.class);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", MyApplication.privacy);
        // Consent is stored in memory and in the settings store, so a later launch can read it.
        assertEquals("1", SaveNote.getSettingNote(RuntimeEnvironment.getApplication(), "privacy", "privacy"));
        waitFor(() -> MyApplication.CID != null);
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        assertFalse(main.isFinishing());
        // After consent, a location lookup runs; the district shown here is the one for the
        // default area code, not one set by this test.
        waitFor(() -> "南山区".equals(text(main, R.id.address_location)));
    }

    @Test
    public void weatherLineAndIconFollowTheDistrict() {
        // Each row holds an area code, the district expected for it and the expected weather text;
        // the row index also picks the icon. For example, 440305 gives 南山区, 晴 and sun.
        String[][] cases = {{"440305", "南山区", "晴"}, {"110101", "东城区", "多云"}, {"310101", "黄浦区", "小雨"}};
        int[] icons = {R.mipmap.sun, R.mipmap.cloud, R.mipmap.rain};
        try {
            for (int i = 0; i < cases.length; i++) {
                System.setProperty("location.adCode", cases[i][0]);
                MainActivity main = home();
                String weather = cases[i][2];
                waitFor(() -> weather.equals(text(main, R.id.w_tv)));
                assertEquals(cases[i][1], text(main, R.id.address_location));
                ImageView icon = main.findViewById(R.id.w_img);
                assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        } finally {
            // Cleared in finally so a failed case cannot leave its area code for later tests.
            System.clearProperty("location.adCode");
        }
    }

    @Test
    public void familiesLoadedFirstOrSavedChosenNoneAsksToCreateOrJoin() {
        login();
        long first = family("老家", "客厅");
        long second = family("新家", "书房");
        // Only the first family gets a device and a scene, so seeing them proves which family was
        // loaded.
        device(first, "老家台灯", "1", 1);
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", "老家回家");
        scene.put("familyId", first);
        call("/intelligent-dw/app/scene/createScene", scene);

        MainActivity main = home();
        waitFor(() -> shows(main, "老家") && shows(main, "客厅") && shows(main, "老家台灯") && shows(main, "老家回家"));
        // With no saved choice, the first family becomes the current one and is also written to
        // the settings store.
        assertEquals(first, MyApplication.familyId);
        assertEquals(String.valueOf(first), SaveNote.getSettingNote(main, "family", "familyId"));

        // Setting the static id before opening stands for a previously saved choice, which wins
        // over the first family.
        MyApplication.familyId = second;  // the saved family
        MainActivity saved = home();
        waitFor(() -> shows(saved, "新家") && shows(saved, "书房"));
        assertFalse(shows(saved, "老家台灯"));

        login();
        // An id of -1 means no current family, so the activity offers a dialog to create or join
        // one.
        MyApplication.familyId = -1;
        MainActivity none = home();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.create_family_tv) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.create_family_tv).performClick();
        assertEquals(CreateFamilyActivity.class.getName(), started(none));
        // A fresh activity is opened because the first click left the dialog and activity behind.
        MainActivity none2 = home();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.join_family_tv).performClick();
        assertEquals(JoinFamilyToMobileActivity.class.getName(), started(none2));
    }

    @Test
    public void familyPickerSwitchesAndManagesLoggedOutAsksLogin() {
        login();
        long first = family("甲家", "客厅");
        long second = family("乙家", "卧室");
        device(first, "甲家空调", "1", 0);
        device(second, "乙家风扇", "1", 0);
        MainActivity main = home();
        waitFor(() -> shows(main, "甲家空调"));

        main.findViewById(R.id.homeName).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView families = picker.findViewById(R.id.family_recycler);
        // Position 1 is the second family created, so the click should switch to 乙家.
        families.performItemClick(families.getAdapter().getView(1, null, families), 1, 1);
        assertEquals("乙家", text(main, R.id.homeName));
        assertEquals(second, MyApplication.familyId);
        waitFor(() -> shows(main, "乙家风扇") && shows(main, "卧室") && !shows(main, "甲家空调"));
        // The view is rebuilt from the adapter, so the checked box reflects the picker's current
        // choice.
        assertTrue(((CheckBox) families.getAdapter().getView(1, null, families).findViewById(R.id.isChoose)).isChecked());

        picker.findViewById(R.id.rl_home_manager).performClick();
        assertEquals(FamilyListActivity.class.getName(), started(main));
        assertFalse(picker.isShowing());

        // A null member means logged out, so both the family name and the add button send the user
        // to login.
        MyApplication.member = null;
        MainActivity out = home();
        out.findViewById(R.id.homeName).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(out));
        out.findViewById(R.id.add_device_tv).performClick();
        assertEquals(LoginActivity.class.getName(), started(out));
    }

    @Test
    public void roomStripFiltersDevices() {
        loginWithFamily("客厅", "卧室", "书房");
        device(MyApplication.familyId, "客厅电视", "1", 1);
        device(MyApplication.familyId, "卧室台灯", "1", 2);
        // Inserted directly rather than through device(), so it carries no online flag and no
        // room.
        Map<String, Object> offline = new HashMap<>();
        offline.put("name", "门口灯");
        offline.put("tuyaDeviceId", "offline" + MyApplication.familyId);
        offline.put("deviceType", "1");
        offline.put("familyId", MyApplication.familyId);
        call("/intelligent-dw/app/device/insertDevice", offline);
        MainActivity main = home();
        waitFor(() -> shows(main, "客厅电视") && shows(main, "卧室台灯") && shows(main, "书房"));
        View empty = main.findViewById(R.id.device_message_ll);
        // Expected visible devices per strip position: room 1, room 2, the empty third room, then
        // position 0, which shows all of them.
        String[][] shown = {{"客厅电视"}, {"卧室台灯"}, {}, {"客厅电视", "卧室台灯"}};
        int[] rooms = {1, 2, 3, 0};
        for (int i = 0; i < rooms.length; i++) {
            cell(main, R.id.rooms_recycler_view, rooms[i], R.id.room_click_view).performClick();
            // A condition that holds at once, so the click's effects are checked right after
            // whatever waitFor does before its first check.
            waitFor(() -> true);
            List<String> names = new ArrayList<>(Arrays.asList(shown[i]));
            for (String name : new String[]{"客厅电视", "卧室台灯"}) {
                // Only the two named devices are checked; a device listed in the row must show,
                // any other must not.
                assertEquals(name + " in room " + rooms[i], names.contains(name), shows(main, name));
            }
            // The empty-state view shows only when the chosen room has none of the named devices,
            // as for room 3.
            assertEquals(names.isEmpty() ? View.VISIBLE : View.GONE, empty.getVisibility());
        }
        // the tiles tell an offline device from an online one
        waitFor(() -> shows(main, "门口灯"));
        RecyclerView grid = main.findViewById(R.id.device_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> tile = texts(grid.getChildAt(i));
            // Tiles mark a device without the online flag 未连接 and an online one 已连接.
            if (tile.contains("门口灯")) assertTrue(tile.toString(), tile.contains("未连接"));
            if (tile.contains("客厅电视")) assertTrue(tile.toString(), tile.contains("已连接"));
        }
    }

    @Test
    public void deviceTileOpensDetailLongPressDeletesLastTileAdds() {
        long familyId = loginWithFamily("客厅");
        JSONObject lamp = device(familyId, "书桌台灯", "1", 1);
        MainActivity main = home();
        waitFor(() -> shows(main, "书桌台灯"));

        cell(main, R.id.device_grid_view, 0, R.id.device_click_view).performClick();
        Intent detail = nextStarted(main);
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lamp.getLongValue("id"), detail.getLongExtra("id", 0));
        assertEquals("书桌台灯", detail.getStringExtra("name"));
        // With one device, position 1 is the trailing add tile, which opens device discovery like
        // the add button does.
        cell(main, R.id.device_grid_view, 1, R.id.device_click_view).performClick();
        assertEquals(AutoFindDeviceActivity.class.getName(), started(main));
        main.findViewById(R.id.add_device_tv).performClick();
        assertEquals(AutoFindDeviceActivity.class.getName(), started(main));

        Dialog before = ShadowDialog.getLatestDialog();
        cell(main, R.id.device_grid_view, 1, R.id.device_click_view).performLongClick();
        // A long press on the add tile opens no dialog, so the latest dialog is still the earlier
        // one.
        assertSame(before, ShadowDialog.getLatestDialog());   // the add tile is not deleted
        cell(main, R.id.device_grid_view, 0, R.id.device_click_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        waitFor(() -> !shows(main, "书桌台灯") && main.findViewById(R.id.device_message_ll).getVisibility() == View.VISIBLE);
        // Deleting from the tile removes the device on the backend, not only from the grid.
        assertEquals(0, ((JSONArray) call("/intelligent-dw/app/device/getDeviceList?familyId=" + familyId)).size());
    }

    /**
     * Calls the tile's listener with start, a progress change and stop, as a drag would, on the
     * first grid cell.
     */
    private static void slide(MainActivity main, int to) {
        SeekBar seek = (SeekBar) cell(main, R.id.device_grid_view, 0, R.id.device_seek);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seek);
        seek.setProgress(to);
        listener.onStopTrackingTouch(seek);
    }

    private static void afterTravel() {
        // Advances the main looper's clock so that a stop command delayed by the move's share of
        // travel time can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));  // 50 % of a 1 s travel
    }

    @Test
    public void sliderSendsOpenOrCloseThenStopAfterTravel() throws IOException {
        long familyId = loginWithFamily("客厅");
        JSONObject curtain = device(familyId, "卧室窗帘", "2", 0);
        String id = curtain.getString("id");
        String tid = curtain.getString("tuyaDeviceId");
        MainActivity main = home();
        waitFor(() -> shows(main, "卧室窗帘"));

        // over the device socket: "开,tid", and "停,tid" once the travel time has passed
        slide(main, 50);
        // Read by the assertions as two logs: commandsFor(tid) holds commands sent over the device
        // socket, and commandsFor(id) holds every command for the device.
        waitFor(() -> StandIns.backend().commandsFor(tid).size() == 1);
        assertEquals(Collections.singletonList("开"), StandIns.backend().commandsFor(tid));
        afterTravel();
        waitFor(() -> StandIns.backend().commandsFor(tid).size() == 2);
        assertEquals(Arrays.asList("开", "停"), StandIns.backend().commandsFor(id));

        // the socket closed meanwhile, before a move or before its stop: that command goes over
        // HTTP, and the next move opens a new socket
        MyApplication.socket.close();
        slide(main, 100);
        waitFor(() -> StandIns.backend().commandsFor(id).size() == 3);
        afterTravel();
        waitFor(() -> StandIns.backend().commandsFor(id).size() == 4);
        // This downward move uses a new socket, so the tid log reaches three entries: 开, 停, 关.
        slide(main, 50);
        waitFor(() -> StandIns.backend().commandsFor(tid).size() == 3);
        // Closed between the move and its stop, so that stop goes over HTTP and the id log reaches
        // 6 while the tid log stays at 3.
        MyApplication.socket.close();
        afterTravel();
        waitFor(() -> StandIns.backend().commandsFor(id).size() == 6);
        assertEquals(Arrays.asList("开", "停", "关"), StandIns.backend().commandsFor(tid));

        // no socket can be made: consoleDevice over HTTP
        int port = MyApplication.port;
        if (MyApplication.socket != null) MyApplication.socket.close();
        MyApplication.socket = null;
        // Port 1 makes opening a socket fail, so both commands of the final move go only to the
        // HTTP log.
        MyApplication.port = 1;
        try {
            slide(main, 0);
            waitFor(() -> StandIns.backend().commandsFor(id).size() == 7);
            afterTravel();
            waitFor(() -> StandIns.backend().commandsFor(id).size() == 8);
            assertEquals(Arrays.asList("开", "停", "开", "停", "关", "停", "关", "停"), StandIns.backend().commandsFor(id));
            assertEquals(Arrays.asList("开", "停", "关"), StandIns.backend().commandsFor(tid));
        } finally {
            // Restores the saved port in finally and leaves the socket null, so later tests do not
            // reuse a closed one.
            MyApplication.port = port;
            MyApplication.socket = null;
        }
    }

    @Test
    public void sceneCardSwitchFlipsStatusAndOpensDetail() {
        long familyId = loginWithFamily("客厅");
        Map<String, Object> body = new HashMap<>();
        body.put("name", "观影模式");
        body.put("familyId", familyId);
        long sceneId = ((JSONObject) call("/intelligent-dw/app/scene/createScene", body)).getLongValue("id");
        MainActivity main = home();
        // A newly created scene is shown as switched on.
        waitFor(() -> shows(main, "观影模式") && shows(main, "已开启"));

        cell(main, R.id.recycler_view, 0, R.id.witch_status).performClick();
        waitFor(() -> shows(main, "已关闭"));
        // The switch is also saved on the backend as status 0.
        waitFor(() -> ((JSONObject) call("/intelligent-dw/app/scene/findSceneDetail?sceneId=" + sceneId + "&familyId=" + familyId))
                .getIntValue("status") == 0);

        // the card that showed no device shows three slots once the scene has four
        Map<String, Object> four = new HashMap<>();
        four.put("id", sceneId);
        four.put("name", "观影模式");
        four.put("sceneDevices", Arrays.asList(SmartTabTest.task("窗帘", 1), SmartTabTest.task("台灯", 1),
                SmartTabTest.task("电视", 1), SmartTabTest.task("音箱", 1)));
        call("/intelligent-dw/app/scene/updateScene", four);
        // Leaving for the smart tab and coming back reloads the scenes, so the four-device update
        // shows up.
        main.findViewById(R.id.smart).performClick();
        main.findViewById(R.id.homepage_item).performClick();
        waitFor(() -> shows(main, "共4智能设备"));
        // With four devices the card shows three slots, the third being speed_image2.
        assertEquals(View.VISIBLE, cell(main, R.id.recycler_view, 0, R.id.speed_image2).getVisibility());

        cell(main, R.id.recycler_view, 0, R.id.scene_click_view).performClick();
        Intent intent = nextStarted(main);
        assertEquals(SceneDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sceneId, intent.getLongExtra("sceneId", 0));
        // The started intent is opened for real to check the detail page loads the same scene.
        SceneDetailActivity detail = open(SceneDetailActivity.class, intent);
        waitFor(() -> shows(detail, "观影模式"));
    }

    @Test
    public void recommendedProductOpensProductDetail() {
        // The first item of the newest-product list is the one the home tab recommends.
        JSONObject newest = ((JSONArray) call("/intelligent-dw/app/tbConceptualProduct/findNewConceptual?offset=0&limit=99999999")).getJSONObject(0);
        MainActivity main = home();
        waitFor(() -> newest.getString("conceptualProductName").equals(text(main, R.id.product_name)));
        // Both the recommendation block and the more link open the same product's detail page,
        // passing its id as a string extra.
        for (int id : new int[]{R.id.recommend_scene_ll, R.id.more_tv}) {
            main.findViewById(id).performClick();
            Intent intent = nextStarted(main);
            assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(newest.getString("id"), intent.getStringExtra("conceptualId"));
        }
    }
}
