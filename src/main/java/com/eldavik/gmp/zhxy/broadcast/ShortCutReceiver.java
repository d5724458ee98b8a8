/*
 * Handles each received broadcast by writing one fixed log line; neither the intent nor the
 * context is read.
 */
package com.eldavik.gmp.zhxy.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.mobile.core.common.lib.utils.AppLogger;

/**
 * 描 述：桌面快捷入口的广播接收器
 */
public class ShortCutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.log("ShortCutReceiver: ");
    }
}
