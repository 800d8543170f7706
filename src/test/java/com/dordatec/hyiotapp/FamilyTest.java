/*
 * Walks through the family screens against the StandIns backend: the family list and its
 * create-or-join dialog, a family's detail, member detail, adding a member by phone, creating a
 * family and joining one. Extra members are registered straight on the backend and added through
 * the server API. Some tests swap MyApplication.member to act as another person, because call
 * sends whichever member's token is current. Outcomes are checked on screen and then read back
 * from the server through members and roleOf. These tests use role 1 for the creator, 2 for an
 * administrator and 3 for a plain member.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.CreateFamilyActivity;
import com.dordatec.hyiotapp.activity.FamilyDetailActivity;
import com.dordatec.hyiotapp.activity.FamilyListActivity;
import com.dordatec.hyiotapp.activity.FamilyMemberDetailActivity;
import com.dordatec.hyiotapp.activity.FamilyMemberPhoneInputActivity;
import com.dordatec.hyiotapp.activity.FamilyRoomsListActivity;
import com.dordatec.hyiotapp.activity.JoinFamilyToMobileActivity;
import com.dordatec.hyiotapp.activity.MapViewAddressActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.entity.MemberLoginEntity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The family list, a family's detail, its members, adding by phone, creating and joining. */
public class FamilyTest extends AppTest {

    /** Another registered member (not logged in on the app). */
    private static JSONObject register(String nickName) {
        // Returns the backend's member record, whose "mobile" and "id" the tests use; the app's
        // login stays unchanged.
        return StandIns.backend().registerMember(newMobile(), "pass1234", nickName);
    }

    private static JSONArray members(long familyId) {
        // JSON.toJSON turns the reply's data into JSON, and the cast expects the member list to be
        // an array.
        return (JSONArray) JSON.toJSON(call("/intelligent-dw/app/familyMember/getFamilyMember?familyId=" + familyId));
    }

    private static Integer roleOf(long familyId, long memberId) {
        // Yields null when the member is not in the family, which the removal checks rely on.
        for (Object o : members(familyId)) {
            if (((JSONObject) o).getLongValue("memberId") == memberId) return ((JSONObject) o).getInteger("familyRole");
        }
        return null;
    }

    private static void addByPhone(long familyId, String mobile, int role) {
        // Adds a registered member by mobile with the given role, sent under the current member's
        // token.
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("role", role);
        body.put("familyId", familyId);
        call("/intelligent-dw/app/familyMember/addFamilyMemberByPhoneNum", body);
    }

    /** Taps the row (family_click_view) of a list that shows the text. */
    private static void clickRow(ViewGroup list, String text) {
        // Shared by the family, member and dialog lists, whose rows all carry family_click_view;
        // the first matching row is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).findViewById(R.id.family_click_view).performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    /** Scrolls the room list until the room shows, and ticks its box. */
    private static void tick(ListView rooms, String room) {
        // A ListView only holds views for its visible rows, so each position is selected and the
        // looper idled to lay it out before the children are searched.
        for (int p = 0; p < rooms.getCount(); p++) {
            rooms.setSelection(p);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < rooms.getChildCount(); i++) {
                if (texts(rooms.getChildAt(i)).contains(room)) {
                    // The tick goes to the row's isChoose box, not to the row.
                    rooms.getChildAt(i).findViewById(R.id.isChoose).performClick();
                    return;
                }
            }
        }
        fail("no room " + room);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The family list as the home page opens it, with the member's family tapped: its detail screen. */
    private static FamilyDetailActivity openDetail(String familyName) {
        // Opened with its default intent; the list loads asynchronously, hence the wait.
        FamilyListActivity list = open(FamilyListActivity.class);
        waitFor(() -> shows(list, familyName));
        clickRow(list.findViewById(R.id.family_list_recycler), familyName);
        return open(FamilyDetailActivity.class, nextStarted(list));
    }

    @Test
    public void familyListShowsCountsOpensDetailAndCreateOrJoin() {
        long familyId = loginWithFamily("客厅", "卧室");
        Map<String, Object> device = new HashMap<>();
        device.put("name", "智能灯");
        device.put("tuyaDeviceId", "lamp" + familyId);
        device.put("deviceType", "1");
        device.put("familyId", familyId);
        call("/intelligent-dw/app/device/insertDevice", device);
        // Role 3 makes this a plain member, so together with the creator the family counts two
        // members.
        addByPhone(familyId, register("成员").getString("mobile"), 3);

        FamilyListActivity list = open(FamilyListActivity.class);
        // The summary counts the creator and the added member, and the single device.
        waitFor(() -> shows(list, "全部2个成员，1个设备"));
        clickRow(list.findViewById(R.id.family_list_recycler), "我的家");
        Intent detail = nextStarted(list);
        assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
        FamilyDetailActivity screen = open(FamilyDetailActivity.class, detail);
        // The two rooms and the location are the ones loginWithFamily set.
        assertTrue(shows(screen, "我的家") && shows(screen, "2个房间") && shows(screen, "1个设备")
                && shows(screen, "广东省深圳市南山区"));

        click(list, R.id.create_family_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing create dismisses the dialog and starts CreateFamilyActivity.
        dialog.findViewById(R.id.create_family_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(CreateFamilyActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // The dialog is opened again because the first choice closed it.
        click(list, R.id.create_family_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.join_family_tv).performClick();
        assertEquals(JoinFamilyToMobileActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void familyDetailShowsRolesRenamesAndOpensRoomsMapAndAddMember() {
        long familyId = loginWithFamily("客厅");
        addByPhone(familyId, register("管理员甲").getString("mobile"), 2);
        FamilyDetailActivity detail = openDetail("我的家");
        waitFor(() -> shows(detail, "管理员甲"));
        // The creator's nickname, "测试用户", comes from login.
        assertTrue(shows(detail, "家庭所有者") && shows(detail, "管理员") && shows(detail, "测试用户"));

        click(detail, R.id.rl_family_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText field = rename.findViewById(R.id.familyName);
        // The rename prompt opens filled with the current name.
        assertEquals("我的家", field.getText().toString());
        field.setText("新名字的家");
        rename.findViewById(R.id.bt_yes).performClick();
        waitFor(() -> shows(detail, "新名字的家"));
        assertFalse(rename.isShowing());
        // Index 0 is enough because the fresh member has only this family.
        JSONObject family = ((JSONArray) JSON.toJSON(call("/intelligent-dw/app/family/getMyFamilyList"))).getJSONObject(0);
        assertEquals("新名字的家", family.getString("name"));

        click(detail, R.id.room_click_view);
        FamilyRoomsListActivity rooms = open(FamilyRoomsListActivity.class, nextStarted(detail));
        waitFor(() -> shows(rooms, "客厅"));

        click(detail, R.id.rl_bt);
        Intent mapIntent = nextStarted(detail);
        assertEquals(MapViewAddressActivity.class.getName(), mapIntent.getComponent().getClassName());
        MapViewAddressActivity map = open(MapViewAddressActivity.class, mapIntent);
        // The map screen already shows the new name, not the one the family was created with.
        assertTrue(shows(map, "新名字的家"));
        assertTrue(shows(map, "广东省深圳市南山区"));

        click(detail, R.id.add_member);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        // The add-member dialog's tv_take_pic entry starts the phone input screen with the
        // family's id as an extra.
        Intent add = nextStarted(detail);
        assertEquals(FamilyMemberPhoneInputActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(familyId, add.getLongExtra("familyId", 0));
    }

    @Test
    public void memberDetailShowsRoleAndMaskedMobileRemovesAndLeaves() {
        long familyId = loginWithFamily("客厅");
        MemberLoginEntity owner = MyApplication.member;
        JSONObject admin = register("管理员乙");
        JSONObject plain = register("成员丙");
        addByPhone(familyId, admin.getString("mobile"), 2);
        addByPhone(familyId, plain.getString("mobile"), 3);
        FamilyDetailActivity detail = openDetail("我的家");
        waitFor(() -> shows(detail, "管理员乙"));

        // the owner removes the administrator
        clickRow(detail.findViewById(R.id.family_list_recycler), "管理员乙");
        FamilyMemberDetailActivity member = open(FamilyMemberDetailActivity.class, nextStarted(detail));
        String mobile = admin.getString("mobile");
        // A newMobile number such as 13900000042 is shown as 139****0042: the first three digits,
        // four stars, then everything from index 7.
        assertTrue(shows(member, mobile.substring(0, 3) + "****" + mobile.substring(7)));
        assertTrue(shows(member, "管理员乙") && shows(member, "移除成员"));
        ImageView role = member.findViewById(R.id.rb01);
        // For an administrator the rb01 image is the kai mipmap.
        assertEquals(R.mipmap.kai, shadowOf(role.getDrawable()).getCreatedFromResId());
        click(member, R.id.delete_member);
        waitForToast("移除成功");
        // The removal is checked on the server, where roleOf now finds no entry.
        assertEquals(null, roleOf(familyId, admin.getLongValue("id")));

        // the owner's own entry offers leaving, which the server refuses to the creator
        clickRow(detail.findViewById(R.id.family_list_recycler), "测试用户");
        FamilyMemberDetailActivity self = open(FamilyMemberDetailActivity.class, nextStarted(detail));
        assertTrue(shows(self, "离开家庭"));
        // On the creator's own entry it is the rb00 image that shows kai.
        assertEquals(R.mipmap.kai, shadowOf(((ImageView) self.findViewById(R.id.rb00)).getDrawable()).getCreatedFromResId());
        click(self, R.id.delete_member);
        // The refusal comes from the server and reaches the test as a toast.
        waitForToast("不能移除家庭创建者");

        // a plain member leaves the family
        MyApplication.member = JSON.parseObject(plain.toJSONString(), MemberLoginEntity.class);
        // With the plain member now current, call and every screen opened from here use that
        // member's token.
        FamilyDetailActivity own = openDetail("我的家");
        waitFor(() -> shows(own, "成员丙"));
        clickRow(own.findViewById(R.id.family_list_recycler), "成员丙");
        FamilyMemberDetailActivity leave = open(FamilyMemberDetailActivity.class, nextStarted(own));
        assertTrue(shows(leave, "离开家庭"));
        click(leave, R.id.delete_member);
        waitForToast("移除成功");
        // The plain member now has no family at all.
        assertEquals(0, ((JSONArray) JSON.toJSON(call("/intelligent-dw/app/family/getMyFamilyList"))).size());
        MyApplication.member = owner;
        // Switched back, the owner is still in the family with role 1.
        assertEquals(Integer.valueOf(1), roleOf(familyId, owner.getId()));
    }

    @Test
    public void addMemberByPhoneWithRole() {
        long familyId = loginWithFamily("客厅");
        FamilyDetailActivity detail = openDetail("我的家");
        click(detail, R.id.add_member);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        Intent intent = nextStarted(detail);
        FamilyMemberPhoneInputActivity input = open(FamilyMemberPhoneInputActivity.class, intent);
        EditText mobile = input.findViewById(R.id.input_mobile);

        // A seven-digit number gets the format toast.
        mobile.setText("1380000");
        click(input, R.id.submit);
        waitForToast("请输入正确的手机号码");
        // A fresh newMobile number has no member on the backend, so it is refused.
        mobile.setText(newMobile());
        click(input, R.id.submit);
        waitForToast("该手机号未注册");

        JSONObject plain = register("普通甲");
        mobile.setText(plain.getString("mobile"));
        // ll_click_01 picks the plain-member role, which the check below confirms as 3.
        click(input, R.id.ll_click_01);
        click(input, R.id.submit);
        waitForToast("操作成功");
        assertTrue(input.isFinishing());
        assertEquals(Integer.valueOf(3), roleOf(familyId, plain.getLongValue("id")));

        // the first option (administrator) is the one chosen when the screen opens
        JSONObject admin = register("管理甲");
        // Reopened from the same intent with no option tapped, to see which role it chooses by
        // default.
        FamilyMemberPhoneInputActivity again = open(FamilyMemberPhoneInputActivity.class, intent);
        ((EditText) again.findViewById(R.id.input_mobile)).setText(admin.getString("mobile"));
        click(again, R.id.submit);
        // Waited on instead of a toast; role 2 on the server shows the default choice.
        waitFor(again::isFinishing);
        assertEquals(Integer.valueOf(2), roleOf(familyId, admin.getLongValue("id")));
    }

    @Test
    public void createFamilyWithLocatedAddressAndTickedRooms() {
        login();
        FamilyListActivity list = open(FamilyListActivity.class);
        click(list, R.id.create_family_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_family_tv).performClick();
        CreateFamilyActivity create = open(CreateFamilyActivity.class, nextStarted(list));
        EditText location = create.findViewById(R.id.familyAddressET);
        // The address field fills in asynchronously and is then disabled for editing.
        waitFor(() -> "南山区".equals(location.getText().toString()));
        assertFalse(location.isEnabled());

        ((EditText) create.findViewById(R.id.familyNameET)).setText("海边的家");
        ListView rooms = create.findViewById(R.id.rooms_list_view);
        // Ticked in this order, and the server's roomList keeps that order.
        tick(rooms, "客厅");
        tick(rooms, "厨房");
        click(create, R.id.create_family_tv);
        waitFor(create::isFinishing);

        JSONObject family = ((JSONArray) JSON.toJSON(call("/intelligent-dw/app/family/getMyFamilyList"))).getJSONObject(0);
        assertEquals("海边的家", family.getString("name"));
        assertEquals("南山区", family.getString("location"));
        assertEquals("22.5431", family.getString("latitude"));
        JSONArray roomList = family.getJSONArray("roomList");
        assertEquals(2, roomList.size());
        assertEquals("客厅", roomList.getJSONObject(0).getString("name"));
        assertEquals("厨房", roomList.getJSONObject(1).getString("name"));
        // The creator of the new family gets role 1.
        assertEquals(Integer.valueOf(1), roleOf(family.getLongValue("id"), MyApplication.member.getId()));
    }

    @Test
    public void joinFamilyByMemberMobileThenApprovalPushCloses() {
        long familyId = loginWithFamily("客厅");
        MemberLoginEntity owner = MyApplication.member;
        // A second login makes the requester the current member, while owner keeps the first
        // member's record for the later switches.
        MemberLoginEntity requester = login();
        // push started and its client id bound, as the app and LoginActivity do
        MyApplication.CID = null;
        // CID is cleared first so the wait sees the id delivered after this initialize.
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        waitFor(() -> MyApplication.CID != null);
        Map<String, Object> cid = new HashMap<>();
        cid.put("cid", MyApplication.CID);
        // Sent while the requester is current, so the client id is bound to the requester.
        call("/intelligent-dw/app/memberInfo/bindCid", cid);

        FamilyListActivity list = open(FamilyListActivity.class);
        click(list, R.id.create_family_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.join_family_tv).performClick();
        JoinFamilyToMobileActivity join = open(JoinFamilyToMobileActivity.class, nextStarted(list));
        EditText mobile = join.findViewById(R.id.input_mobile);
        mobile.setText("1390000");
        click(join, R.id.submit);
        // A seven-digit number is refused with this toast before any family is listed.
        waitForToast("请输入需要加入的家庭其中一个成员的手机号");

        mobile.setText(owner.getMobile());
        click(join, R.id.submit);
        // The family choice dialog appears only after the lookup answers, so the test waits until
        // it shows the family name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("我的家"));
        Dialog choose = ShadowDialog.getLatestDialog();
        clickRow(choose.findViewById(R.id.family_recycler), "我的家");
        choose.findViewById(R.id.send_message_tv).performClick();
        View families = choose.findViewById(R.id.show_family_ll);
        // Hiding show_family_ll marks the request as sent.
        waitFor(() -> families.getVisibility() == View.GONE);

        // the owner finds the request and accepts it
        MyApplication.member = owner;
        // Index 0 is taken as the join request: its type is expected to be 3 and its
        // executeFamilyId this family.
        JSONObject request = ((JSONArray) JSON.toJSON(call("/intelligent-dw/app/message/getNoticeMessageList"))).getJSONObject(0);
        assertEquals(3, request.getIntValue("type"));
        assertEquals(familyId, request.getLongValue("executeFamilyId"));
        Map<String, Object> accept = new HashMap<>();
        accept.put("executeFamilyId", request.getLong("executeFamilyId"));
        accept.put("sendMessageMan", request.getLong("sendMessageMan"));
        // Accepting is done through the API as the owner, using the request's family and sender.
        call("/intelligent-dw/app/familyMember/addFamilyMemberByUserId", accept);
        // Switched back before waiting, so the current member is the requester again.
        MyApplication.member = requester;

        // The approval reaches the join screen that is still open, which toasts, closes and
        // dismisses its dialog.
        waitForToast("通过");
        assertTrue(join.isFinishing());
        assertFalse(choose.isShowing());
        // The accepted requester joins as a plain member.
        assertEquals(Integer.valueOf(3), roleOf(familyId, requester.getId()));
    }
}
