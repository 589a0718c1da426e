/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion.listener;

public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String errorMessage);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
