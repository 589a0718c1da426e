/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Activity activity;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String interstitialId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        listener.onInterstitialLoaded();
    }

    public void show() {
        Placeholder.show(activity, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialClosed();
            }
        });
    }
}
