/*
 * Robolectric tests of the game screen. Each test builds a fresh MainActivity and calls its
 * JavaScript bridge by reflection, as the page would. It then checks the ad views, dialogs, toasts
 * and scripts that the activity sends back into the WebView.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvilia.ksad.Ad4399Util;
import com.lad.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private MainActivity activity;
    private ShadowWebView webView;
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records the bridge objects, the last loaded URL and the last evaluated
        // script, which the tests inspect.
        webView = shadowOf((android.webkit.WebView) activity.mWebview.getView());
        // The activity's root content frame; ad containers are found among its children.
        content = activity.findViewById(android.R.id.content);
    }

    /** Calls the page's bridge `android` as the page's script does. */
    private Object js(String name, Object... args) throws Exception {
        Object bridge = webView.getJavascriptInterface("android");
        // Matches by name only and takes the first method found, so overloads are not told apart.
        // args must fit that method's parameters after boxing. setAccessible allows calls into a
        // bridge class that is not public.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        // An unknown bridge name fails the test instead of passing silently.
        throw new NoSuchMethodException(name);
    }

    @Test
    public void loadsShippedGamePageAndAdsWithConstantIds() throws Exception {
        assertEquals("file:///android_asset/web/index.html", webView.getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("web/index.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("LoginFinish") && html.contains("videoReward"));
        }
        Ad4399Util ad = Ad4399Util.getInstance();
        assertEquals(Constant.bannerID, Ad4399Util.bannerID);
        assertEquals(Constant.videoID, Ad4399Util.videoID);
        // All four ad objects exist after setup alone, so they are created while the activity
        // starts.
        assertTrue(ad.adUnionBanner != null && ad.adUnionInterstitial != null
                && ad.fullVideoAd != null && ad.videoAd != null);
    }

    @Test
    public void bannerShowsAtBottomThenIsRemoved() throws Exception {
        // Index 1 of the content frame is taken as the banner container, which exists before any
        // banner is shown.
        FrameLayout banner = (FrameLayout) content.getChildAt(1);
        js("showBanner");
        assertEquals(1, banner.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The window must still be in full screen after the banner appears.
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        js("closeBanner");
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nativeAdSitsInCentredHalfTransparentContainer() throws Exception {
        js("showNativeAD");
        // The native ad container is the last child added to the content frame.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        // 0x80000000 is black at alpha 0x80, about half transparent.
        assertEquals(0x80000000, ((ColorDrawable) container.getBackground()).getColor());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardedVideoPaysRewardIntoPageWhenClosedAfterWatching() throws Exception {
        js("videoAD", 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The reward must not reach the page while the video dialog is open.
        assertNull("视频关闭前不发奖励", webView.getLastEvaluatedJavascript());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog fires the close callback. Idling runs the posted work, so the
        // reward script reaches the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SDK.videoReward();", webView.getLastEvaluatedJavascript());
    }

    private static boolean adLogged(String msg) {
        // Matches exact messages logged under the ad helper's tag.
        return ShadowLog.getLogsForTag("4399AdUtil===>>>").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void interstitialIsShown() throws Exception {
        js("showAD", 1);
        assertTrue(adLogged("showInterstitial"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fullScreenVideoIsShown() throws Exception {
        js("showFullVideoAD");
        assertTrue(adLogged("loadFullVideo"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageQueriesGiveFixedAnswers() throws Exception {
        // These queries return constants whatever the app's state.
        assertEquals(true, js("showGGBtn"));
        assertEquals(false, js("isDengRuSDK"));
        assertEquals(false, js("showCloseGongGao"));
        assertEquals(false, js("showJifeiDian"));
    }

    @Test
    public void firstBackPressOnlyWarns() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        // One press only shows the warning toast; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginIdReachesPageOnceAfterGameLoaded() {
        // Android forwards this key from System to Secure; Robolectric keeps it in System's own table
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        // Before isLoadGame is set, the login callback must not touch the page.
        activity.loginCallBack();
        assertNull("游戏未加载不回调", webView.getLastEvaluatedJavascript());

        activity.isLoadGame = true;
        activity.loginCallBack();
        assertEquals("SDK.LoginFinish(\"abc123\");", webView.getLastEvaluatedJavascript());
        activity.evalueString("1");
        activity.loginCallBack();
        // After the last script is overwritten with "1", a further loginCallBack sends nothing, so
        // the login ID reaches the page only once.
        assertEquals("1", webView.getLastEvaluatedJavascript());
    }
}
