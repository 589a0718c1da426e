/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo {
    private final Activity activity;
    private final OnAuFullScreenVideoAdListener listener;

    public AdUnionFullScreenVideo(Activity activity, String videoId, int orientation,
                                  OnAuFullScreenVideoAdListener listener) {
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
        listener.onVideoAdComplete(true);
    }
}
