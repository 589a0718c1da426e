/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final Activity activity;
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String videoId, OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        listener.onVideoAdLoaded();
    }

    public boolean isReady() {
        return true;
    }

    /** The video "plays" at once; closed comes when the player closes it. */
    public void show() {
        listener.onVideoAdShow();
        Placeholder.show(activity, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdClosed();
            }
        });
        listener.onVideoAdComplete();
    }
}
