/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashLoadFailed(String errorMessage);

    void onSplashDismissed();

    void onSplashClicked();
}
