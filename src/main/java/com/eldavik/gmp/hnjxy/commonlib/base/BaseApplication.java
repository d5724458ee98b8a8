/*
 * Keeps the application Context in a static field from onCreate onward, so code without a Context
 * can reach it. Before onCreate the field is null.
 */
package com.eldavik.gmp.hnjxy.commonlib.base;

import android.app.Application;
import android.content.Context;

/**
 * 描述：应用基类，保存全局 Context
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
