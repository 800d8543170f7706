package com.dordatec.hyiotapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息列表的时间显示。
 */
public class FormatDateUtil {

    /**
     * updateTime 为毫秒数或 "yyyy-MM-dd HH:mm:ss"，显示为 "yyyy-MM-dd HH:mm"；无法识别时原样返回。
     */
    public static String formatDate(String updateTime) {
        Date date;
        try {
            if (updateTime.matches("\\d+")) {
                date = new Date(Long.parseLong(updateTime));
            } else {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(updateTime);
            }
        } catch (NumberFormatException | ParseException e) {
            return updateTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
