/*
 * Reads application and device details from system services and the package manager. When a lookup
 * fails, it returns null (or 0 for the version code) instead of throwing.
 */
package app.mobile.core.common.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 描述：应用与设备信息
 */
public class AppUtils {

    /**
     * 网络运营商名称
     */
    public static String getOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when no TelephonyManager is available.
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    /**
     * manifest 中 application 的 meta-data，数字也以文本返回
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without meta-data leaves metaData null, and a missing name also gives
            // null. Numeric values are stored as Integer or Float, so a value of 123 comes back as
            // "123".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Logged and turned into null; the lookup is for this app's own package name.
            AppLogger.logError("getMetaData: " + e.getMessage());
            return null;
        }
    }

    /**
     * 设备标识符（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 means the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic fields only, and those already include versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logError("getPackageInfo: " + e.getMessage());
            return null;
        }
    }
}
