package com.dordatec.hyiotapp.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 阻塞的 POST 请求，与 BaseActivity.sendQuery 相同：请求头 TOKEN，JSON 请求体。
 */
public class NetUtil {

    /**
     * 只能在子线程调用。返回响应内容；状态码不是 200 时返回状态码文本，出错时返回 "error"，不会返回 null。
     */
    public static String sendQuery1(String path, String body, String token) {
        String result = "error";
        HttpURLConnection conn = null;
        try {
            byte[] postData = body.equals("") ? null : body.getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("TOKEN", token);
            conn.setRequestProperty("Content-Type", "application/json");
            if (postData != null) {
                conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            if (postData != null) {
                conn.getOutputStream().write(postData);
            }
            conn.connect();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                result = read(conn.getInputStream());
            } else {
                result = String.valueOf(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
