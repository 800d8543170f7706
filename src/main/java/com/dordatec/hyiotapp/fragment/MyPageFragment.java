/*
 * Builds the "my page" screen: a header with the member's nickname, avatar and device count, three
 * product counters, and rows that open other screens. Login state comes from the static
 * MyApplication.member. Each onResume refreshes the header and, when logged in, posts a count
 * query whose reply arrives in success(). Every click first requires a logged-in member. The scan
 * row checks permissions, starts a code scanner, and onActivityResult either opens a scanned link
 * or turns a device code into an insertDevice post via joinDevice.
 */
package com.dordatec.hyiotapp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.AboutUsActivity;
import com.dordatec.hyiotapp.activity.FeekBackActivity;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MessageCenterActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.PermissionsActivity;
import com.dordatec.hyiotapp.activity.SystemSettingActivity;
import com.dordatec.hyiotapp.activity.TabMyProductsActivity;
import com.dordatec.hyiotapp.activity.UserDetailActivity;
import com.dordatec.hyiotapp.entity.CountsVO;
import com.dordatec.hyiotapp.entity.RQMessage;
import com.dordatec.hyiotapp.utils.PermissionsChecker;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class MyPageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag used by onCreateView.
     */
    String TAG = "MyFragment";
    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.deviceCount)
    TextView deviceCount;
    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @BindView(R.id.message_center)
    RelativeLayout message_center;
    @BindView(R.id.setting)
    RelativeLayout setting_rl;
    @BindView(R.id.r_q_code)
    TextView r_q_code;
    @BindView(R.id.up_count)
    TextView upCountTV;
    @BindView(R.id.pay_count)
    TextView payContTV;
    @BindView(R.id.comment_count)
    TextView commentCountTV;

    @BindView(R.id.pay_click_ll)
    LinearLayout payClickLL;
    @BindView(R.id.comment_click_ll)
    LinearLayout commentClickLL;
    @BindView(R.id.up_click_ll)
    LinearLayout upClickLL;

    @BindView(R.id.about_us_rl)
    RelativeLayout about_us_rl;

    /**
     * Recreated on every findPermission call, so it holds no state between taps.
     */
    PermissionsChecker mPermissionsChecker;
    View mView;
    /**
     * One shared Toast, so a new message replaces the text of the one showing instead of queueing
     * behind it.
     */
    Toast toast;
    /**
     * Set in onCreateView and used by showToast, so showToast must not run before the first
     * onCreateView.
     */
    Context context;
    /**
     * Passed to PermissionsActivity; onActivityResult here handles only 1111, so a permission
     * result does not resume the scan and the user taps the scan row again.
     */
    private static final int REQUEST_CODE = 0; // 请求码

    // 所需的全部权限
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        // The inflated view and its ButterKnife bindings are kept across view recreation, so
        // inflate, bind and listener setup happen only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        // A cached view may still be attached to its previous container; Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        context = getActivity();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void postNetWork() {
        Map<String, Object> map = new HashMap<>();
        // When logged out nothing is posted, and onResume has already shown zero counts.
        if (MyApplication.member != null) {
            map.put("url", "/intelligent-dw/app/tbThembUp/findThembUpCount?userId=" + MyApplication.member.getMemberId());
            map.put("token", "");
            sendPost(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made elsewhere (login, logout, profile
        // edits) show without recreating the view.
        if (MyApplication.member != null) {
            nickname.setText(MyApplication.member.getNickName());
            nickname.setTextColor(getResources().getColor(R.color.black));
            userImage.setVisibility(View.VISIBLE);
            // Glide is skipped for a null or empty logo URL, so the ImageView keeps whatever it
            // last showed.
            if (MyApplication.member.getLogoUrl() != null && !MyApplication.member.getLogoUrl().equals("")) {
                Glide.with(getContext()).load(MyApplication.member.getLogoUrl()).into(userImage);
            }
            // With a familyId above 0 and MyApplication.deviceCount of 3, the label reads "共3个设备";
            // otherwise it is hidden.
            if (MyApplication.familyId > 0) {
                deviceCount.setVisibility(View.VISIBLE);
                deviceCount.setText("共" + MyApplication.deviceCount + "个设备");
            } else {
                deviceCount.setVisibility(View.GONE);
            }
        } else {
            userImage.setVisibility(View.GONE);
            deviceCount.setVisibility(View.GONE);
            nickname.setText("点击登录");
            nickname.setTextColor(getResources().getColor(R.color.gray_app2));
            payContTV.setText("0");
            commentCountTV.setText("0");
            upCountTV.setText("0");
        }
        // Called after both branches, but it only posts when a member exists.
        postNetWork();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        l_click.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        message_center.setOnClickListener(this);
        r_q_code.setOnClickListener(this);
        upClickLL.setOnClickListener(this);
        payClickLL.setOnClickListener(this);
        commentClickLL.setOnClickListener(this);
        setting_rl.setOnClickListener(this);
        about_us_rl.setOnClickListener(this);
    }

    @Override
    public void success(String result, String url) {
        // Replies are told apart by the url they were posted to; the count url is rebuilt from the
        // current memberId, so it must match the one built in postNetWork.
        if (MyApplication.member != null) {
            if (url.equals("/intelligent-dw/app/tbThembUp/findThembUpCount?userId=" + MyApplication.member.getMemberId())) {
                // In CountsVO, pCount feeds the pay counter, cCount the comment counter and tCount
                // the up counter.
                CountsVO countsVO = JSON.parseObject(result, CountsVO.class);
                payContTV.setText(String.valueOf(countsVO.getpCount()));
                commentCountTV.setText(String.valueOf(countsVO.getcCount()));
                upCountTV.setText(String.valueOf(countsVO.gettCount()));
            } else if (url.equals("/intelligent-dw/app/device/insertDevice")) {
                showToast("添加成功");
            }

        }
    }

    @Override
    public void error(String result, String url) {
        // Only a result containing the substring "msg" is parsed, and its "msg" field becomes the
        // toast; any other error result shows nothing.
        if (result.contains("msg")) {
            JSONObject jsonObject = JSON.parseObject(result);
            showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void showToast(String info) {
        // The toast is created once, centred on screen, and later calls only swap its text.
        if (toast == null) {
            toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(info);
        }
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1111 is the request code used by the scan row in onClick; a null data, meaning no scan
        // result, is ignored.
        if (requestCode == 1111 && data != null) {
            String result = data.getStringExtra("codedContent");
            Log.i("----------", "二维码返回结果为：" + result);
            // Any result containing "http" is opened with ACTION_VIEW; this is checked first, so
            // such content never reaches the device branch.
            if (result.contains("http")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(result);
                intent.setData(content_url);
                startActivity(intent);
            } else if (result.contains("虹蚁中控屏")) {
                RQMessage rqMessage = JSON.parseObject(result, RQMessage.class);
                // A null or empty cid shows the refresh prompt instead of registering a device.
                if (rqMessage.getCid() != null && !rqMessage.getCid().equals("")) {
                    joinDevice(rqMessage);
                } else {
                    showToast("二维码过期，请点击刷新");
                }
            }
        }
        // Called for every request code, including 1111.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Login gate for every row, including the header: with no member, any tap shows a toast
        // and opens LoginActivity instead.
        if (MyApplication.member == null) {
            showToast("请登录");
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        if (view.getId() == R.id.l_click) {
            startActivity(new Intent(getContext(), UserDetailActivity.class));
        } else if (view.getId() == R.id.rl_feedback) {
            startActivity(new Intent(getContext(), FeekBackActivity.class));
        } else if (view.getId() == R.id.message_center) {
            startActivity(new Intent(getContext(), MessageCenterActivity.class));
        } else if (view.getId() == R.id.r_q_code) {
            // When permissions are missing, findPermission has already opened the permission
            // screen, so the scanner is not started.
            if (!findPermission()) return;
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 1111);
        } else if (view.getId() == R.id.up_click_ll) {
            // The three counter rows open the same screen and differ only in itemType: 0 for up, 1
            // for comment, 2 for pay.
            Intent intent = new Intent(getActivity(), TabMyProductsActivity.class);
            intent.putExtra("itemType", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.comment_click_ll) {
            Intent intent = new Intent(getActivity(), TabMyProductsActivity.class);
            intent.putExtra("itemType", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.pay_click_ll) {
            Intent intent = new Intent(getActivity(), TabMyProductsActivity.class);
            intent.putExtra("itemType", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.setting) {
            startActivity(new Intent(getActivity(), SystemSettingActivity.class));
        } else if (view.getId() == R.id.about_us_rl) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        }
    }

    /**
     * Posts an insertDevice request for a scanned device; success() answers it with a toast. It
     * reads MyApplication.member without a null check and is reached through the scanner, which
     * only a logged-in member can start.
     */
    public void joinDevice(RQMessage rqMessage) {
        Map<String, Object> map = new HashMap<>();
        map.put("creatorName", MyApplication.member.getMemberId());
        map.put("creatorId", MyApplication.member.getMemberId());
        map.put("familyId", MyApplication.familyId);
        map.put("token", MyApplication.member.getToken());
        map.put("url", "/intelligent-dw/app/device/insertDevice");
        // From here down to schema the values are fixed for every device; name, cid and
        // tuyaDeviceId come from the scanned code.
        map.put("getIsOnline", 1);
        map.put("iconUrl", "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2383604754,3004380622&fm=26&gp=0.jpg");
        // The dps keys "1", "2" and "203" to "208" line up with the ids 1, 2 and 203 to 208
        // declared in the schema below.
        map.put("dps", "{\"1\":\"stop\",\"2\":\"\",\"203\":100,\"204\":false,\"205\":false,\"206\":false,\"207\":\"\",\"208\":\"\"}");
        map.put("schema", "[{\"mode\":\"rw\",\"code\":\"scene_choose\",\"name\":\"场景选择\",\"property\":{\"type\":\"string\",\"maxlen\":255},\"id\":1,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"device_choose\",\"name\":\"设备选择\",\"property\":{\"type\":\"string\",\"maxlen\":255},\"id\":2,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"voice_vol\",\"name\":\"音量控制\",\"property\":{\"min\":0,\"max\":100,\"scale\":0,\"step\":1,\"type\":\"value\"},\"id\":203,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"voice_mic\",\"name\":\"麦克风开关\",\"property\":{\"type\":\"bool\"},\"id\":204,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"voice_play\",\"name\":\"暂停/播放\",\"property\":{\"type\":\"bool\"},\"id\":205,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"voice_bt_play\",\"name\":\"蓝牙开/关\",\"property\":{\"type\":\"bool\"},\"id\":206,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"voice_alarm_clock\",\"name\":\"本地闹钟\",\"property\":{\"type\":\"string\",\"maxlen\":255},\"id\":207,\"type\":\"obj\"},{\"mode\":\"rw\",\"code\":\"voice_ctrl_group\",\"name\":\"语音控制组合\",\"property\":{\"type\":\"string\",\"maxlen\":3072},\"id\":208,\"type\":\"obj\"}]");
        map.put("name", rqMessage.getDeviceName());
        map.put("cid", rqMessage.getCid());
        map.put("deviceType", 4);
        map.put("tuyaDeviceId", rqMessage.getDeviceFlag());
        sendPost(map);
    }

    //检测摄像头权限
    private boolean findPermission() {
        // 缺少权限时, 进入权限配置页面
        mPermissionsChecker = new PermissionsChecker(getActivity());
        // Returns true only when all of the permissions are already granted.
        if (mPermissionsChecker.lacksPermissions(permissions)) {
            startPermissionsActivity();
            return false;
        } else {
            return true;
        }
    }


    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, permissions);
    }

}
