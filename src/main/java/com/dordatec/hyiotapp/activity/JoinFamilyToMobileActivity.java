/*
 * Lets a logged-in member find families by another member's mobile number, pick one in a dialog,
 * and post a message to the chosen family. A tap on submit runs findFamilyList, which posts a
 * search; success then works out which request answered by rebuilding each request URL from
 * searchMobile, familyId and the member, so those fields must stay the same between a post and its
 * response. The search result builds the dialog, fills list_family and refreshes Ada; the send
 * result hides show_family_ll; the add-member result finishes the screen. A "com.add.family"
 * broadcast closes the dialog and finishes the screen.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.entity.FamilyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class JoinFamilyToMobileActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.input_mobile)
    EditText input_mobile;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Families from the last search. Ada and the send step read this field each time they run, so
     * assigning a new list and then notifying the adapter is enough to show it.
     */
    List<FamilyVO> list_family;
    Ada ada;

    SendBroadcastNotifitionReceiver bReceiver;


    Dialog dialog_Family;
    View item_dialog_home_view;
    /**
     * Starts as the "familyId" intent extra and is replaced by the chosen family when sendMessage
     * runs.
     */
    long familyId = 0;
    TextView send_message_tv;
    LinearLayout show_family_ll;

    /**
     * Kept so that success can rebuild the search URL and match it against the response.
     */
    String searchMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_family);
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
        // Matches the registration in initView, which onCreate always runs, so the receiver is
        // registered by the time this line is reached.
        unregisterReceiver(bReceiver);
    }

    public void initView() {
        list_family = new ArrayList<>();
        // Falls back to 0 when the starting intent has no "familyId" extra.
        familyId = getIntent().getLongExtra("familyId", 0);
        submit.setOnClickListener(this);
        input_mobile.setOnClickListener(this);
        l_click.setOnClickListener(this);
        bReceiver = new SendBroadcastNotifitionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.add.family");
        registerReceiver(bReceiver, intentFilter);
    }


    @Override
    public void success(String msg, String url) {
        if (url.equals("/intelligent-dw/app/familyMember/addFamilyMemberByPhoneNum")) {
            showToast("操作成功");
            finish();
        } else if (url.equals("/intelligent-dw/app/family/findFamilyToMobileList?mobile=" + searchMobile)) {
            // Builds a new dialog, list view and Ada on every search result; show_family_ll and
            // send_message_tv then point into this newest dialog.
            initDialog();
            list_family = JSON.parseArray(msg, FamilyVO.class);
            // Without this guard, Ada.getCount would throw on a null list.
            if (list_family == null)
                list_family = new ArrayList<>();
            ada.notifyDataSetChanged();
        } else if (url.equals("/intelligent-dw/app/message/sendMessageToFamilyId?familyId=" + familyId + "&memberId=" + MyApplication.member.getMemberId())) {
            show_family_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String msg, String url) {

        log(url + msg);
        // 弹窗尚未创建时没有该视图
        if (show_family_ll != null) {
            show_family_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.submit) {
            // findFamilyList reads the member's id and token, so a session must exist before it is
            // called.
            if (MyApplication.member == null) {
                startActivity(new Intent(JoinFamilyToMobileActivity.this, LoginActivity.class));
                return;
            }
            findFamilyList();
        }
    }

    protected void initDialog() {
        dialog_Family = new Dialog(this, R.style.DialogTheme);
        item_dialog_home_view = View.inflate(this, R.layout.item_dialog_family, null);
        show_family_ll = item_dialog_home_view.findViewById(R.id.show_family_ll);
        dialog_Family.setContentView(item_dialog_home_view);
        ListView family_recycler = item_dialog_home_view.findViewById(R.id.family_recycler);
        family_recycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        ada = new Ada();
        family_recycler.setAdapter(ada);
        send_message_tv = item_dialog_home_view.findViewById(R.id.send_message_tv);
        send_message_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        dialog_Family.show();
    }

    private void findFamilyList() {
        searchMobile = input_mobile.getText().toString();
        // Only the length is checked, so any 11 characters pass, letters included; "1380000000"
        // has 10 and is rejected.
        if (searchMobile.length() != 11) {
            showToast("请输入需要加入的家庭其中一个成员的手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("url", "/intelligent-dw/app/family/findFamilyToMobileList?mobile=" + searchMobile);
        map.put("memberId", MyApplication.member.getId());
        map.put("token", MyApplication.member.getToken());
        sendPost(map);
    }

    public void sendMessage() {
        // The row click handler leaves at most one family chosen. If none is chosen, familyId
        // keeps its earlier value (the intent extra or a previous choice).
        for (FamilyVO familyVO : list_family) {
            if (familyVO.isChoose())
                familyId = familyVO.getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("url", "/intelligent-dw/app/message/sendMessageToFamilyId?familyId=" + familyId + "&memberId=" + MyApplication.member.getMemberId());
        map.put("token", MyApplication.member.getToken());
        sendPost(map);

    }

    /**
     * Selectable list of list_family for the dialog. getItem and getItemId return placeholders, so
     * callers must index list_family directly.
     */
    class Ada extends BaseAdapter {
        @Override
        public int getCount() {
            return list_family.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FamilyholderView holder;
            // Inflates and caches the row's child views only for a new row; a recycled row gets
            // its holder back from the tag.
            if (convertView == null) {
                holder = new FamilyholderView();
                convertView = getLayoutInflater().inflate(R.layout.item_dialog_family_join_list, null);
                holder.homeName = convertView.findViewById(R.id.home_name);
                holder.family_click_view = convertView.findViewById(R.id.family_click_view);
                holder.isChoose = convertView.findViewById(R.id.isChoose);
                holder.line_view = convertView.findViewById(R.id.line_view);
                convertView.setTag(holder);
            } else {
                holder = (FamilyholderView) convertView.getTag();
            }
            holder.homeName.setText(list_family.get(position).getName());
            // Both branches set black text, so only the selection icon shows whether the row is
            // chosen.
            if (list_family.get(position).isChoose()) {
                holder.homeName.setTextColor(getResources().getColor(R.color.black));
                holder.isChoose.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong_black));
            } else {
                holder.homeName.setTextColor(getResources().getColor(R.color.black));
                holder.isChoose.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong_gray));
            }
            // Hides the divider on the last row only; with 3 families, position 2 has no line.
            if (position == list_family.size() - 1) {
                holder.line_view.setVisibility(View.GONE);
            } else {
                holder.line_view.setVisibility(View.VISIBLE);
            }
            // Set again on every bind so that the handler captures this row's current position. It
            // clears every flag before setting one, which keeps the choice single.
            holder.family_click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FamilyVO familyVO : list_family) {
                        familyVO.setChoose(false);
                    }
                    list_family.get(position).setChoose(true);
                    ada.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Cached child views for one row, stored in the row's tag.
     */
    static class FamilyholderView {
        TextView homeName;
        ImageView isChoose;
        RelativeLayout family_click_view;
        View line_view;
    }

    public class SendBroadcastNotifitionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog exists only after a search result arrives, so the broadcast can come
            // before there is anything to cancel.
            if (dialog_Family != null) {
                dialog_Family.cancel();
            }
            showToast("通过");
            finish();
        }
    }
}
