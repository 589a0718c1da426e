/*
 * Static final String constants: appKey is for the game operations SDK, and each other value
 * identifies one ad slot passed to Ad4399Util at application, splash or page init.
 */
package com.lad;

/**
 * 游戏与广告的配置，此处为占位值，上线前换成后台分配的值
 */
public class Constant {
    //游戏运营SDK的gameKey
    public static final String appKey = "demo-game-key";

    //广告ID
    public static final String appID = "demo-app-id";
    public static final String splashID = "demo-splash-id";
    public static final String bannerID = "demo-banner-id";
    public static final String chapingID = "demo-chaping-id";
    public static final String nativeID = "demo-native-id";
    public static final String fullvideoID = "demo-fullvideo-id";
    public static final String videoID = "demo-video-id";
}
