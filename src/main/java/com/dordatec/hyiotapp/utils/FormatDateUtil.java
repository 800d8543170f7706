/*
 * Reformats a timestamp string for display by dropping its seconds.
 */
package com.dordatec.hyiotapp.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息列表的时间显示。
 */
public class FormatDateUtil {

    /**
     * updateTime 为 "yyyy-MM-dd HH:mm:ss"，显示为 "yyyy-MM-dd HH:mm"。
     */
    public static String formatDate(String updateTime) {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not fit
        // the pattern. Any text after the seconds is ignored.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(updateTime, new ParsePosition(0));
        // A time part of 08:05:30 becomes 08:05, and the date part is kept as is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
