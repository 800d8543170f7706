/*
 * Process-wide startup and shared state, kept in static fields that other screens read, such as
 * member and its token. onCreate restores the saved privacy flag, member and family id, and makes
 * sure a control setting exists. It then starts the map SDK, opens a socket on a background
 * thread, and starts push only when a member was restored or privacy is not "0". readUserMessage
 * must run before the push check because it sets member and privacy. Its background token refresh
 * can later replace the token or reset member and familyId while other code reads them.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dordatec.hyiotapp.entity.MemberLoginEntity;
import com.dordatec.hyiotapp.utils.NetUtil;
import com.dordatec.hyiotapp.utils.SaveNote;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
    /**
     * Computed once when the class loads, from the external storage directory; IMAGES_FOLDER
     * builds on it and ends with a separator.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString();
    public static final String IMAGES_FOLDER = SDCARD_PATH + File.separator + "demo" + File.separator + "images" + File.separator;
    public static int deviceCount = 0;
    public static String token = null;
    public static MemberLoginEntity member;
    public static String mobile = "";
    public static long familyId = -1;
    public static String CID = null;
    public static Map<String, Object> controlMap = null;
    public static Socket socket = null;
    /**
     * The socket target can be overridden by the "device.host" system property; otherwise the
     * built-in address is used, with port 9001.
     */
    public static String host = System.getProperty("device.host", "192.168.1.107");
    public static int port = 9001;
    /**
     * Holds "0" until readUserMessage replaces it with the stored note, which may be null;
     * onCreate treats null the same as "0".
     */
    public static String privacy = "0";
    public static ArrayList<String> executelist;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, since the push check below depends on the member and privacy values it
        // loads.
        readUserMessage();
        findControl();
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        startSocketService();
        // Push is only initialized once logged in or after the privacy policy was accepted
        if (MyApplication.member == null) {
            if (MyApplication.privacy == null || MyApplication.privacy.equals("0")) {
                return;
            }
        }
        // Any exception from push setup is printed and swallowed, so a push failure does not crash
        // application startup.
        try {
            PushManager.getInstance().initialize(MyApplication.this);
            PushManager.getInstance().checkManifest(MyApplication.this);
            PushManager.getInstance().setDebugLogger(MyApplication.this, new IUserLoggerInterface() {
                @Override
                public void log(String msg) {
                    Log.i("PUSH_LOG",msg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Connects on a new thread so the network work stays off the caller's thread. A socket is
     * created only while the static field is null; if one already exists and reports connected,
     * the method logs and returns.
     */
    public static void startSocketService() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        // The field is assigned only if the constructor succeeds, so after an
                        // IOException it stays null and a later call tries again.
                        socket = new Socket(host, port);
                    } else {
                        if (socket.isConnected()) {
                            Log.i("2342", "已经有连接");
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (socket != null && socket.isConnected()) {
                    Log.i("2342", "连接成功");
                }
            }
        }).start();
    }

    /**
     * Blocks the calling thread while it prints whatever arrives on the shared socket, reading up
     * to 1024 bytes at a time until read returns -1. Any exception ends the loop and prints a
     * disconnect message, so the caller needs socket already connected.
     */
    public void starDevice() {
        try {
            InputStream inputStream = socket.getInputStream();
            byte[] buffer = new byte[1024];
            int i = 0;
            while ((i = inputStream.read(buffer)) != -1) {
                String text = new String(buffer, 0, i);
                System.out.println(text);
            }
        } catch (Exception e) {
            System.out.println("socket连接断开！");
        }
    }

    public void readUserMessage() {
        MyApplication.privacy = SaveNote.getSettingNote(MyApplication.this.getApplicationContext(), "privacy", "privacy");
        String memberJson = SaveNote.getSettingNote(MyApplication.this.getApplicationContext(), "user", "member");
        String savedFamilyId = SaveNote.getSettingNote(MyApplication.this.getApplicationContext(), "family", "familyId");
        if (memberJson != null && memberJson.length() > 0) {
            MyApplication.member = JSON.parseObject(memberJson, MemberLoginEntity.class);
        }
        // The saved id is used only when it parses to a value above 0; for example "0" or an empty
        // note leaves familyId at -1.
        if (savedFamilyId != null && !savedFamilyId.equals("")) {
            if (Integer.parseInt(savedFamilyId) > 0) {
                MyApplication.familyId = Integer.parseInt(savedFamilyId);
            }
        }
        // The refresh runs only for a restored member with a non-empty token, on its own thread,
        // so it finishes after onCreate has returned.
        if (MyApplication.member != null && MyApplication.member.getToken() != null && !MyApplication.member.getToken().equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String reply = NetUtil.sendQuery("https://api.example/intelligent-dw/app/auth/refreshToken", "", MyApplication.member.getToken());
                    // A reply without "code" is handled like a rejected refresh. With code 0 the
                    // "msg" field holds the new token, which is written into member and saved back
                    // as JSON under "user". Any other code clears the saved member and family id
                    // and resets the statics to null and -1.
                    if (reply.contains("code")) {
                        JSONObject object = JSON.parseObject(reply);
                        if (object.getInteger("code") == 0) {
                            MyApplication.member.setToken(object.getString("msg"));
                            Map<String, String> memberNote = new HashMap<String, String>();
                            memberNote.put("member", JSON.toJSONString(MyApplication.member));
                            SaveNote.saveSettingNote(MyApplication.this.getApplicationContext(), "user", memberNote);
                            Log.i("更新token成功", object.getString("msg"));
                        } else {
                            // 清除本地数据
                            Map<String, String> memberNote = new HashMap<String, String>();
                            memberNote.put("member", "");
                            SaveNote.saveSettingNote(MyApplication.this.getApplicationContext(), "user", memberNote);
                            Map<String, String> familyNote = new HashMap<String, String>();
                            familyNote.put("familyId", "");
                            SaveNote.saveSettingNote(MyApplication.this.getApplicationContext(), "family", familyNote);
                            Log.i("更新token失败", "清除本地数据");
                            MyApplication.member = null;
                            MyApplication.familyId = -1;
                        }
                    }else {
                        // 清除本地数据
                        Map<String, String> memberNote = new HashMap<String, String>();
                        memberNote.put("member", "");
                        SaveNote.saveSettingNote(MyApplication.this.getApplicationContext(), "user", memberNote);
                        Map<String, String> familyNote = new HashMap<String, String>();
                        familyNote.put("familyId", "");
                        SaveNote.saveSettingNote(MyApplication.this.getApplicationContext(), "family", familyNote);
                        Log.i("更新token失败", "清除本地数据");
                        MyApplication.member = null;
                        MyApplication.familyId = -1;
                    }
                }
            }).start();
        }
    }

    /**
     * MultiDex is installed here, before onCreate runs, so classes from secondary dex files can be
     * loaded during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Writes isControl = "1" only when no value is stored, so a value saved earlier is kept across
     * launches.
     */
    public void findControl() {
        String isControl = SaveNote.getSettingNote(MyApplication.this, "control", "isControl");
        if (isControl == null) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("isControl", "1");
            SaveNote.saveSettingNote(MyApplication.this.getApplicationContext(), "control", m);
        }
    }
}
