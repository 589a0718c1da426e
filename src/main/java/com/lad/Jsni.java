/*
 * Forwards page events to the ad helper. init stores the activity in a static field and registers
 * every ad slot with one shared callback. js2JavaEvent reads an event name from JSON and runs the
 * matching ad call on the UI thread. Rewarded videos report back by evaluating SDK.videoReward()
 * in the page. init must run before any event, because dispatch and the reward callback both use
 * the stored activity.
 */
package com.lad;

import android.app.Activity;
import android.util.Log;

import com.elvilia.ksad.Ad4399Util;
import com.elvilia.ksad.AdCallback;
import com.example.carson_ho.webview_demo.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面（JS）事件转给广告
 */
public class Jsni {

    private static final String TAG = "Jsni===>>>";

    /**
     * Static so the static callback and dispatcher can reach it; each call to init replaces it.
     */
    private static Activity activity;

    private static final AdCallback adCallback = new AdCallback() {
        @Override
        public void videoReward() {
            //通知页面发放奖励
            ((MainActivity) activity).evalueString("SDK.videoReward();");
        }

        @Override
        public void splashComplete() {
        }
    };

    public static void init(Activity act, String data) {
        activity = act;
        Ad4399Util.getInstance().initOnActivity(act,
                Constant.bannerID, Constant.chapingID,
                Constant.nativeID,
                Constant.fullvideoID, Constant.videoID,
                false,
                adCallback);
    }

    /**
     * 事件格式：{"name":"showBanner", "data":{}}；WebView在后台线程调用，广告在UI线程展示
     */
    public static void js2JavaEvent(String json) {
        final String name;
        try {
            // Malformed JSON or a missing name is logged and the event is dropped.
            name = new JSONObject(json).getString("name");
        } catch (JSONException e) {
            Log.e(TAG, "事件格式错误" + json);
            return;
        }
        // The switch runs on the UI thread because the ad calls add and show views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Ad4399Util ad = Ad4399Util.getInstance();
                switch (name) {
                    case "showBanner":
                        ad.showBanner();
                        break;
                    case "closeBanner":
                        ad.closeBanner();
                        break;
                    case "showChaPing":
                        ad.showInterstitial();
                        break;
                    case "showvideoAD":
                        // The video gets the shared callback so a finished video pays its reward
                        // into the page.
                        ad.showVideo(adCallback);
                        break;
                    case "showNativeAD":
                        ad.showNativeAd(activity);
                        break;
                    case "showFullVideo":
                        ad.showFullVideo();
                        break;
                    default:
                        Log.e(TAG, "未知事件" + name);
                }
            }
        });
    }
}
