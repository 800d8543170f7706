/*
 * Lets the user add a family member by phone number, choosing one of two roles, then posts the
 * request and closes the screen on success. initView reads familyId from the intent and wires up
 * the clicks. The two option rows rewrite the shared roles array, and redioText redraws the two
 * check images from it. httpPost reads roles[0] to pick the role value it sends. Server replies
 * come back through success and error, which match them by the url string.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.utils.TestRegular;

import java.util.HashMap;
import java.util.Map;

public class FamilyMemberPhoneInputActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.l_click)
    LinearLayout l_click;

    @BindView(R.id.input_mobile)
    EditText input_mobile;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.ll_click_00)
    LinearLayout linearLayout00;

    @BindView(R.id.ll_click_01)
    LinearLayout linearLayout01;

    @BindView(R.id.role_iv)
    ImageView role01;

    @BindView(R.id.role_iv_01)
    ImageView role02;

    /**
     * Stays 0 when the opening intent carries no familyId extra.
     */
    long familyId = 0L;

    /**
     * Holds "1" for the chosen option and "2" for the other. Index 0 is the first row and index 1
     * the second, and the two entries always differ.
     */
    String[] roles = {"1", "2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mobile_add_member);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
        familyId = getIntent().getLongExtra("familyId", 0L);

        submit.setOnClickListener(this);
        input_mobile.setOnClickListener(this);
        l_click.setOnClickListener(this);
        linearLayout00.setOnClickListener(this);
        linearLayout01.setOnClickListener(this);

        redioText();

    }

//--------------------------接入网络请求-----------------------------------------

    public void httpPost() {
        String mobile = input_mobile.getText().toString();

        // The text must be an optional sign followed by digits, and exactly 11 characters long. So
        // "12345678901" is sent, while "1234567890" (10 characters) or anything containing a
        // letter shows the toast and sends nothing.
        boolean match = TestRegular.isTest(mobile, "^[-\\+]?[\\d]*$");
        if (!match || mobile.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        Map<String, Object> map = new HashMap<>();

        map.put("url", "/intelligent-dw/app/familyMember/addFamilyMemberByPhoneNum");
        map.put("token", MyApplication.member.getToken());
        map.put("mobile", mobile);

        // If the first row is chosen, role "2" is sent; if the second row is chosen, role "3" is
        // sent.
        if (roles[0].equals("1")){
            map.put("role","2");
        }else {
            map.put("role","3");
        }

        map.put("familyId", familyId);

        sendPost(map);

    }

    /**
     * 请求成功时调用
     *
     * @param command
     */
    @Override
    public void success(String result, String command) {
        // Only the add request is matched here, and finishing closes this screen once the member
        // is added.
        if (command.equals("/intelligent-dw/app/familyMember/addFamilyMemberByPhoneNum")) {
            showToast("操作成功");
            finish();
        }
    }

    /**
     * 请求失败时调用
     *
     * @param command
     */
    @Override
    public void error(String result, String command) {
        // The reply is parsed as JSON only when it contains "msg", and its msg value is then
        // shown. Other failures show nothing.
        if (result.contains("msg")) {
            showToast(JSON.parseObject(result).getString("msg"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.submit) {
            httpPost();
        } else if (v.getId() == R.id.ll_click_00) {
            roles[0] = "1";
            roles[1]="2";
            redioText();
        }else if (v.getId() == R.id.ll_click_01) {
            roles[0] = "2";
            roles[1]="1";
            redioText();
        }
    }

    /**
     * Gives the selected image to whichever entry holds "1" and the gray image to the other.
     */
    public void redioText(){
        if (roles[0].equals("1")){
            role01.setImageResource(R.mipmap.xuanzhong_black);
        }else {
            role01.setImageResource(R.mipmap.weixuanzhong_gray);
        }

        if (roles[1].equals("1")){
            role02.setImageResource(R.mipmap.xuanzhong_black);
        }else {
            role02.setImageResource(R.mipmap.weixuanzhong_gray);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
