/*
 * Screen that shows the feedback layout and can ask for the question type list. The request goes
 * through sendPost with the logged-in member's token, and the reply comes back to success() or
 * error() along with the url it was sent to.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

import java.util.HashMap;
import java.util.Map;

public class SceneActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feek_back);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 成功
     *
     * @param str
     * @param url
     */
    @Override
    public void success(String str, String url) {
        // The reply is recognised by comparing it with the same url that findFeekBackType puts in
        // its request map.
        if (url.equals("/intelligent-dw/app/questionType/getQuestionTypeList")){

        }
    }

    /**
     * 失败
     *
     * @param str
     * @param url
     */
    @Override
    public void error(String str, String url) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void findFeekBackType(){
        Map<String,Object> map = new HashMap<String, Object>();
        // MyApplication.member must be non-null before this is called, since its token is read
        // directly.
        map.put("token",MyApplication.member.getToken());
        map.put("url","/intelligent-dw/app/questionType/getQuestionTypeList");
        sendPost(map);
    }

    /**
     * 初始化
     */
    private void initView() {

    }

    public void sendFeekback(String answerId, int type){

    }
}
