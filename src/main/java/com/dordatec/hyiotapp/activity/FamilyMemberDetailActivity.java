/*
 * Shows one family member's name, masked mobile and role, all taken from the intent that
 * FamilyDetailActivity sends, and posts a request to remove that member. A role of 1, 2 or 3 sets
 * the R.mipmap.kai drawable on rb00, rb01 or rb02; any other value leaves all three images
 * unchanged. When the member shown is the signed-in member, the delete label becomes a
 * leave-family text, but deleteMember sends the same request either way. success recognises the
 * removal reply by rebuilding its full request path.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;

import java.util.HashMap;
import java.util.Map;

public class FamilyMemberDetailActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.l_click)
    LinearLayout l_click;
    /**
     * -1 and 0 are the defaults when the intent lacks these extras; -1 matches no role branch.
     */
    int role = -1;
    int familyId = 0, memberId = 0;
    @BindView(R.id.rb00)
    ImageView rb00;
    @BindView(R.id.rb01)
    ImageView rb01;
    @BindView(R.id.rb02)
    ImageView rb02;
    @BindView(R.id.family_member_name)
    TextView family_member_name;
    @BindView(R.id.member_mobile)
    TextView member_mobile;
    @BindView(R.id.delete_member)
    TextView delete_member;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_menber);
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
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");
        String mobile = intent.getStringExtra("mobile");
        role = intent.getIntExtra("role", -1);
        if (mobile != null) {
            // Only 11-character numbers are masked: "12345678901" keeps its first three and last
            // four characters and becomes "123****8901". Other lengths are shown as they are.
            if (mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            }
        }
        memberId = intent.getIntExtra("memberId", 0);
        familyId = intent.getIntExtra("familyId", 0);

        member_mobile.setText(mobile);
        family_member_name.setText(nickName);
        if (MyApplication.member != null) {
            // Compares the shown member's id with the signed-in member's getMemberId to decide
            // whether the button means leaving rather than removing.
            if (memberId == MyApplication.member.getMemberId()) {
                delete_member.setText("离开家庭");
            }
        }
        l_click.setOnClickListener(this);
        delete_member.setOnClickListener(this);
        if (role == 1) {
            rb00.setImageDrawable(getResources().getDrawable(R.mipmap.kai));
        } else if (role == 2) {
            rb01.setImageDrawable(getResources().getDrawable(R.mipmap.kai));
        } else if (role == 3) {
            rb02.setImageDrawable(getResources().getDrawable(R.mipmap.kai));
        }

    }

    public void httpPost() {
        Map map = new HashMap();
        map.put("url", "/intelligent-dw/app/familyMember/getFamilyMember?familyId=" + (MyApplication.member == null ? 0L : MyApplication.familyId));
        map.put("memberId", MyApplication.member.getId());
        map.put("token", MyApplication.member.getToken());
        map.put("familyId", MyApplication.familyId);
        sendPost(map);
    }

    private void deleteMember() {
        if (MyApplication.member != null) {
            Map map = new HashMap();
            // The path carries this screen's familyId, the signed-in member's id as userId, and
            // the shown member's id.
            map.put("url", "/intelligent-dw/app/familyMember/deleteFamilyMember?familyId="
                    + familyId + "&userId=" + MyApplication.member.getMemberId() + "&memberId=" + this.memberId);
            map.put("memberId", MyApplication.member.getId());
            map.put("userId", MyApplication.member.getMemberId());
            map.put("token", MyApplication.member.getToken());
            map.put("familyId", MyApplication.familyId);
            sendPost(map);
        }
    }


    @Override
    public void success(String response, String url) {
        // The full removal path is rebuilt with the same three values, so a match requires
        // MyApplication.member to still be set and unchanged.
        if (url.equals("/intelligent-dw/app/familyMember/deleteFamilyMember?familyId="
                + familyId + "&userId=" + MyApplication.member.getMemberId() + "&memberId=" + memberId)) {
            showToast("移除成功");
        } else if (url.equals("/intelligent-dw/app/family/update")) {

        }
    }

    @Override
    public void error(String response, String url) {
        // The error body is parsed as JSON only if its text contains "msg"; its msg field is then
        // shown as a toast.
        if (response.contains("msg")) {
            showToast(JSON.parseObject(response).getString("msg"));
        }
    }




    @Override
    public void onItemClick(View view, int position) {


    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.l_click) {
            finish();
        } else if (view.getId() == R.id.delete_member) {
            deleteMember();
        }
    }
}
