/*
 * Stand-in for React Native's ReactContext. There is no JavaScript front end here: each call to a
 * JavaScript module (such as RCTDeviceEventEmitter.emit) is written to the log under the tag
 * "ReactNativeJS", so that a run sees what the front end would have been handed.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ReactContext extends ContextWrapper {

    public static final String TAG = "ReactNativeJS";

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Unlike React Native, calls here reach no JavaScript; each is only logged and returns null.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    Log.i(TAG, jsInterface.getSimpleName() + "." + method.getName() + Arrays.toString(args));
                    return null;
                }));
    }
}
