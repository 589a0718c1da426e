/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String errorMessage);

    void onBannerClicked();

    void onBannerClosed();
}
