/*
 * Base for activities that post JSON to the server on a background thread and get the reply back
 * through the abstract success and error callbacks on the UI thread. sendPost builds the full URL
 * from the map's "url" entry and sends the whole map as the JSON body through the blocking static
 * sendQuery. It then sorts the reply. A "code" of 0 goes to success. An invalid-token reply clears
 * the stored user and family, resets MyApplication and opens LoginActivity. Anything else goes to
 * error. The class also shares a reused toast, a logging helper and a loading dialog that
 * baseLoadShow opens and baseLoadCancel closes.
 */
package com.dordatec.hyiotapp.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.utils.SaveNote;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by baseLoadShow and closed by baseLoadCancel; each show builds a new dialog and replaces
     * this reference, so cancel closes only the latest one.
     */
    Dialog loadingDialog;
    /**
     * Runs on the UI thread with the "data" value, or the whole JSON object when there is no
     * "data", plus the relative url path so one activity can tell its requests apart.
     */
    public abstract void success(String result, String url);
    /**
     * Receives one of three things: the JSON text of a reply with a non-zero code, the HTTP status
     * as digits (for example "404"), or "error" when sendQuery failed.
     */
    public abstract void error(String result, String url);
    public void log(String msg){
        ActivityManager manager = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        // The tag is the class name of the top activity in the most recent running task, which may
        // differ from the calling class.
        String className = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        Log.i(className,msg);
    }
    /**
     * A single Toast is reused so that quick messages replace its text instead of queuing.
     */
    Toast toast;
    public void showToast(String msg){
        if(toast==null){
            // Built from the application context; center gravity is set only here and kept for
            // later messages.
            toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }
    public void sendPost(final Map<String, Object> map){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The map must hold non-null "url" and "token" entries, since both are read with
                // toString() on this background thread.
                String url = "https://api.example"+ map.get("url").toString();
                // Every map entry, including "url" and "token", goes into the JSON body.
                String postData = new JSONObject(map).toString();
                final String strResult =sendQuery(url,postData,map.get("token").toString());
                // The callbacks are posted to the UI thread so subclasses can update views in
                // them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Responses without "code", such as "error" and bare HTTP status
                            // numbers from sendQuery, go to error() as they are.
                            if(strResult.contains("code")) {
                                JSONObject json = new JSONObject(strResult);
                                // If the text contains "code" but is not a JSON object with a
                                // numeric code, a JSONException is thrown and only printed, so
                                // neither callback runs.
                                if (json.getInt("code") == 0) {
                                    if(json.has("data"))
                                        success(json.get("data").toString(), map.get("url").toString());
                                    else
                                        success(json.toString(), map.get("url").toString());
                                }else {
                                    // The invalid-token check scans the raw reply text and only
                                    // for non-zero codes.
                                    if(strResult.contains("无效token")){
                                        //清除本地存储的信息，退出登录并重新登录
                                        /*登录用户信息*/
                                        Map<String, String> member = new HashMap<>();
                                        member.put("member", "");
                                        // Writes empty values over the saved "member" and
                                        // "familyId" settings so the next start finds no session.
                                        SaveNote.saveSettingNote(getApplicationContext(),"user",member);
                                        /*设置家庭*/
                                        Map<String, String> family = new HashMap<>();
                                        family.put("familyId", "");
                                        SaveNote.saveSettingNote(getApplicationContext(),"family",family);
                                        Log.i("token失效", "清除本地数据");
                                        MyApplication.member=null;
                                        // -1 means that no family is selected.
                                        MyApplication.familyId=-1L;
                                        startActivity(new Intent(BaseActivity.this,LoginActivity.class));
                                        showToast("登录过期，请重新登录");
                                    }else {
                                        error(json.toString(), map.get("url").toString());
                                    }
                                }
                            } else {
                                error(strResult, map.get("url").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Blocking, so it must run off the main thread. On HTTP 200 it returns the body. Any other
     * status comes back as its number, for example 500 as "500", and any exception, including a
     * 10-second connect or read timeout, comes back as "error".
     */
    public static String sendQuery(String action, String body, String token)
    { // 向服务器查询
        String result;

        HttpURLConnection conn = null;
        try
        {
            // An empty body sends no payload and no Content-Length.
            byte[] postData = (!body.equals("")) ? body.getBytes(StandardCharsets.UTF_8) : null;
            URL url = new URL(action);
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("TOKEN", token);
            conn.setRequestProperty("Content-Type", "application/json");
            if(postData != null)
                conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            if(!body.equals("")&&postData != null){
                // Writing to the output stream already opens the connection, so the connect() call
                // below has no further effect here.
                conn.getOutputStream().write(postData);
            }

            conn.connect();
            int responseCode = conn.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK)
                result = getStringFromInputStream(conn.getInputStream());
            else
                result = String.valueOf(responseCode);
        }
        catch (Exception e)
        { // 连接异常.
            System.out.print("连接异常！！");
            result = "error";
            e.printStackTrace();
        }
        finally
        {
            // Runs on both the success path and the failure path, releasing the connection either
            // way.
            if(conn != null)
                conn.disconnect();
        }
        return result;
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1. The bytes are turned into a
     * String with the platform default charset.
     */
    private static String getStringFromInputStream(InputStream in) throws Exception {

        // 将输入流转移到内存输出流中
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // 关闭输入流
        in.close();
        // 把内存流中的数据转换成String型返回
        String data = out.toString();
        System.out.print(data);
        // 关闭流资源
        out.close();
        return data;
    }
    /**
     * Shows a centered, full-width loading dialog using DialogTheme. The dialog uses the given
     * context, while its layout is inflated with this activity.
     */
    public void baseLoadShow(Context context){
        loadingDialog = new Dialog(context, R.style.DialogTheme);//创建Dialog并设置样式主题
        @SuppressLint("InflateParams")
        View v = View.inflate(this, R.layout.item_dialog_loading, null);
        loadingDialog.setContentView(v);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = loadingDialog.getWindow();

        // Starts from the window's current attributes so that only gravity and size are changed.
        lp.copyFrom(window.getAttributes());
        lp.gravity= Gravity.CENTER;
        //设置对话框的大小
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        loadingDialog.show();
    }
    public void baseLoadCancel(Context context){
        // The null check lets this be called before any dialog was shown.
        if (loadingDialog!=null)
            loadingDialog.cancel();
    }
}
