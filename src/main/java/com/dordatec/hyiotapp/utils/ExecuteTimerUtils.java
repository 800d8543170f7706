/*
 * Runs a countdown for one device described by a caller-supplied map, where ticks only log. On
 * finish the device's id leaves the app-wide execute list, and a stop command is sent only if
 * setExecute(true) was called. The stop goes over the shared MyApplication socket when one is
 * open, otherwise as a JSON POST. startDevice also falls back to POST when it cannot open the
 * socket or the write fails. Network work runs on new threads.
 */
package com.dordatec.hyiotapp.utils;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.SeekBar;

import com.dordatec.hyiotapp.activity.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 自定义倒计时类
 */
public class ExecuteTimerUtils extends CountDownTimer {

    private long countDownInterval;
    private long millisInFuture;
    private SeekBar seekBar;

    /**
     * The constructor replaces this with the caller's map, which must hold "deviceId", "tId",
     * "url" and "token"; onFinish adds "operationType" before sending.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Stays false unless setExecute is called, so by default finishing only clears the execute
     * list.
     */
    private boolean isExecute = false;

    public void setExecute(boolean execute) {
        isExecute = execute;
    }

    //millisInFuture总时长  countDownInterval间隔时长  执行对象
    public ExecuteTimerUtils(SeekBar seekBar, Map<String, Object> map, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.map = map;
        this.seekBar = seekBar;
    }

    //计时过程
    @Override
    public void onTick(long millisUntilFinished) {

        Log.i("------------", millisUntilFinished / 1000 + "s");

    }

    //计时完毕
    @Override
    public void onFinish() {
        //首先删除执行对象
        if (MyApplication.executelist != null) {
            // The loop breaks right after the removal, so the iterator is never advanced past the
            // change; only the first entry matching deviceId is removed.
            for (String item : MyApplication.executelist) {
                if (item.equals(map.get("deviceId").toString())) {
                    MyApplication.executelist.remove(item);
                    break;
                }
            }
        }
        // Both branches send "停" as the operation, over the network on a new thread.
        if (isExecute) {

            //设备状态为停止
            map.put("operationType", "停");
            //发送停止指令
            if (MyApplication.socket==null){
                //通过外网发送停止
                sendPost(map);
                Log.i("------------","外网发送停止");
            }else {
                //通过内网发送停止指令
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the map's "tId", not "deviceId", as the id sent over the socket.
                        startDevice("停", map.get("tId").toString(), map);
                    }
                }).start();
            }


        }
    }

    //post网络请求
    public void sendPost(final Map<String, Object> map) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String route = "https://device-control.example" + map.get("url").toString();
                // Every map entry becomes a JSON field, including "url", "token" and
                // "operationType".
                JSONObject json = new JSONObject(map);
                String body = json.toString();
                Log.i("------------", sendQuery(route, body, map.get("token").toString()));
            }
        }).start();
    }

    /**
     * 发送请求，并返回返回信息。
     *
     * @param route 站点url地址
     * @param body  发送内容参数
     * @param token 请求头中的TOKEN
     * @return 返回网页返回的信息
     */
    public static String sendQuery(String route, String body, String token) {
        URL url;
        // Returned unchanged when any exception occurs.
        String str = "error";
        HttpURLConnection connection = null;
        byte[] postData = null;
        try {
            // An empty body sends no bytes and no Content-Length header.
            if (!body.equals("")) {
                postData = body.getBytes(StandardCharsets.UTF_8);
            }
            url = new URL(route);
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("TOKEN", token);
            connection.setRequestProperty("Content-Type", "application/json");
            if (postData != null) {
                connection.setRequestProperty("Content-Length", postData.length + "");
            }

            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoOutput(true);
            if (!body.equals("") && postData != null) {
                // Getting the output stream opens the connection, so the body is written before
                // the later connect call.
                connection.getOutputStream().write(postData);
            }

            connection.connect();
            int resultState = connection.getResponseCode();
            if (resultState == HttpURLConnection.HTTP_OK) {
                str = getStringFromInputStream(connection.getInputStream());
            } else {
                // Non-200 replies return only the status code as text, so a 401 yields "401".
                str = String.valueOf(resultState);
            }
        } catch (Exception e) {
            System.out.print("连接异常！！");
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return str;
    }

    /**
     * Collects the whole stream in 1024-byte chunks until read returns -1, then decodes it with
     * the platform default charset.
     */
    private static String getStringFromInputStream(InputStream in) throws Exception {
        ByteArrayOutputStream byt = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            byt.write(buffer, 0, len);
        }
        in.close();

        String result = byt.toString();
        System.out.print(result);
        byt.close();
        return result;
    }

    //socket连接
    //发送控制指令
    public void  startDevice(String operation,String deviceId,Map<String, Object> map){
        // The shared socket is opened lazily and kept in MyApplication for later commands.
        if (MyApplication.socket==null){
            try {
                MyApplication.socket=new Socket(MyApplication.host,MyApplication.port);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the socket could not be opened, the command goes over http instead.
        if (MyApplication.socket==null){
            //连接失败则调用sendPost()
            sendPost(map);
            return;
        }
        // Stays null if getOutputStream throws, which the failure check below treats like a failed
        // write.
        PrintWriter out =null;
        try {
            out = new PrintWriter(MyApplication.socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same "operation,deviceId" format as Client, with no line ending.
        if (out != null) {
            out.write(operation+","+deviceId);
            out.flush();
        }
        // A socket that fails is dropped, so the next command opens a new one, and this command
        // goes over http.
        if (out == null || out.checkError()) {
            try {
                MyApplication.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MyApplication.socket = null;
            sendPost(map);
            return;
        }
        // Logged only when the socket write succeeded.
        Log.i("------------","内网发送停止"+new Date());
    }
}
