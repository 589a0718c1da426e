/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    public void loadSplashAd(Activity activity, ViewGroup container, String splashId,
                             final OnAuSplashAdListener listener) {
        container.addView(Placeholder.view(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashExposure();
                listener.onSplashDismissed();
            }
        });
    }
}
