/*
 * Stores and reads string settings, using one private SharedPreferences file per name. It also
 * formats Date values into short pieces in the Chinese locale. Writes for one map go through a
 * single editor, so all its keys are saved together.
 */
package com.dordatec.hyiotapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 本地设置：每个 file 是一个 SharedPreferences，键值都是文本。另有场景日志的时间格式化。
 */
public class SaveNote {

    /**
     * 把 map 中的键值全部写入 file，已有的同名键被覆盖。
     */
    public static void saveSettingNote(Context context, String file, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Passing a null value to putString removes that key instead of storing null.
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes to storage before it returns, so a read straight after sees the new
        // values.
        editor.commit();
    }

    /**
     * 读取 file 中 key 的值，没有时返回 null。
     */
    public static String getSettingNote(Context context, String file, String key) {
        // Returns null both when the key is absent and when the file does not exist yet.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * 时间，如 "08:05"。
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 月份，如 "5月"。
     */
    public static String formatMonth(Date date) {
        return new SimpleDateFormat("M月", Locale.CHINA).format(date);
    }

    /**
     * 日，如 "9"（调用方加 "日"）。
     */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("d", Locale.CHINA).format(date);
    }
}
