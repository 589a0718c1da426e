/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity activity;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String bannerId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onBannerLoaded(Placeholder.view(activity));
    }
}
