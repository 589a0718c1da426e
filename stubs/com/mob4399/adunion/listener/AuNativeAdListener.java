/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View view);

    void onNativeAdError(String errorMessage);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
