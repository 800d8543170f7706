/*
 * Covers two member screens under Robolectric. In the first, a second registered member sends a
 * join request to the logged-in member's family. The request must appear in the message center and
 * open in a detail screen where refusing closes it and accepting adds the requester to the family.
 * In the second, the feedback screen loads its type list, counts typed characters, rejects missing
 * content or contact, and sends a valid report. Results are checked on screen and, where they
 * apply, against the server's data.
 */
package com.dordatec.hyiotapp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.BaseActivity;
import com.dordatec.hyiotapp.activity.FeekBackActivity;
import com.dordatec.hyiotapp.activity.MessageCenterActivity;
import com.dordatec.hyiotapp.activity.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message center with a join request accepted, and feedback. */
public class MessageTest extends AppTest {

    @Test
    public void messageCenterListsJoinRequestAndAcceptAddsRequester() {
        long familyId = loginWithFamily("客厅");
        String mobile = newMobile();
        // A second member is registered with the backend, so the join request comes from someone
        // other than the logged-in member.
        JSONObject requester = StandIns.backend().registerMember(mobile, "pass1234", "申请人");
        // The request names the logged-in member's family and is sent with the requester's own
        // token.
        BaseActivity.sendQuery("https://api.example/intelligent-dw/app/message/sendMessageToFamilyId?familyId=" + familyId
                + "&memberId=" + requester.getLong("memberId"), "{}", requester.getString("token"));

        MessageCenterActivity center = open(MessageCenterActivity.class);
        ListView list = center.findViewById(R.id.message_list_view);
        // Exactly one row is expected, the join request just sent.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        TextView title = row.findViewById(R.id.messageTitle);
        assertEquals("加入家庭申请", title.getText().toString());
        String body = ((TextView) row.findViewById(R.id.messageBody)).getText().toString();
        assertTrue(body.contains(mobile));
        // The title's left compound drawable is compared by resource id.
        assertEquals(R.mipmap.news_icon_black, shadowOf(title.getCompoundDrawables()[0]).getCreatedFromResId());

        list.performItemClick(row, 0, 0);
        Intent intent = nextStarted(center);
        // The same start intent is opened twice: the first screen is refused and must finish, the
        // second is used to accept.
        MessageDetailActivity refuse = open(MessageDetailActivity.class, intent);
        refuse.findViewById(R.id.bt_not).performClick();
        assertTrue(refuse.isFinishing());
        MessageDetailActivity detail = open(MessageDetailActivity.class, intent);
        assertTrue(shows(detail, body));
        // The accept and refuse bar is visible for a join request.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.is_show_ll).getVisibility());
        detail.findViewById(R.id.bt_yes).performClick();
        waitForToast("加入完成");
        // The family's member list is fetched from the server and searched, as JSON text, for the
        // requester's id.
        String members = JSON.toJSONString(call("/intelligent-dw/app/familyMember/getFamilyMember?familyId=" + familyId));
        assertTrue(members.contains("\"memberId\":" + requester.getLong("memberId")));
    }

    @Test
    public void feedbackChecksCountsAndSends() {
        String mobile = login().getMobile();
        FeekBackActivity feedback = open(FeekBackActivity.class);
        Spinner types = feedback.findViewById(R.id.s_feekback);
        // The spinner is filled after loading, so the wait needs both all four types and the first
        // one selected.
        waitFor(() -> types.getAdapter().getCount() == 4 && types.getSelectedItemPosition() == 0);
        assertTrue(texts(types).contains("设备故障"));

        EditText message = feedback.findViewById(R.id.feekback_message);
        TextView count = feedback.findViewById(R.id.count);
        message.setText("门锁无法打开");
        // The counter shows typed characters out of 200; six characters give 6/200.
        assertEquals("6/200", count.getText().toString());
        message.setText(String.join("", Collections.nCopies(200, "长")));
        assertEquals("内容过长了", ShadowToast.getTextOfLatestToast());
        // After the 200-character text draws the too-long toast, the counter keeps its earlier
        // value of 6/200.
        assertEquals("6/200", count.getText().toString());

        message.setText("");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        message.setText("门锁无法打开");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        EditText contact = feedback.findViewById(R.id.contact);
        // After this toast the contact field holds the member's mobile, and the next submit goes
        // through with it.
        assertEquals(mobile, contact.getText().toString());

        feedback.findViewById(R.id.submit).performClick();
        waitForToast("谢谢您的反馈");
        assertTrue(feedback.isFinishing());
    }
}
