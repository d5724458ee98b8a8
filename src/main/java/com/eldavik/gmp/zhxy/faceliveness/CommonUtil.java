/*
 * Helpers for full-screen overlays: showOverlay puts a view over the activity's content that
 * swallows every touch, blocking input beneath it, and removeFromParent detaches it again.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CommonUtil {

    public static void showOverlay(Activity activity, View maskView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the whole touch sequence, so views underneath get no
                // events.
                return true;
            }
        });
        activity.getWindow().addContentView(maskView, lp);
    }

    public static void removeFromParent(View overlay) {
        // Requires the view to be attached. After showOverlay, its parent is the window's content
        // frame.
        ViewGroup parent = (ViewGroup) overlay.getParent();
        parent.removeView(overlay);
    }
}
