/*
 * Checks EspNetUtil's conversions between Wi-Fi, text and byte forms of addresses, using
 * Robolectric shadows for the Wi-Fi state.
 */
package com.dordatec.hyiotapp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dordatec.hyiotapp.esp.util.EspNetUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** EspNetUtil's address conversions, and the Wi-Fi address read from the host's WifiManager. */
public class EspNetUtilTest extends AppTest {

    @Test
    public void localWifiAddressInDottedOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The shadowed WifiInfo reports this address, and the connection info set next makes
        // WifiManager hand it to EspNetUtil.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.0.2.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("192.0.2.23", EspNetUtil.getLocalInetAddress(app).getHostAddress());
    }

    @Test
    public void bytesToAddressFromOffset() {
        byte[] data = {9, (byte) 192, 0, 2, (byte) 200, 7};
        // Offset 1 and length 4 skip the leading 9 and the trailing 7, so the bytes 192, 0, 2 and
        // 200 make 192.0.2.200.
        assertEquals("192.0.2.200", EspNetUtil.parseInetAddr(data, 1, 4).getHostAddress());
    }

    @Test
    public void bssidTextToBytes() {
        // Each colon-separated hex pair becomes one byte; pairs above 7f, such as ac, come back as
        // negative bytes.
        assertArrayEquals(new byte[]{(byte) 0xac, (byte) 0xde, 0x48, 0x00, 0x11, (byte) 0xff},
                EspNetUtil.parseBssid2bytes("ac:de:48:00:11:ff"));
    }
}
