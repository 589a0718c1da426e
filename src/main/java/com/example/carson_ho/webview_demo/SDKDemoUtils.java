/*
 * Puts an activity into immersive full screen by hiding the navigation and status bars.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.view.View;

public class SDKDemoUtils {

    /**
     * 隐藏虚拟按键和状态栏，并且全屏；可在任意线程调用
     */
    public static void hideBottomUIMenu(final Activity activity) {
        // runOnUiThread runs the body at once on the UI thread and otherwise queues it there,
        // because system UI flags are set on the window's views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }
}
