/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion.model;

public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
