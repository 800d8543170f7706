/*
 * Collects feedback text, a feedback type and a contact number and posts them to the server.
 * onCreate builds the views and then requests the list of feedback types. success swaps that list
 * into feekback_type, which the spinner's inner adapter reads on every call, so the spinner fills
 * only once the reply arrives. Tapping submit looks up the id of the selected type and passes it
 * with the text to sendFeekback. sendFeekback checks login, text and contact before posting, and
 * the screen finishes when the insert succeeds.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.hyiotapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class FeekBackActivity extends BaseActivity {
    EditText feekback_message;
    EditText contact;
    Toast toast;
    /**
     * Starts empty and is replaced, not appended to, when the types arrive. The adapter reads it
     * directly, so the spinner reflects the latest reply.
     */
    JSONArray feekback_type;
    Spinner spinner;
    Adapter adapter;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.submit) {
                try {
                    // If no type is selected yet, for example before the list has loaded, the
                    // position is -1 and getJSONObject throws JSONException. That exception is
                    // caught and printed, so nothing is sent.
                    int typeId = feekback_type.getJSONObject(spinner.getSelectedItemPosition()).getInt("id");
                    sendFeekback(feekback_message.getText().toString(), typeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feek_back);
        initView();
        findFeekBackType();
    }

    private void initView() {
        findViewById(R.id.left_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feekback_type = new JSONArray();
        feekback_message = findViewById(R.id.feekback_message);
        final TextView textView = findViewById(R.id.count);
        TextView send = findViewById(R.id.submit);
        contact = findViewById(R.id.contact);
        spinner = findViewById(R.id.s_feekback);
        adapter = new Adapter();
        spinner.setAdapter(adapter);
        send.setOnClickListener(onClickListener);
        feekback_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length out of 200, for example "35/200". At
                // exactly 200 characters a toast appears instead, and the counter keeps its
                // previous text.
                String source = s.toString().length() + "/200";
                if (s.toString().length() == 200) {
                    showToast("内容过长了");
                } else {
                    textView.setText(source);
                }
            }
        });

    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count follows feekback_type, so calling notifyDataSetChanged after a reply is
            // enough to show the new types.
            return feekback_type.length();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the spinner passes one, and inflates a new row only when
            // convertView is null.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.spinner_feekback_item, null);
            }
            convertView.setTag(position);
            TextView name = convertView.findViewById(R.id.feekback_name);
            try {
                // If an entry lacks typeName, the exception is caught and the row keeps whatever
                // text it already had.
                name.setText(feekback_type.getJSONObject(position).getString("typeName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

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
     * 请求成功时调用
     *
     * @param command
     */
    @Override
    public void success(String result, String command) {
        if (command.equals("/intelligent-dw/app/questionType/getQuestionTypeList")) {
            try {
                // The reply must be a JSON array of objects with id and typeName. If parsing
                // fails, the old list stays in place.
                feekback_type = new JSONArray(result);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (command.equals("/intelligent-dw/app/questionInfo/insertQuestionInfo")) {
            showToast("谢谢您的反馈");
            this.finish();
        }
    }

    /**
     * 请求失败时调用
     *
     * @param command
     */
    @Override
    public void error(String result, String command) {

    }

    // 获取反馈类型
    public void findFeekBackType() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.member.getToken());
        map.put("url", "/intelligent-dw/app/questionType/getQuestionTypeList");
        sendPost(map);
    }

    // 发送反馈
    public void sendFeekback(String message, int typeId) {
        // Without a logged-in member, the login screen is opened and nothing is sent.
        if (MyApplication.member == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (message == null || message.length() == 0) {
            showToast("请输入反馈内容");
            return;
        }
        String mobile = contact.getText().toString();
        // When contact is empty, the field is filled with the member's mobile and the method
        // returns. The user must then tap submit again to send with that number.
        if (mobile.length() == 0) {
            showToast("请输入联系方式");
            contact.setFocusable(true);
            contact.setText(MyApplication.member.getMobile());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // materialUrl is sent empty. The map carries the request url alongside the form fields, as
        // the other requests here do.
        map.put("url", "/intelligent-dw/app/questionInfo/insertQuestionInfo");
        map.put("description", message);
        map.put("memberId", MyApplication.member.getId());
        map.put("typeId", typeId);
        map.put("token", MyApplication.member.getToken());
        map.put("mobile", mobile);
        map.put("materialUrl", "");
        sendPost(map);

    }

}
