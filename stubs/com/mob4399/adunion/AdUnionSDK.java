/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.content.Context;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    public static void init(Context context, String appId, boolean isDebug, OnAuInitListener listener) {
        listener.onSucceed();
    }
}
