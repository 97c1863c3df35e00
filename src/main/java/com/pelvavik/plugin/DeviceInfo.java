/*
 * Gives the Wi-Fi MAC, a per-install UUID and the IMEI for requests. The MAC and IMEI reads
 * swallow every exception, while the UUID is made on the first call and then read back from
 * private preferences.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * Device ids sent with requests. An id that can't be read is an empty string.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getMac(Context context) {
        try {
            // A missing wlan0 interface or a null address throws NullPointerException, here or in
            // the loop, and the catch turns it into an empty string.
            byte[] address = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two lowercase hex digits, with negative bytes read as
                // unsigned, joined by colons: bytes 0x0a and 0xff give 0a:ff.
                mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Made once and kept in the app's preferences.
     */
    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
