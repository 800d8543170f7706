/*
 * Gives subclass fragments a shared toast, a log helper and an asynchronous JSON POST whose
 * outcome arrives through the abstract success and error callbacks. sendPost starts a worker
 * thread and puts a fixed server address in front of the "url" entry. It sends the whole parameter
 * map as the JSON body, with the "token" entry as a TOKEN header, through sendQuery, then moves to
 * the UI thread to sort the reply. A code of 0 goes to success and anything else to error.
 * onCreate installs a click listener that forwards taps to the fragment when it implements
 * onClick.
 */
package com.dordatec.hyiotapp.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    /**
     * Created once and reused, so a new message replaces the text of the toast already showing
     * instead of queueing another toast.
     */
    Toast toast;
    public View.OnClickListener onClickListener;

    /**
     * A subclass implements this to receive taps from the listener installed in onCreate;
     * otherwise those taps are ignored.
     */
    public interface onClick { void onClick(View view); }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default passes taps to the fragment's own onClick, and a listener set before
        // stays.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseFragment.this instanceof onClick) {
                        ((onClick) BaseFragment.this).onClick(v);
                    }
                }
            };
        }
    }

    /**
     * Tags the message with the class name of the top activity in the current task, read through
     * getRunningTasks(1); the fragment must be attached, because getActivity is only checked by an
     * assert.
     */
    public void log(String s){
        FragmentActivity activity = getActivity();
        assert activity != null;
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentName = activityManager.getRunningTasks(1).get(0).topActivity;
        String name = componentName.getClassName();
        Log.i(name,s);
    }

    public void showToast(String s){
        if (toast == null){
            toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }else {
            toast.setText(s);
        }
        toast.show();
    }

    /**
     * params needs a "url" path and a "token", and both are also sent inside the JSON body.
     * Without a token the thread ends at once and neither callback runs.
     */
    public void sendPost(Map<String,Object> params){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL = "https://iot-server.example" + params.get("url");
                if (null == params.get("token")){return;}
                log(URL);
                String data = new JSONObject(params).toString();
                // Blocks this worker thread for up to the ten-second connect and read timeouts.
                final String strResult = sendQuery(URL,data,params.get("token").toString());
                FragmentActivity activity = getActivity();
                // If the fragment was detached while the request ran, the reply is dropped and no
                // callback fires.
                if (activity == null){return;}
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies containing "code" are parsed. The "error" string from a
                        // failed request and bare status codes such as "500" do not contain it, so
                        // they go to error as they are.
                        if (strResult.contains("code")){
                            try {
                                JSONObject jsonObject = new JSONObject(strResult);
                                // For example, {"code":0,"data":{...}} passes the data value to
                                // success as a string; a nonzero code passes the whole object to
                                // error.
                                int code = jsonObject.getInt("code");
                                if (code == 0){
                                    success(jsonObject.get("data").toString(), params.get("url").toString());
                                }else {
                                    error(jsonObject.toString(), params.get("url").toString());
                                }
                            } catch (JSONException e) {
                                // A body that mentions "code" but isn't valid JSON, or lacks an
                                // integer code, ends here with no callback.
                                e.printStackTrace();
                            }
                        } else {
                            error(strResult, params.get("url").toString());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Both callbacks run on the UI thread; the second argument is the request's "url" path, so one
     * fragment can tell several requests apart.
     */
    public abstract void error(String error,String url);

    public abstract void success(String json,String url);

    @SuppressLint("NewApi")
    public static String sendQuery(String path, String param, String TOKEN) {
        String strResult = "";
        HttpURLConnection conn = null;
        try {
            byte[] data = null;

            // An empty param sends no body and no Content-Length.
            if (!param.equals("")) {
                data = param.getBytes(StandardCharsets.UTF_8);
            }
            URL httpUrl = new URL(path);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("TOKEN", TOKEN);
            conn.setRequestProperty("Content-Type", "application/json");
            if (data!=null) {
                conn.setRequestProperty("Content-Length", "" + data.length);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setDoOutput(true);
            if (!param.equals("")) {
                if (data != null) {
                    // Writing the body opens the connection, so the later connect call has no
                    // further effect.
                    conn.getOutputStream().write(data);
                }
            }
            conn.connect();
            final int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                strResult = getStringFromInputStream(conn.getInputStream());
            } else {
                strResult = String.valueOf(responseCode);
            }
        } catch (Exception e) {
            System.out.print("连接异常！！");
            e.printStackTrace();
            return "error";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return strResult;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes it with the
     * platform default charset and echoes the text to standard output.
     */
    private static String getStringFromInputStream(InputStream is) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // 把从输入流中读取到的字节存放到内存中
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        is.close();
        // 把内存中的数据转换成字符串
        String jsonString = outStream.toString();
        System.out.print(jsonString);
        outStream.close();
        return jsonString;
    }

    @SuppressLint("NewApi")
    public static String sendQuery(String path, String param) {
        String strResult = "";
        HttpURLConnection conn = null;
        try {
            byte[] data = null;

            if (!param.equals("")) {
                data = param.getBytes("utf-8");
            }
            URL httpUrl = new URL(path);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (data!=null) {
                conn.setRequestProperty("Content-Length", "" + data.length);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setDoOutput(true);
            if (!param.equals("")) {
                if (data != null) {
                    conn.getOutputStream().write(data);
                }
            }
            conn.connect();
            final int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                strResult = getStringFromInputStream(conn.getInputStream());
                if (strResult.length() >= 0){
                    return strResult;
                }
                return "null";
            } else {
                strResult = String.valueOf(responseCode);
                return strResult;
            }
        } catch (Exception e) {
            System.out.print("连接异常！！");
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
