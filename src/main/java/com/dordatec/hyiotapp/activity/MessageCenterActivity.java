/*
 * Shows the logged-in member's notice messages in a list and opens a detail screen for the one
 * tapped. initView creates an empty JSONArray and the adapter, then posts the list request.
 * success replaces the array with the parsed response and refreshes the list. Each row reads
 * title, body, updateTime and type straight from the array by position. A tap copies that
 * message's fields into the extras of an intent to MessageDetailActivity.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.utils.FormatDateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    ListView message_list_view;
    @BindView(R.id.left_bt)
    LinearLayout left_bt;
    Adapter adapter;
    /**
     * Backing data for the adapter; success replaces it as a whole and it is never edited in
     * place.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Must come before initView, which uses the bound left_bt.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        message_list_view = findViewById(R.id.message_list_view);
        adapter = new Adapter();
        // Assigned before setAdapter so that getCount has an array to measure; it reports 0 rows
        // until the response arrives.
        jsonArray = new JSONArray();
        message_list_view.setAdapter(adapter);
        left_bt.setOnClickListener(this);
        queryMessageCenter();
        message_list_view.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Rows are looked up in jsonArray by position, which is why getItem and getItemId return
     * placeholders.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return jsonArray.length();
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
        public View getView(int position, View v, ViewGroup vg) {
            // A recycled row view is reused as it is, and every field is set again below.
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.listview_meseege_center_item, null);
            }
            v.setTag(position);
            TextView messageTitle = v.findViewById(R.id.messageTitle);
            TextView messageBody = v.findViewById(R.id.messageBody);
            TextView time = v.findViewById(R.id.time);
            JSONObject json;
            try {
                // A missing or mistyped key throws, and the exception is only printed; fields set
                // before it keep their new text and later ones keep whatever the view already
                // showed.
                json = jsonArray.getJSONObject(position);
                messageTitle.setText(json.getString("title"));
                messageBody.setText(json.getString("body"));
                time.setText(FormatDateUtil.formatDate(json.getString("updateTime")));
                int type = json.getInt("type");
                Drawable drawable;
                // Type 1 gets the notice icon, type 2 the warning icon and any other value the
                // news icon.
                if (type == 1) {
                    drawable = getResources().getDrawable(R.mipmap.notice_icon_bladk);
                    // setCompoundDrawables draws a drawable only if its bounds are already set, so
                    // each icon is sized to its own minimum dimensions.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    messageTitle.setCompoundDrawables(drawable, null, null, null); // 设置左图标
                } else if (type == 2) {
                    drawable = getResources().getDrawable(R.mipmap.warning_icon_black);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    messageTitle.setCompoundDrawables(drawable, null, null, null); // 设置左图标
                } else {
                    drawable = getResources().getDrawable(R.mipmap.news_icon_black);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    messageTitle.setCompoundDrawables(drawable, null, null, null); // 设置左图标
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return v;
        }
    }

    @Override
    public void success(String result, String url) {
        log(result);
        // Only the list endpoint is handled. Its response must be a top-level JSON array, and a
        // parse failure leaves the previous list in place.
        if (url.equals("/intelligent-dw/app/message/getNoticeMessageList")) {
            try {
                jsonArray = new JSONArray(result);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void error(String result, String url) {
        // A response is parsed for its msg field only when the text contains "msg"; other failures
        // show nothing.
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
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // sendMessageMan and executeFamilyId must be integers, and body and updateTime must be
            // present; otherwise the exception is printed and no screen opens.
            JSONObject json = jsonArray.getJSONObject(position);
            int type = json.getInt("type");
            Intent intent = new Intent();
            intent.setClass(this, MessageDetailActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("sendMessageMan",json.getInt("sendMessageMan"));
            intent.putExtra("msgBody",json.getString("body"));
            intent.putExtra("updateTime",json.getString("updateTime"));
            intent.putExtra("executeFamilyId",json.getInt("executeFamilyId"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void queryMessageCenter() {
        // Without a logged-in member no request is sent, and the list stays empty.
        if (MyApplication.member==null)return;

        Map<String,Object> param = new HashMap<>();
        param.put("url","/intelligent-dw/app/message/getNoticeMessageList");
        param.put("token", MyApplication.member.getToken());
        sendPost(param);
    }
}
