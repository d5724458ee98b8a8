/*
 * Classifies the active connection by type and mobile generation, and finds the device's first
 * non-loopback IP address. Both read the current system state on every call.
 */
package com.eldavik.gmp.hnjxy.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 描述：网络类型与 IP 地址
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * 当前连接的网络类型，无连接时为 NETWORK_NO
     */
    public static NetworkType getNetworkType() {
        // Uses the global Context, so BaseApplication.onCreate must already have run. Reading the
        // active network needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Ethernet is also reported as NETWORK_WIFI, so callers treat wired and Wi-Fi links alike.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any other non-mobile type, such as Bluetooth or VPN, ends up as NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Maps the mobile subtype to a generation, and IWLAN is grouped with LTE as 4G. Any
        // subtype not listed, including NETWORK_TYPE_UNKNOWN, falls through to NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * 本机第一个非回环地址
     *
     * @param useIPv4 true 取 IPv4 地址，false 取 IPv6 地址
     * @return 地址，没有时为空串
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Returns the first address of the requested family, in the order the system
                    // lists interfaces. With useIPv4 false, any IPv6 address qualifies, link-local
                    // included.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String ip = address.getHostAddress();
                        int scope = ip.indexOf('%');
                        // Drops the IPv6 zone suffix, so "fe80::1%wlan0" becomes "fe80::1". IPv4
                        // text has no '%' and is returned unchanged.
                        return scope < 0 ? ip : ip.substring(0, scope);
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is only printed, and the method then returns the empty
            // string like the no-match case.
            e.printStackTrace();
        }
        return "";
    }
}
