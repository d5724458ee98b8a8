/*
 * Reports whether NFC can be used right now: false when the device has no adapter or NFC is
 * switched off.
 */
package app.mobile.core.main.utils;

import android.nfc.NfcAdapter;

import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;

/**
 * 描述：NFC 工具
 */
public class NfcUtils {

    /**
     * 设备有 NFC 且已打开
     */
    public static boolean isNfcAvailable() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(BaseApplication.getContext());
        return adapter != null && adapter.isEnabled();
    }
}
