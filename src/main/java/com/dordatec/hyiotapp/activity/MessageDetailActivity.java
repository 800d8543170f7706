/*
 * Shows one message passed in the extras that MessageCenterActivity sets, and offers accept and
 * decline buttons for type 3 messages. Accept posts a join request built from the sender, the
 * family id and the current member; decline and back both just close the screen. A successful join
 * only shows a toast and leaves the screen open.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bt_not) TextView bt_not;
    @BindView(R.id.update_time) TextView update_time;
    @BindView(R.id.message_body) TextView message_body;
    @BindView(R.id.left_bt)
    LinearLayout left_bt;
    @BindView(R.id.bt_yes)
    TextView bt_yes;
    @BindView(R.id.is_show_ll)
    LinearLayout is_show_ll;

    /**
     * Filled from intent extras in initView, with 0 when an extra is absent, and sent back
     * unchanged in the join request.
     */
    int executeFamilyId = 0;
    int sendMessageMan = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        left_bt.setOnClickListener(this);
       Intent intent=getIntent();
       String msgBody=intent.getStringExtra("msgBody");
       String updateTime=intent.getStringExtra("updateTime");
       executeFamilyId=intent.getIntExtra("executeFamilyId",0);
       sendMessageMan=intent.getIntExtra("sendMessageMan",0);
       // A missing type defaults to 1, which hides the accept and decline row.
       int type=intent.getIntExtra("type",1);
       if (type==3){
           is_show_ll.setVisibility(View.VISIBLE);
       }else {
           is_show_ll.setVisibility(View.GONE);
       }
       update_time.setText(updateTime);
       message_body.setText(msgBody);
       bt_yes.setOnClickListener(this);
       bt_not.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(String result, String url) {
        log(result);
        if (url.equals("/intelligent-dw/app/familyMember/addFamilyMemberByUserId")) {
              showToast("加入完成");
        }
    }

    @Override
    public void error(String result, String url) {
        if (result.contains("msg")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                showToast(jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_bt) {
            finish();
        }else if (v.getId()==R.id.bt_yes){
            sendJoinMemberFamily();
        }else if (v.getId()==R.id.bt_not){
            finish();
        }
    }
    /**
     * Needs MyApplication.member to be non-null, since its token and member id are read directly.
     */
    public  void sendJoinMemberFamily(){
        Map<String,Object> param = new HashMap<>();
        param.put("url","/intelligent-dw/app/familyMember/addFamilyMemberByUserId");
        param.put("token", MyApplication.member.getToken());
        param.put("executeFamilyId",executeFamilyId);
        param.put("memberId",MyApplication.member.getMemberId());
        param.put("sendMessageMan",sendMessageMan);
        sendPost(param);
    }
}
