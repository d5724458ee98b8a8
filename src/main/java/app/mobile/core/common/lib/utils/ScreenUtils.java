/*
 * Returns the screen size in raw pixels, read from the context's resource display metrics, not in
 * dp.
 */
package app.mobile.core.common.lib.utils;

import android.content.Context;

/**
 * 描述：屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
