/*
 * Stand-in for an outside H5 helper library that no registry serves (not the real one):
 * the project only constructs it, so it does nothing.
 */
package com.lemuellabs.h5box;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

public class H5Box {
    public H5Box(Activity activity, WebView webView) {
    }
}
