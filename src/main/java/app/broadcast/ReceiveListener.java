/*
 * Callback for each delivered broadcast, given its context and intent.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 描述：广播接收监听
 */
public interface ReceiveListener {

    void onReceive(Context context, Intent intent);
}
