/*
 * Converts between the address forms used in device setup: the phone's current Wi-Fi IP integer to
 * an InetAddress, raw address bytes to an InetAddress, and a colon-separated BSSID string to
 * bytes. The Wi-Fi path runs through formatIp and intToByteArray, which together reverse the byte
 * order so the integer's lowest byte becomes the first octet.
 */
package com.dordatec.hyiotapp.esp.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class EspNetUtil {

    //本機wifi的ip地址
    public static InetAddress getLocalInetAddress(Context context) {
        InetAddress inetAddress = null;
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = formatIp(wm.getConnectionInfo().getIpAddress());
        try {
            inetAddress = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return inetAddress;
    }

    /**
     * Example: 0x0100A8C0 splits into {0x01,0x00,0xA8,0xC0}, and reading that array from the end
     * gives 192.168.0.1.
     */
    private static String formatIp(int i) {
        byte[] b = intToByteArray(i);
        String ad = "";
        for (int j = b.length - 1; j >= 0; j--) {
            ad = ad + (b[j] & 0xFF);
            if (j > 0) {
                ad = ad + ".";
            }
        }
        return ad;
    }

    private static byte[] intToByteArray(int intValue) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            int offset = (b.length - 1 - i) * 8;
            b[i] = (byte)((intValue >>> offset) & 0xFF);
        }
        return b;
    }

    /**
     * Each of the length bytes from offset becomes one unsigned decimal octet, so length 4 yields
     * an IPv4 address; the result is null if resolving fails.
     */
    public static InetAddress parseInetAddr(byte[] data, int offset, int length) {
        InetAddress inetAddress = null;
        StringBuilder ipStringBuilder = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            int value = data[offset + i] & 0xff;
            ipStringBuilder.append(Integer.toString(value));
            if (i != length - 1) {
                ipStringBuilder.append('.');
            }
        }

        try {
            inetAddress = InetAddress.getByName(ipStringBuilder.toString());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return inetAddress;
    }

    //6个byte 的Mac address
    public static byte[] parseBssid2bytes(String bssid) {
        // Each hex part becomes one byte, so "ff" gives 255, cast to -1; a part that isn't hex
        // throws NumberFormatException.
        String[] bssidSplits = bssid.split(":");
        byte[] result = new byte[bssidSplits.length];
        for (int i = 0; i < bssidSplits.length; i++) {
            result[i] = (byte)Integer.parseInt(bssidSplits[i], 16);
        }

        return result;
    }
}
