/*
 * Shows one device's detail page in a WebView and offers a top-right menu to delete the device,
 * report a problem, or move it to a room. The launching Intent supplies name, url, id, type and
 * roomId. These are built into the page URL and passed on to DeviceJoinRoomActivity. Deletion goes
 * through a confirm dialog to deleteDevice, which posts a request. The success callback matches
 * the same path string, shows a toast and closes the screen. This activity also serves as the
 * page's JavaScript bridge named "android" and as the click listener for both its own views and
 * the menu rows.
 */
package com.dordatec.hyiotapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordatec.hyiotapp.R;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.us_web_view)
    WebView us_web_view;
    /**
     * Menu dialog built once in initDialog; onClick only shows it when it exists and is not
     * already visible.
     */
    Dialog dialog_device;
    /**
     * Delete-confirmation dialog, created on first use in showYesNoDialog and reused afterwards.
     */
    Dialog dialog_message;

    String deviceName;
    long deviceId;
    String deviceUrl;
    long roomId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView(){

        l_click.setOnClickListener(this);
        more.setOnClickListener(this);

        initDialog();


        initWebView();

        // Called after initWebView has already started loading the page.
        baseLoadShow(this);


        // These extras are read again here even though initWebView has already set deviceName and
        // deviceId. deviceUrl and roomId are only kept for passing on to DeviceJoinRoomActivity.
        Intent intent = getIntent();

        deviceName = intent.getStringExtra("name");
        deviceUrl = intent.getStringExtra("url");
        deviceId = intent.getLongExtra("id",0);
        roomId =  intent.getLongExtra("roomId",0);
    }

    /**
     * Only the delete request's path is handled here, so other successful requests produce no
     * reaction.
     */
    @Override
    public void success(String msg, String url){
        if (url.equals("/intelligent-dw/app/device/deleteByDeviceId")){
            showToast("删除成功");
            finish();
        }
    }

    @Override
    public void error(String msg,String url){
        // Error text is parsed as JSON only when it contains "msg" somewhere; the value of its
        // "msg" field is then shown as a toast.
        if (msg.contains("msg")){
            JSONObject jsonObject = JSON.parseObject(msg);

            showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.l_click){
            finish();
        }
        else if (view.getId() == R.id.more){
            if (dialog_device != null && !dialog_device.isShowing()){
                dialog_device.show();
            }
        }
        else if (view.getId() == R.id.delete_device){

            showYesNoDialog();
        }
        else if (view.getId() == R.id.device_report_error){
            startActivity(new Intent(this,FeekBackActivity.class));
        }
        else if (view.getId() == R.id.join_room){
            // The menu is closed first so it is not left open behind DeviceJoinRoomActivity.
            if (dialog_device != null && dialog_device.isShowing()){
                dialog_device.cancel();
            }

            Intent intent = new Intent(this,DeviceJoinRoomActivity.class);
            intent.putExtra("deviceName",deviceName);
            intent.putExtra("deviceUrl",deviceUrl);
            intent.putExtra("deviceId",deviceId);
            intent.putExtra("roomId",roomId);
            startActivity(intent);
        }

    }


    /**
     * Inflates the menu layout into dialog_device, wires its three rows to onClick, and positions
     * the window. The current window attributes are copied first so that only gravity and size
     * change.
     */
    protected void initDialog(){

        dialog_device = new Dialog(this, R.style.sceneDialogTheme);



        View view = View.inflate(this,R.layout.item_dialog_device_menu, null);
        dialog_device.setContentView(view);

        RelativeLayout delete_device = view.findViewById(R.id.delete_device);

        RelativeLayout join_room = view.findViewById(R.id.join_room);
        RelativeLayout device_report_error = view.findViewById(R.id.device_report_error);
        delete_device.setOnClickListener(this);
        join_room.setOnClickListener(this);
        device_report_error.setOnClickListener(this);


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog_device.getWindow();
        params.copyFrom(window.getAttributes());
        //设置对话框位置为屏幕右上角
        params.gravity = Gravity.TOP | Gravity.RIGHT;


        //设置对话框宽高为自适应内容
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        window.setAttributes(params);

    }

    /**
     * Closes the menu before showing the confirmation. Yes calls deleteDevice and then closes the
     * dialog; cancel only closes it.
     */
    public void showYesNoDialog(){
        //删除
        if (dialog_device != null && dialog_device.isShowing()){
            dialog_device.cancel();
        }


        if (dialog_message == null){
            dialog_message = new Dialog(this, R.style.DialogTheme);
            //填充对话框的布局
            View inflate = View.inflate(this, R.layout.item_dialog_message, null);
            //初始化控件
            inflate.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    deleteDevice();
                    dialog_message.cancel();
                }
            });
            inflate.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_message.cancel();
                }
            });
            //将布局设置给Dialog
            dialog_message.setContentView(inflate);
            dialog_message.show();
        }
        else{
            dialog_message.show();
        }


    }


    /**
     * 加载设备详情网页,并设置WebView的回调
     */
    public void initWebView() {
        // Local deviceUrl shadows the field; the field is set later by initView.
        Intent intent = getIntent();
        final String deviceUrl = intent.getStringExtra("url");
        final String type = intent.getStringExtra("type");

        deviceName = intent.getStringExtra("name");
        deviceId = intent.getLongExtra("id",0);

        // The query sits after "#/", so every parameter travels in the URL fragment. Text values
        // are Uri-encoded, but the id, family id and member id are appended raw. Example: name
        // "Lamp", type "1" gives "...#/?name=Lamp&&type=1&&deviceUrl=...".
        StringBuilder sb = new StringBuilder("https://203.0.113.10:9065/intelligent-dw/device_detail/detail_device.html");
        sb.append("#/");

        sb.append("?name="+Uri.encode(deviceName));
        sb.append("&&type="+Uri.encode(type));
        sb.append("&&deviceUrl="+Uri.encode(deviceUrl));
        sb.append("&&id="+deviceId);
        sb.append("&&myFamilyID="+MyApplication.familyId);
        // This parameter is joined with a single "&", unlike the "&&" before the others.
        sb.append("&memberId="+MyApplication.member.getMemberId());

        Log.i("--------",sb.toString());
        us_web_view.loadUrl(sb.toString());

        //注入js到页面中
        us_web_view.addJavascriptInterface(this, "android");
        us_web_view.setWebChromeClient(webChromeClient);
        us_web_view.setWebViewClient(webViewClient);
        final WebSettings settings = us_web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        us_web_view.getSettings().setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + us_web_view.canGoBack());
        if (us_web_view.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            us_web_view.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        // Shows loadingDialog when a page starts and cancels it when the page finishes, whenever
        // BaseActivity has one.
        @Override
        public void onPageFinished(WebView webView, String s) {
            if (loadingDialog != null){
                loadingDialog.cancel();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (loadingDialog != null){
                loadingDialog.show();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(DeviceDetailActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @JavascriptInterface
    public void getDetail(String result){
        showToast("dsfsdfds");
    }

    @JavascriptInterface
    public void getClient(String result){
        Log.i("ansen",  "html调用客户端:" + result);
    }

    private final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setMessage(message)
                    .setPositiveButton("确定", null);
            dialog.setCancelable(false);
            dialog.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:"+title);
        }

    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        us_web_view.destroy();
        us_web_view = null;
    }


    /**
     * Posts the delete request. The "url" entry is also the key that success() compares against,
     * so the two strings must stay identical.
     */
    public void deleteDevice(){
        Map<String,Object> map = new HashMap<>();
        map.put("url","/intelligent-dw/app/device/deleteByDeviceId");
        map.put("token",MyApplication.member.getToken());
        map.put("deviceId",deviceId);
        map.put("familyId",MyApplication.familyId);
        map.put("memberId",MyApplication.member.getMemberId());
        sendPost(map);
    }
}
