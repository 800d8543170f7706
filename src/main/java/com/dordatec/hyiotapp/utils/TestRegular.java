package com.dordatec.hyiotapp.utils;

import java.util.regex.Pattern;

/**
 * 正则校验。
 */
public class TestRegular {

    /**
     * s 整体匹配 regex 时返回 true。
     */
    public static boolean isTest(String s, String regex) {
        return Pattern.compile(regex).matcher(s).matches();
    }
}
