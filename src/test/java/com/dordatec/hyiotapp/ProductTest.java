/*
 * Exercises the concept tab and product detail screens against the server's seeded products, on a
 * 2000dp-tall screen so that all grid tiles are among the laid-out children. conceptTab opens the
 * concept tab and drains intents the home tab started. tile finds a grid cell by its video name,
 * and detail taps that cell and opens the screen it starts. product, comments and counts read the
 * server's likes, comments and member totals for comparison. WeChat share and pay requests are
 * counted from log lines the SDK writes. Tests cover the login gate, refresh, detail fields,
 * liking, commenting, rewarding, sharing and the member's own lists.
 */
package com.dordatec.hyiotapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MainActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.ProductDetailActivity;
import com.dordatec.hyiotapp.activity.TabMyProductsActivity;
import com.dordatec.hyiotapp.fragment.TabMyCommentProductFragment;
import com.dordatec.hyiotapp.fragment.TabMyPayProductFragment;
import com.dordatec.hyiotapp.fragment.TabMyUpProductFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The concept tab and the products: grid, detail, thumbs up, comments, reward, share, my products. */
@Config(qualifiers = "w360dp-h2000dp")
public class ProductTest extends AppTest {
    /** The seeded products' video names, by id. */
    private static final String CURTAIN = "一键开合的窗帘", SCREEN = "一句话控制全屋", SENSOR = "室内环境随时看";
    /**
     * Indexed by conceptualId, so NAMES[1] is the curtain product and slot 0 is empty; the comment
     * test searches from id 1.
     */
    private static final String[] NAMES = {null, CURTAIN, SCREEN, SENSOR};

    /** MainActivity with the concept tab chosen and all products in its grid. */
    private static MainActivity conceptTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.conceptual_item).performClick();
        // the grid and the newest list come in two replies
        waitFor(() -> tile(main, CURTAIN) != null && tile(main, SCREEN) != null && tile(main, SENSOR) != null
                && ((RecyclerView) main.findViewById(R.id.conceptual_rv)).getChildCount() > 0);
        // nextStarted is drained until it returns null, so later checks see only intents that the
        // test's own taps start.
        while (nextStarted(main) != null) {
            // what the home tab started
        }
        return main;
    }

    /** The grid tile that shows the product's video name. */
    private static View tile(Activity main, String name) {
        // Only laid-out children are searched, so a tile that is not laid out is not found and
        // null is returned.
        RecyclerView grid = main.findViewById(R.id.rv_waterfall);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static String started(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        // Asserts that the next started activity has the given type and returns its conceptualId
        // extra as a string such as "1".
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("conceptualId");
    }

    /** Taps the product's tile on the concept tab and opens the detail screen the tap starts. */
    private static ProductDetailActivity detail(String name) {
        MainActivity main = conceptTab();
        // The tap goes to the rl1 view inside the tile.
        tile(main, name).findViewById(R.id.rl1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity detail = open(ProductDetailActivity.class, intent);
        // The wait ends once the detail screen shows the video name, that is, once its data has
        // loaded.
        waitFor(() -> shows(detail, name));
        return detail;
    }

    private static JSONObject product(int id) {
        // The server's detail for the product as seen by the current member; its isUp array holds
        // the product's likes.
        return (JSONObject) JSON.toJSON(call("/intelligent-dw/app/tbConceptualProduct/findUnConceptual?conceptualId=" + id
                + "&userId=" + MyApplication.member.getMemberId()));
    }

    private static JSONArray comments(int id) {
        return (JSONArray) JSON.toJSON(call("/intelligent-dw/app/tbComment/queryCommentToConceptualId?conceptualId=" + id));
    }

    /** The member's liked, commented and rewarded counts as the server keeps them. */
    private static JSONObject counts() {
        return (JSONObject) JSON.toJSON(call("/intelligent-dw/app/tbThembUp/findThembUpCount?userId=" + MyApplication.member.getMemberId()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int topIcon(TextView view) {
        // Index 1 of the compound drawables is the top one; its resource id tells which like icon
        // is shown.
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** Requests handed to the WeChat SDK (it answers false here: no WeChat app, so it logs the refusal). */
    private static int weChatRequests() {
        // Counts log entries whose tag starts with MicroMsg.SDK and whose message starts with
        // sendReq. Tests compare counts before and after an action.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("MicroMsg.SDK") && item.msg.startsWith("sendReq")) {
                n++;
            }
        }
        return n;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // One touch event at x 100 and the given y, with down and event time both now, dispatched
        // straight to the view.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void conceptTabListsRefreshesAndOpensDetailBehindLoginGate() {
        MainActivity main = conceptTab();
        RecyclerView newest = main.findViewById(R.id.conceptual_rv);
        // The first row of the newest list is the sensor product, and the curtain tile shows its
        // author's name.
        assertEquals(SENSOR, texts(newest.getChildAt(0)).get(0));
        assertTrue(texts(tile(main, CURTAIN)).contains("产品小王"));

        // logged out: a tap opens the login screen, and so does the detail screen itself
        tile(main, CURTAIN).findViewById(R.id.rl1).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logged out, the tile tap starts only the login screen; the null that follows shows no
        // detail screen was started as well.
        assertNull(nextStarted(main));
        // Opening the detail screen directly with conceptualId 1 also sends the user to login.
        ProductDetailActivity gated = open(ProductDetailActivity.class,
                new Intent(main, ProductDetailActivity.class).putExtra("conceptualId", "1"));
        assertEquals(LoginActivity.class.getName(), nextStarted(gated).getComponent().getClassName());
        // back from the login screen without logging in: like, comment and share lead there again
        gated.findViewById(R.id.up_thumb).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(gated).getComponent().getClassName());
        ((EditText) gated.findViewById(R.id.comment_content)).setText("期待上市");
        gated.findViewById(R.id.post_comment).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(gated).getComponent().getClassName());
        gated.findViewById(R.id.fx).performClick();
        // The share dialog's first option leads to login too.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(gated).getComponent().getClassName());

        login();
        tile(main, CURTAIN).findViewById(R.id.rl1).performClick();
        // After login the same tap starts the detail screen with id 1, and the first newest row
        // starts it with id 3.
        assertEquals("1", started(main, ProductDetailActivity.class));
        newest.getChildAt(0).performClick();
        assertEquals("3", started(main, ProductDetailActivity.class));

        // pull to refresh shows what changed on the server since
        String before = text(tile(main, SENSOR), R.id.up_count);
        Map<String, Object> thumb = new HashMap<>();
        thumb.put("conceptualId", 3);
        call("/intelligent-dw/app/tbThembUp/addUpThemb", thumb);
        String now = String.valueOf(product(3).getJSONArray("isUp").size());
        // The server's like count for product 3 must now be one more than the tile shows.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(now));
        View refresh = main.findViewById(R.id.refreshlayout);
        // A drag down from y 100 to 400, followed by two seconds of main-looper time, triggers the
        // refresh.
        touch(refresh, MotionEvent.ACTION_DOWN, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 400);
        touch(refresh, MotionEvent.ACTION_UP, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The tile is looked up again after the refresh and must show the server's new count.
        waitFor(() -> tile(main, SENSOR) != null && now.equals(text(tile(main, SENSOR), R.id.up_count)));
    }

    @Test
    public void detailShowsProductAuthorCountsVideoAndTogglesInfo() {
        login();
        ProductDetailActivity detail = detail(CURTAIN);
        assertEquals("智能窗帘电机", text(detail, R.id.product_name));
        assertEquals("2021-06-30", text(detail, R.id.up_time));
        assertEquals("窗帘研发组", text(detail, R.id.r_d_team));
        // The seeded amount appears in its double form, 120000.0.
        assertEquals("120000.0", text(detail, R.id.r_d_money));
        assertEquals("示例智能科技", text(detail, R.id.r_d_company));
        assertEquals("示例家居", text(detail, R.id.collaborate_company));
        assertEquals("产品小王", text(detail, R.id.userName));
        assertEquals("共发布3视频", text(detail, R.id.product_count));
        // The like count on screen must equal the size of the server's isUp list, and the comment
        // count must equal the server's comment list size once loaded.
        assertEquals(String.valueOf(product(1).getJSONArray("isUp").size()), text(detail, R.id.up_thumb));
        String commentCount = String.valueOf(comments(1).size());
        waitFor(() -> commentCount.equals(text(detail, R.id.comment)));
        JZVideoPlayerStandard player = detail.findViewById(R.id.jzplayerview);
        // The player's current data source is the product's video address.
        assertEquals("https://api.example/video/product1.mp4", JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));

        View info = detail.findViewById(R.id.sl);
        // The info block starts hidden, and each tap on openMessage toggles it.
        assertEquals(View.GONE, info.getVisibility());
        detail.findViewById(R.id.openMessage).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        detail.findViewById(R.id.openMessage).performClick();
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void thumbsUpAndCancelChangeIconCountAndServer() {
        login();
        ProductDetailActivity detail = detail(SCREEN);
        TextView up = detail.findViewById(R.id.up_thumb);
        int before = Integer.parseInt(up.getText().toString());
        // Before the like, the count is read and the unliked icon is shown.
        assertEquals(R.mipmap.dianzan, topIcon(up));

        up.performClick();
        // A like raises the count by one, switches to the liked icon, adds one isUp entry on the
        // server and gives the member a tCount of 1.
        waitFor(() -> up.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(R.mipmap.dianzb, topIcon(up));
        assertEquals(before + 1, product(2).getJSONArray("isUp").size());
        assertEquals(1, counts().getIntValue("tCount"));
        // opened again, the screen knows the member liked it
        ProductDetailActivity again = open(ProductDetailActivity.class, detail.getIntent());
        waitFor(() -> shows(again, SCREEN));
        assertEquals(R.mipmap.dianzb, topIcon(again.findViewById(R.id.up_thumb)));

        // A second tap cancels the like: the count, icon, server list and member total all go
        // back.
        up.performClick();
        waitFor(() -> up.getText().toString().equals(String.valueOf(before)));
        assertEquals(R.mipmap.dianzan, topIcon(up));
        assertEquals(before, product(2).getJSONArray("isUp").size());
        assertEquals(0, counts().getIntValue("tCount"));
    }

    @Test
    public void commentChecksEmptyPostsAndLists() {
        login();
        int id = 1;
        // Picks the first seeded product that has no comments yet, so the counts below start from
        // zero. For example, if product 1 already has comments, id moves to 2.
        while (id < NAMES.length && comments(id).size() > 0) {
            id++;
        }
        assertTrue("a product without comments", id < NAMES.length);
        ProductDetailActivity detail = detail(NAMES[id]);
        TextView count = detail.findViewById(R.id.comment);
        // With no comments, tapping the count only toasts.
        count.performClick();
        assertEquals("无评论", ShadowToast.getTextOfLatestToast());

        View post = detail.findViewById(R.id.post_comment);
        // The post button is hidden while the input is empty. A click on it still checks the input
        // and posts nothing.
        assertEquals(View.GONE, post.getVisibility());
        post.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments(id).size());

        EditText input = detail.findViewById(R.id.comment_content);
        input.setText("期待上市");
        // Typing makes the post button visible.
        assertEquals(View.VISIBLE, post.getVisibility());
        post.performClick();
        // After posting, the count reaches 1, the input is cleared and the button hides again.
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, post.getVisibility());
        assertEquals("期待上市", comments(id).getJSONObject(0).getString("commentContent"));
        assertEquals(1, counts().getIntValue("cCount"));

        count.performClick();
        // Tapping the count now opens a dialog listing comments, with the count heading and the
        // commenter's nickname.
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        View root = list.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("期待上市"));
        assertTrue(texts(root).contains("评论数：(1)"));
        assertTrue(texts(root).contains("测试用户"));
    }

    @Test
    public void rewardNeedsAmountAboveZeroAndFetchesOrder() {
        login();
        ProductDetailActivity detail = detail(CURTAIN);
        detail.findViewById(R.id.ds).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        EditText amount = pay.findViewById(R.id.params_value);
        View submit = pay.findViewById(R.id.submit);

        // The WeChat request count is read before any attempt, so refused amounts can be shown to
        // send nothing.
        int requests = weChatRequests();
        amount.setText("0");
        submit.performClick();
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        amount.setText(".");
        submit.performClick();
        // A lone dot is refused with the same message. The toast count shows a new toast was
        // raised, since the text alone would match the earlier one.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
        assertEquals(requests, weChatRequests());

        // a typed amount: the order is fetched, the pay request handed to WeChat, the dialog closed
        amount.setText("12.5");
        submit.performClick();
        waitFor(() -> !pay.isShowing());
        assertEquals(requests + 1, weChatRequests());
        // a preset wins over the typed amount
        detail.findViewById(R.id.ds).performClick();
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.bt_low).performClick();
        // bt_low empties the text field, yet submit still goes through and sends a second request.
        assertEquals("", amount.getText().toString());
        submit.performClick();
        waitFor(() -> !pay.isShowing());
        assertEquals(requests + 2, weChatRequests());
    }

    @Test
    public void shareToFriendAndMomentsHandsRequestToWeChat() {
        login();
        ProductDetailActivity detail = detail(SENSOR);
        int requests = weChatRequests();
        detail.findViewById(R.id.fx).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_take_photo).performClick();
        // The first option closes the share dialog at once.
        assertFalse(share.isShowing());
        // built on a worker thread once the thumbnail is loaded, then handed to the SDK
        waitFor(() -> weChatRequests() == requests + 1);

        detail.findViewById(R.id.fx).performClick();
        assertTrue(share.isShowing());
        // The reopened dialog's second option sends another request.
        share.findViewById(R.id.tv_take_pic).performClick();
        waitFor(() -> weChatRequests() == requests + 2);
        // the request's title and description are the shown video name and product name
        assertEquals(SENSOR, text(detail, R.id.product_video_name));
        assertEquals("温湿度传感器", text(detail, R.id.product_name));
    }

    private static View page(TabMyProductsActivity tabs, Class<? extends Fragment> type) {
        // Returns the root view of the first fragment of the given type; the caller casts it to
        // RecyclerView. It fails when no such fragment is present.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void myLikedCommentedRewardedProductsOpenDetail() {
        login();
        // Seeds a like on product 1, a comment on product 2 and a 20.0 order for product 3 through
        // one map. Clearing it before the order drops conceptualId and commentContent.
        Map<String, Object> body = new HashMap<>();
        body.put("conceptualId", 1);
        call("/intelligent-dw/app/tbThembUp/addUpThemb", body);
        body.put("conceptualId", 2);
        body.put("commentContent", "好产品");
        call("/intelligent-dw/app/tbComment/addUnComment", body);
        body.clear();
        body.put("orderPrice", "20.0");
        body.put("productId", 3);
        body.put("memberId", MyApplication.member.getMemberId());
        assertNotNull(call("/intelligent-dw/app/tbConceptualProduct/findOrder", body));

        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.my_page).performClick();
        waitFor(() -> main.findViewById(R.id.up_click_ll) != null);
        // Drains what the home tab started, so nextStarted below returns the counter's intent.
        while (nextStarted(main) != null) {
            // what the home tab started
        }
        main.findViewById(R.id.up_click_ll).performClick();
        TabMyProductsActivity tabs = open(TabMyProductsActivity.class, nextStarted(main));
        ViewPager pager = tabs.findViewById(R.id.view_pager);
        // The likes page comes first. Its single row is the curtain product, and a tap opens its
        // detail with id 1.
        assertEquals(0, pager.getCurrentItem());
        RecyclerView liked = (RecyclerView) page(tabs, TabMyUpProductFragment.class);
        waitFor(() -> liked.getChildCount() == 1 && texts(liked).contains(CURTAIN));
        liked.getChildAt(0).performClick();
        assertEquals("1", started(tabs, ProductDetailActivity.class));

        // The middle tab header switches the pager to index 1, the comments list.
        tabs.findViewById(R.id.ll_my_recommend_scene).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView commented = (RecyclerView) page(tabs, TabMyCommentProductFragment.class);
        waitFor(() -> commented.getChildCount() == 1 && texts(commented).contains(SCREEN));
        commented.getChildAt(0).performClick();
        assertEquals("2", started(tabs, ProductDetailActivity.class));

        // nothing is paid here, so the rewarded tab stays empty
        main.findViewById(R.id.pay_click_ll).performClick();
        TabMyProductsActivity rewardedTabs = open(TabMyProductsActivity.class, nextStarted(main));
        // Opened from the reward counter, the pager starts on index 2.
        assertEquals(2, ((ViewPager) rewardedTabs.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView rewarded = (RecyclerView) page(rewardedTabs, TabMyPayProductFragment.class);
        RecyclerView besides = (RecyclerView) page(rewardedTabs, TabMyCommentProductFragment.class);
        // The comments page is awaited first, as a sign the lists have loaded, before the reward
        // list is checked to be empty.
        waitFor(() -> besides.getChildCount() == 1);
        assertEquals(0, rewarded.getAdapter().getItemCount());
    }
}
