package com.dordatec.hyiotapp.utils;

import com.dordatec.hyiotapp.activity.BaseActivity;

/**
 * 阻塞的 POST 请求，与 BaseActivity.sendQuery 相同：请求头 TOKEN，JSON 请求体。
 */
public class NetUtil {

    /**
     * 只能在子线程调用。返回响应内容；状态码不是 200 时返回状态码文本，出错时返回 "error"，不会返回 null。
     */
    public static String sendQuery(String url, String body, String token) {
        return BaseActivity.sendQuery(url, body, token);
    }
}
