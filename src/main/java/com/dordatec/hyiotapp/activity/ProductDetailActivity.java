/*
 * Shows the detail screen for one conceptual product: its video, facts, author, comments and like
 * count, plus a tip payment and WeChat sharing. onCreate binds the views, registers with WeChat,
 * then initView builds three bottom dialogs (tip, comments, share target) and sends a detail
 * request and a comment request through the inherited sendPost. Each reply reaches success
 * together with its request path, and success compares that path with known strings to pick which
 * widgets to update. Fields such as canLike, bigDecimal, list, sceneType and commentCount carry
 * state between the click handlers, the dialogs and the replies. A single onClick routes taps from
 * both the screen and the tip dialog by view id.
 */
package com.dordatec.hyiotapp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.CommentAdapter;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.entity.Comment;
import com.dordatec.hyiotapp.entity.TbConceptualProduct;
import com.dordatec.hyiotapp.utils.Util;
import com.dordatec.hyiotapp.views.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick serves the screen's own views and the tip
 * dialog's three preset buttons, which showBottomDialog registers with this activity.
 */
public class ProductDetailActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.jzplayerview)
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R.id.product_name)
    TextView product_name;
    @BindView(R.id.up_time)
    TextView up_time;
    @BindView(R.id.r_d_team)
    TextView r_d_team;
    @BindView(R.id.r_d_money)
    TextView r_d_money;
    @BindView(R.id.r_d_company)
    TextView r_d_company;
    @BindView(R.id.collaborate_company)
    TextView collaborate_company;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.product_video_name)
    TextView product_video_name;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.up_thumb)
    TextView up_thumb;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.fx)
    TextView fx;
    @BindView(R.id.openMessage)
    LinearLayout openMessage;
    @BindView(R.id.post_comment)
    TextView post_comment;
    @BindView(R.id.sl)
    ScrollView sl;
    @BindView(R.id.ds)
    TextView ds;
    /**
     * Both are filled from the detail reply; fxWeChat later downloads videoImgUrl to build the
     * share thumbnail.
     */
    String videoUrl;
    String videoImgUrl;
    /**
     * Share target read by fxWeChat: 0 selects the WeChat timeline and any other value selects a
     * chat session. The share dialog sets 1 for tv_take_photo and 0 for tv_take_pic before calling
     * fxWeChat.
     */
    int sceneType = 0;
    Dialog dialog;    //底部弹出的打赏Dialog
    /**
     * These four views live inside the tip dialog and are looked up in showBottomDialog, so they
     * stay null until that method has run.
     */
    TextView bt_high;
    TextView bt_equal;
    TextView bt_low;
    EditText params_value;
    @BindView(R.id.ll_is_show)
    LinearLayout ll_is_show;

    /**
     * Created in showComment; each comment reply hands it the newly parsed list.
     */
    CommentAdapter commentAdapter;

    @Override
    protected void onResume() {
        super.onResume();
    }


    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created by regToWx during onCreate; the payment reply and the share thread both send their
     * requests through it.
     */
    private IWXAPI api;

    /**
     * Creates the WeChat API handle and registers the app id with WeChat. onCreate calls this
     * before any request goes out, so api is set before a payment reply or a share needs it.
     */
    private void regToWx()
    {
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this,APP_ID,true);
        //将应用的appid注册到微信
        api.registerApp(APP_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView sets listeners on the bound
        // views and reads the intent into productId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        regToWx();
        initView();
    }

    /**
     * Parsed from the "conceptualId" intent extra in initView and sent with every request this
     * screen makes.
     */
    int productId = 0;

    /**
     * Evaluated once, when the activity instance is constructed, from the member logged in at that
     * moment; it is 0 when nobody is logged in. It forms part of the detail URL, which success
     * rebuilds to match the reply.
     */
    int userId = MyApplication.member == null ? 0 : MyApplication.member.getMemberId();

    /**
     * Builds the dialogs before sending requests: showComment creates commentAdapter, which the
     * comment reply calls setList on, and showBottomDialog creates the dialog that the ds button
     * shows.
     */
    public void initView() {
        showBottomDialog();
        showComment();
        fx.setOnClickListener(this);
        l_click.setOnClickListener(this);
        post_comment.setOnClickListener(this);
        ds.setOnClickListener(this);
        String id = getIntent().getStringExtra("conceptualId");
        // Integer.parseInt throws NumberFormatException when the extra is absent or is not a
        // decimal integer.
        this.productId = Integer.parseInt(id);
        openMessage.setOnClickListener(this);
        comment.setOnClickListener(this);
        httpPost();
        up_thumb.setOnClickListener(this);
        // The layout listener watches the decor view and pads the content view by the keyboard
        // height, so the comment box at the bottom stays above the soft keyboard.
        View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        // 注册视图树全局布局监听器
        ViewTreeObserver.OnGlobalLayoutListener listener = getGlobalLayoutListener(decorView, contentView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // The post button is visible only while the comment box holds text; clearing the box after
        // a posted comment therefore hides it again.
        comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length()>0) {
                    post_comment.setVisibility(View.VISIBLE);
                } else {
                    post_comment.setVisibility(View.GONE);
                }
            }
        });
        showTypeDialog();
    }

    /**
     * 获取一个视图树全局布局改变监听器
     * @param decorView 根视图
     * @param contentView 内容视图
     * @return ViewTreeObserver.OnGlobalLayoutListener
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // 计算屏幕高度和可视区域底部的差值
                int hight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int heightDifference = hight - rect.bottom;
                if (heightDifference == 0) {
                    // 键盘隐藏
                    if (contentView.getPaddingBottom() != 0){
                        contentView.setPadding(0,0,0,0);
                    }
                } else {
                    // 键盘显示
                    if (contentView.getPaddingBottom() != heightDifference){
                        contentView.setPadding(0,0,0,heightDifference);
                    }
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every JZ player when the screen is paused, so the video does not keep
        // playing after the user leaves.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * 发送post请求
     */
    public void httpPost() {
        if (MyApplication.member == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        String urls = "/intelligent-dw/app/tbConceptualProduct/findUnConceptual?conceptualId=" + productId + "&userId=" + this.userId;
        params.put("url", urls);
        params.put("memberId", MyApplication.member.getId());
        params.put("token", MyApplication.member.getToken());
        sendPost(params);

        String urls2 = "/intelligent-dw/app/tbComment/queryCommentToConceptualId?conceptualId=" + productId ;
        Map<String, Object> params2 = new HashMap<String, Object>();
        params2.put("url", urls2);
        params2.put("conceptualId", productId);
        params2.put("token", MyApplication.member.getToken());
        sendPost(params2);
    }

    /**
     * Starts empty and is replaced on every comment reply. The comment button refuses to open the
     * comment dialog while it is empty.
     */
    List<Comment> list = new ArrayList<>();
    /**
     * Tip amount the pay button will send. Its default of 10.0 matches the bt_high preset, which
     * starts highlighted.
     */
    BigDecimal bigDecimal = new BigDecimal("10.0");
    boolean canLike = false;

    @Override
    public void success(String result, String url) {
        // Rebuilt from the same productId and userId that httpPost used, so the equality check
        // matches the detail request exactly.
        String datasUrl = "/intelligent-dw/app/tbConceptualProduct/findUnConceptual?conceptualId=" + productId + "&userId=" + this.userId;
        if(url.equals(datasUrl)) {
            TbConceptualProduct product = JSON.parseObject(result, TbConceptualProduct.class);
            product_name.setText(product.getConceptualProductName());
            up_time.setText(product.getPredictTime());
            r_d_team.setText(product.getRdTeam());
            r_d_money.setText(String.valueOf(product.getInvestCapital()));
            r_d_company.setText(product.getRdCompany());
            collaborate_company.setText(product.getCooperationCompany());
            Glide.with(getApplication()).load(product.getUser().getLogoUrl()).into(userImg);
            userName.setText(product.getUser().getNickName());
            product_video_name.setText(product.getVideoName());
            // The like count is the number of entries in the product's isUp list. The like and
            // unlike replies later adjust this text by one.
            up_thumb.setText(String.valueOf(product.getIsUp().size()));
            commentCount = "评论数：(" + list.size() + ")";
            if(comment_count != null) {
                comment_count.setText(commentCount);
            }
            if(list != null) {
                comment.setText(String.valueOf(list.size()));
            } else {
                comment.setText("0");
            }
            String productCountStr = "共发布" + product.getProductCount() + "视频";
            productCount.setText(productCountStr);
            videoUrl = product.getVideoUrl();
            videoImgUrl = product.getVideoImgUrl();
            // Loads the video URL into the player in normal window mode with an empty title, then
            // draws the cover image into the player's own thumbnail view.
            jzVideoPlayerStandard.setUp(product.getVideoUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            Glide.with(getApplicationContext()).load(product.getVideoImgUrl()).into(jzVideoPlayerStandard.thumbImageView);
            Drawable likedIcon = getResources().getDrawable(R.mipmap.dianzb);
            Drawable unlikedIcon = getResources().getDrawable(R.mipmap.dianzan);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
            // given its intrinsic minimum size first.
            likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
            unlikedIcon.setBounds(0, 0, unlikedIcon.getMinimumWidth(), unlikedIcon.getMinimumHeight());
            // canLike is true when the user has not liked the product. The up_thumb click handler
            // uses it to choose between liking and cancelling the like.
            if(product.isSelect()) {
                canLike = false;
                up_thumb.setCompoundDrawables(null, likedIcon, null, null);
            } else {
                canLike = true;
                up_thumb.setCompoundDrawables(null, unlikedIcon, null, null);
            }
        } else if(url.equals("/intelligent-dw/app/tbComment/queryCommentToConceptualId?conceptualId=" + productId)){
            // Replaces the list and passes the new one to the adapter, so the comment dialog and
            // the count both reflect this reply.
            list = JSON.parseArray(result, Comment.class);
            commentAdapter.setList(list);
            commentCount = "评论数：(" + list.size() + ")";
            if(comment_count != null) {
                comment_count.setText(commentCount);
            }
            if(list != null) {
                comment.setText(String.valueOf(list.size()));
            } else {
                comment.setText("0");
            }
        } else if(url.equals("/intelligent-dw/app/tbComment/addUnComment")){
            String urls = "/intelligent-dw/app/tbComment/queryCommentToConceptualId?conceptualId=" + productId ;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("url", urls);
            params.put("conceptualId", productId);
            params.put("token", MyApplication.member.getToken());
            sendPost(params);
            comment_content.setText("");
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(comment_content.getWindowToken(), 0);
        } else if(url.equals("/intelligent-dw/app/tbThembUp/addUpThemb")) {
            Drawable likedIcon = getResources().getDrawable(R.mipmap.dianzb);
            likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
            canLike = false;
            up_thumb.setCompoundDrawables(null, likedIcon, null, null);
            int upThumb = Integer.parseInt(up_thumb.getText().toString()) + 1;
            up_thumb.setText(String.valueOf(upThumb));
        } else if(url.equals("/intelligent-dw/app/tbThembUp/cancelThumbsUp")) {
            int upThumb = Integer.parseInt(up_thumb.getText().toString()) - 1;
            up_thumb.setText(String.valueOf(upThumb));
            canLike = true;
            Drawable unlikedIcon = getResources().getDrawable(R.mipmap.dianzan);
            unlikedIcon.setBounds(0, 0, unlikedIcon.getMinimumWidth(), unlikedIcon.getMinimumHeight());
            up_thumb.setCompoundDrawables(null, unlikedIcon, null, null);
        } else if(url.equals("/intelligent-dw/app/tbConceptualProduct/findOrder")) {
            JSONObject jsonObject = JSON.parseObject(result);
            if(jsonObject != null && !jsonObject.toString().contains("code")){
                PayReq req = new PayReq();
                req.appId			= jsonObject.getString("appid");
                req.partnerId		= jsonObject.getString("partnerid");
                req.prepayId		= jsonObject.getString("prepayid");
                req.nonceStr		= jsonObject.getString("noncestr");
                req.timeStamp		= jsonObject.getString("timestamp");
                req.packageValue	= jsonObject.getString("package");
                req.sign			= jsonObject.getString("sign");
                req.extData			= "app data"; // optional
                api.sendReq(req);
                if(dialog != null) {
                    dialog.cancel();
                }
            } else {
                log("PAY_GET返回错误");
            }
        }
    }

    @Override
    public void error(String error, String url) {
        log(url + error);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Handles taps from the screen's views and from the tip dialog's preset buttons, distinguished
     * by view id.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.l_click) {
            finish();
        } else if(view.getId() == R.id.post_comment) {
            String content = comment_content.getText().toString();
            // Only an exactly empty string is refused; text made only of spaces is sent as it is.
            if(content.equals("")) {
                showToast("请输入评论内容");
                return;
            }
            if (MyApplication.member == null) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            String urls = "/intelligent-dw/app/tbComment/addUnComment";
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("url", urls);
            params.put("userId", MyApplication.member.getMemberId());
            params.put("conceptualId", productId);
            params.put("commentContent", content);
            // commentDate is produced on the device from its own clock and default time zone,
            // formatted as yyyy-MM-dd HH:mm:ss.
            long time = System.currentTimeMillis();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String fTime = format.format(new Date(time));
            params.put("commentDate", fTime);
            params.put("token", MyApplication.member.getToken());
            sendPost(params);
        } else if(view.getId() == R.id.up_thumb) {
            // 点赞
            if (MyApplication.member == null) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // canLike decides between adding and cancelling a like. It is flipped only when the
            // matching reply arrives, so until then a second tap sends the same request again.
            if(canLike) {
                String urls = "/intelligent-dw/app/tbThembUp/addUpThemb";
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("url", urls);
                params.put("token", MyApplication.member.getToken());
                params.put("userId", MyApplication.member.getMemberId());
                params.put("conceptualId", productId);
                sendPost(params);
            } else {
                // 取消点赞
                String urls = "/intelligent-dw/app/tbThembUp/cancelThumbsUp";
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("url", urls);
                params.put("token", MyApplication.member.getToken());
                params.put("userId", MyApplication.member.getMemberId());
                params.put("conceptualId", productId);
                sendPost(params);
            }
        } else if(view.getId() == R.id.bt_high) {
            // The field is cleared first because its text watcher, on empty text, resets
            // bigDecimal to 10.0 and highlights bt_high. Setting the amount afterwards keeps the
            // watcher from overwriting this preset. The presets are 10 for bt_high, 50 for
            // bt_equal and 100 for bt_low.
            params_value.setText("");
            bigDecimal = new BigDecimal("10.0");
            bt_high.setBackground(getResources().getDrawable(R.drawable.bt_yellow_style));
            bt_equal.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
            bt_low.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
            bt_high.setTextColor(getResources().getColor(R.color.white));
            bt_equal.setTextColor(getResources().getColor(R.color.orange));
            bt_low.setTextColor(getResources().getColor(R.color.orange));
        } else if(view.getId() == R.id.bt_equal) {
            params_value.setText("");
            bigDecimal = new BigDecimal("50.0");
            bt_high.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
            bt_equal.setBackground(getResources().getDrawable(R.drawable.bt_yellow_style));
            bt_low.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
            bt_high.setTextColor(getResources().getColor(R.color.orange));
            bt_equal.setTextColor(getResources().getColor(R.color.white));
            bt_low.setTextColor(getResources().getColor(R.color.orange));
        } else if(view.getId() == R.id.bt_low) {
            params_value.setText("");
            bigDecimal = new BigDecimal("100.0");
            bt_high.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
            bt_equal.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
            bt_low.setBackground(getResources().getDrawable(R.drawable.bt_yellow_style));
            bt_high.setTextColor(getResources().getColor(R.color.orange));
            bt_equal.setTextColor(getResources().getColor(R.color.orange));
            bt_low.setTextColor(getResources().getColor(R.color.white));
        } else if(view.getId() == R.id.ds) {
            // 点击打赏
            dialog.show();
        } else if(view.getId() == R.id.fx) {
            // 分享
            if(dialog_type != null) {
                dialog_type.show();
            }
        } else if(view.getId() == R.id.openMessage) {
            // Toggles the scroll view sl between shown and hidden.
            if(sl.getVisibility() == View.VISIBLE) {
                sl.setVisibility(View.GONE);
            } else {
                sl.setVisibility(View.VISIBLE);
            }
        } else if(view.getId() == R.id.comment) {
            // The comment dialog opens only when at least one comment has been loaded.
            if(list == null || list.size() == 0) {
                showToast("无评论");
                return;
            }
            if(dialog_comment != null) {
                dialog_comment.show();
            }
        }
    }

    /**
     * Decodes image bytes with inSampleSize 8, so each side shrinks by a factor of 8; an 800x600
     * image comes out at 100x75. The result is null when the bytes cannot be decoded. The stream
     * is closed before returning.
     */
    public static Bitmap byteToBitmap(byte[] imgByte) {
        InputStream input = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        input = new ByteArrayInputStream(imgByte);
        SoftReference<Bitmap> softRef = new SoftReference<>(BitmapFactory.decodeStream(input, null, options));
        bitmap = softRef.get();
        if(input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Builds a WeChat transaction tag by appending the current time in milliseconds to the type,
     * for example "webpage" and 1234 give "webpage1234"; a null type gives only the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 底部弹出对话框,可获取输入金额
     */
    private void showBottomDialog() {
        dialog = new Dialog(this, R.style.DialogTheme);
        final View view = View.inflate(this, R.layout.item_dialog_pay_layout, null);
        dialog.setContentView(view);
        bt_high = view.findViewById(R.id.bt_high);
        bt_equal = view.findViewById(R.id.bt_equal);
        bt_low = view.findViewById(R.id.bt_low);
        params_value = view.findViewById(R.id.params_value);
        TextView submit = view.findViewById(R.id.submit);
        //为确定按钮添加事件,发起微信支付
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // compareTo compares by value and ignores scale, so "0", "0.0" and "0.00" are all
                // refused, as is any negative amount.
                if(bigDecimal.compareTo(new BigDecimal("0.0")) <= 0) {
                    showToast("金额必须大于0");
                    return;
                }
                weChatPay(bigDecimal.toString());
            }
        });
        params_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length()> 0) {
                    // Text that is not yet a decimal number, such as ".", counts as 0, which the
                    // pay button refuses. Typing clears the preset highlight, because the typed
                    // value now wins.
                    try {
                        bigDecimal  = new BigDecimal(editable.toString());
                    } catch (NumberFormatException e) {
                        bigDecimal = new BigDecimal("0");
                    }
                    bt_high.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
                    bt_equal.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
                    bt_low.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
                    bt_high.setTextColor(getResources().getColor(R.color.orange));
                    bt_equal.setTextColor(getResources().getColor(R.color.orange));
                    bt_low.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    // Emptying the field restores the initial state: an amount of 10.0 with
                    // bt_high highlighted.
                    bigDecimal = new BigDecimal("10.0");
                    bt_high.setBackground(getResources().getDrawable(R.drawable.bt_yellow_style));
                    bt_equal.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
                    bt_low.setBackground(getResources().getDrawable(R.drawable.bt_yellow_b_style));
                    bt_high.setTextColor(getResources().getColor(R.color.white));
                    bt_equal.setTextColor(getResources().getColor(R.color.orange));
                    bt_low.setTextColor(getResources().getColor(R.color.orange));
                }
            }
        });
        // These buttons report to the activity's onClick, which sets the preset amount and the
        // highlight.
        bt_high.setOnClickListener(this);
        bt_low.setOnClickListener(this);
        bt_equal.setOnClickListener(this);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        //设置窗口宽度铺满、高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        //为取消按钮添加事件
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the selected amount and any typed text stay for
                // the next time it is shown.
                dialog.cancel();
            }
        });
    }

    /**
     * Created by showComment. success checks comment_count for null before writing the count into
     * it.
     */
    Dialog dialog_comment;
    TextView comment_count;

    /**
     * Builds the comment dialog once, with a vertical list whose adapter receives the current
     * list. Its header starts with commentCount, which is still empty at this point and is
     * rewritten by each reply.
     */
    private void showComment() {
        dialog_comment = new Dialog(this, R.style.DialogTheme);
        final View view = View.inflate(this, R.layout.dialog_comment, null);
        dialog_comment.setContentView(view);
        comment_count = view.findViewById(R.id.comment_count);
        RecyclerView comment_list = view.findViewById(R.id.comment_list);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog_comment.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        //设置窗口宽度铺满、高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        comment_list.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setList(list);
        comment_list.setAdapter(commentAdapter);
        comment_count.setText(commentCount);
    }

    /**
     * Header text of the comment dialog, such as the label followed by "(3)" for three comments,
     * rebuilt whenever a reply updates the list.
     */
    String commentCount = "";

    Dialog dialog_type;
    /**
     * Builds the share dialog once. Each share choice sets sceneType before calling fxWeChat,
     * because the share thread reads that field to pick the WeChat scene, and then closes the
     * dialog.
     */
    private void showTypeDialog() {
        dialog_type = new Dialog(this, R.style.DialogTheme);
        final View view = View.inflate(this, R.layout.dialog_type_choose, null);
        dialog_type.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog_type.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        //设置窗口宽度铺满、高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_type.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneType = 1;
                fxWeChat(productId);
                dialog_type.cancel();
            }
        });
        dialog_type.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneType = 0;
                fxWeChat(productId);
                dialog_type.cancel();
            }
        });
        dialog_type.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_type.cancel();
            }
        });
    }

    /**
     * 发起微信支付
     */
    public void weChatPay(String price){
        if (MyApplication.member == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String urls = "/intelligent-dw/app/tbConceptualProduct/findOrder";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("url", urls);
        params.put("token", MyApplication.member.getToken());
        params.put("orderPrice", price);
        params.put("productId", productId);
        params.put("memberId", MyApplication.member.getMemberId());
        sendPost(params);
    }

    /**
     * Shares a web page link built from the member id and product id, using the video name and
     * product name as they are currently displayed for the title and description. The cover image
     * is downloaded on a new thread because URL.openStream blocks, and the request is sent from
     * that thread once the thumbnail is ready.
     */
    public void fxWeChat(int productId){
        if (MyApplication.member == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://share.example/intelligent-dw/product/product.html#/?memberId=" + MyApplication.member.getMemberId() + "&id=" + productId;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = product_video_name.getText().toString();
        msg.description = product_name.getText().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL urls = new URL(videoImgUrl);
                    InputStream in = urls.openStream();
                    Bitmap mBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Scales to exactly 150x150 without keeping the aspect ratio, so a 1280x720
                    // cover is squeezed to a square. The full-size bitmap is recycled as soon as
                    // the scaled copy exists.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(mBitmap, 150, 150, true);
                    mBitmap.recycle();
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req  = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // sceneType is read when this thread runs, so it uses the value the share
                    // dialog set just before calling fxWeChat.
                    if(sceneType==0){
                        //朋友圈
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }else{
                        //微信好友
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }
                    api.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                    // showToast touches the UI, so the failure message is posted back to the main
                    // thread rather than shown from this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("分享失败");
                        }
                    });
                }
            }
        }).start();
    }
}
