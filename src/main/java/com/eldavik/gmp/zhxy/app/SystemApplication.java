/*
 * Application subclass that stores itself as a static instance and forwards event maps to the
 * React Native JavaScript side under one fixed event name.
 */
package com.eldavik.gmp.zhxy.app;

import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * 描述：应用入口，持有 React Native 上下文，向前端发送事件
 */
public class SystemApplication extends BaseApplication {

    /**
     * 前端监听的事件名
     */
    public static final String EVENT_NAME = "nativeEvent";

    private static SystemApplication instance;

    private ReactContext reactContext;

    @Override
    public void onCreate() {
        // super.onCreate sets BaseApplication's global Context first. The instance and
        // reactContext are only set once this method has run.
        super.onCreate();
        instance = this;
        reactContext = new ReactContext(this);
    }

    public static SystemApplication getInstance() {
        return instance;
    }

    /**
     * 通知 React Native 前端
     */
    public void sendEvent(WritableMap params) {
        // Relies on the ReactContext created in onCreate, so it must not be called before the
        // application is created.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_NAME, params);
    }
}
