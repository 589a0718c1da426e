/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {
    public AdUnionNative(Activity activity, String nativeId, NativeAdSize size, AuNativeAdListener listener) {
        View view = Placeholder.view(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(size.width, size.height));
        listener.onNativeAdLoaded(view);
        listener.onNativeAdExposure();
    }
}
