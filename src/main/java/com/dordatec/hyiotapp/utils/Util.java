/*
 * Encodes a bitmap to JPEG bytes at quality 90.
 */
package com.dordatec.hyiotapp.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具。
 */
public class Util {

    /**
     * 把图片压成 JPEG 字节（分享缩略图用）；needRecycle 为 true 时随后回收图片。
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (needRecycle) {
            // Recycling happens after compress has written every byte, so the returned array stays
            // valid even though the bitmap can no longer be drawn.
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
