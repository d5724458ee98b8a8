/*
 * Adapts an Android BroadcastReceiver to the BroadcastRegistrar interface: registerActions
 * registers this receiver on the stored context, each received broadcast is handed to the listener
 * from setListener, and unregister detaches it from that same context.
 */
package com.eldavik.gmp.zhxy.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.broadcast.BroadcastRegistrar;
import app.broadcast.ReceiveListener;

public class DefaultBroadcastReceiver extends BroadcastReceiver implements BroadcastRegistrar {

    private Context context;
    private ReceiveListener listener;

    public DefaultBroadcastReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerActions(String... actions) {
        IntentFilter filter = new IntentFilter();
        // Null or empty actions still register the receiver, just with a filter that matches
        // nothing.
        if (actions != null && actions.length > 0) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before setListener are dropped.
        if (listener != null) {
            listener.onReceive(context, intent);
        }
    }

}
