/*
 * Wraps the 4399 ad union SDK behind one lazily created shared instance. initOnApplication starts
 * the SDK. initOnActivity stores the slot IDs in static fields and then builds the banner,
 * interstitial, full-screen video and reward video objects. The show methods later act on those
 * objects and do nothing while an object is null or, for the videos, not ready. Splash and native
 * ads build a fresh SDK object on each call instead of using stored ones. The isVideoComplete flag
 * links the reward video's completion callback to its close callback, which decides whether the
 * host gets a reward.
 */
package com.elvilia.ksad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class Ad4399Util {

    private static final String TAG="4399AdUtil===>>>";

    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static Ad4399Util m4399AdUtil=null;

    //广告ID
    public static String bannerID;
    /**
     * These IDs are static and are overwritten by each initOnActivity call. The loaders read them
     * when they build their ad objects, so an existing object keeps the ID that was set when it
     * was created.
     */
    public static String chapingID;
    public static String nativeID;

    public static String fullvideoID;
    public static String videoID;

    /**
     * 广告对象
     */
    public AdUnionBanner adUnionBanner=null;
    /**
     * These stay null until initOnActivity has run the loaders, which is why every show method
     * checks for null first.
     */
    public AdUnionInterstitial adUnionInterstitial=null;
    public  AdUnionFullScreenVideo fullVideoAd=null;
    public  AdUnionRewardVideo videoAd=null;

    /**
     * banner广告位置，常量为底部
     */
    public final int bannerPosition=1;


    /**
     * 视频播放结束
     */
    public boolean isVideoComplete=false;

    private Ad4399Util(){

    }
    /**
     * Returns the shared instance and creates it only when the field is still null.
     */
    public static Ad4399Util getInstance(){
        if(m4399AdUtil==null){
            m4399AdUtil=new Ad4399Util();
        }
        return m4399AdUtil;
    }

    /**
     * 在Application初始化SDK
     */
    public void initOnApplication(Context context,String appID, boolean isDebug){
        // Both outcomes are only logged, so the caller never learns whether initialization failed.
        AdUnionSDK.init(context,appID, isDebug, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                Log.i(TAG,"初始化成功");

            }

            @Override
            public void onFailed(String errorMessage) {
                Log.e(TAG,"初始化失败"+errorMessage);
            }
        });
    }

    /**
     * The IDs are assigned before any loader runs because the loaders read the static fields
     * rather than parameters. adCallback is passed only to the reward video.
     */
    public void initOnActivity(
            Activity activity,
            String bannerID0,String chapingID0,
            String native0,
            String fullvideoID0,String videoID0,
            boolean isDebug,
            AdCallback adCallback){
        bannerID=bannerID0;
        chapingID=chapingID0;
        nativeID=native0;

        fullvideoID=fullvideoID0;
        videoID=videoID0;

        // loadBanner posts its work to the UI thread, so adUnionBanner may still be null right
        // after this returns. A showBanner call in that window does nothing.
        loadBanner(activity);
        loadInterstitial(activity);
        loadFullVideo(activity);
        loadVideo(activity,adCallback);

    }

    /**
     * splashComplete is called both on load failure and on dismissal, so the host moves on in
     * either case. adCallback must be non-null or those callbacks throw.
     */
    public void showSplash(Activity mAct, String splashId, ViewGroup desViewGroup, final AdCallback adCallback){

        Log.e(TAG, "showSplash");

        // The splash object is local, and only the SDK listener keeps a reference to it.
        AdUnionSplash splashAdUnion = new AdUnionSplash();

                splashAdUnion.loadSplashAd(mAct, desViewGroup, splashId, new OnAuSplashAdListener() {
                    @Override
                    public void onSplashExposure() {
                        Log.e(TAG, "Splash ad exposure");
                    }
                    @Override
                    public void onSplashLoadFailed(String errorMessage) {
                        Log.e(TAG, "Splash ad loadFailed======" + errorMessage);
                        //加载失败直接执行跳转
                        adCallback.splashComplete();
                    }

                    @Override
                    public void onSplashDismissed() {
                        Log.e(TAG, "Splash ad dismissed");
                        adCallback.splashComplete();
                    }
                    @Override
                    public void onSplashClicked() {
                        Log.e(TAG, "Splash ad clicked");
                    }
                });


    }

    /**
     * 加载Banner
     */
    private FrameLayout view_root_banner;
    /**
     * Each call adds another full-width container to the activity's content view and replaces
     * adUnionBanner, so a second call stacks a new container over the old one.
     */
    private void loadBanner(final Activity mActivity){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // bannerPosition is final and equal to 1, so this always picks bottom-center.
                params.gravity = bannerPosition == 1 ? Gravity.BOTTOM | Gravity.CENTER
                        : Gravity.TOP | Gravity.CENTER;
                view_root_banner = new FrameLayout(mActivity);
                view_root_banner.bringToFront();
                mActivity.addContentView(view_root_banner, params);
                adUnionBanner =new AdUnionBanner(mActivity, bannerID, new OnAuBannerAdListener() {
                    @Override
                    public void onBannerLoaded(View view) {
                        Log.e(TAG,"Banner加载成功");
                        // Android's addView throws if the child already has a parent, so a reused
                        // banner view is detached first.
                        if (view.getParent() != null) {
                            ((ViewGroup)view.getParent()).removeView(view);
                        }
                        // Clearing first keeps at most one banner in the container after each
                        // reload.
                        view_root_banner.removeAllViews();
                        view_root_banner.addView(view);
                    }

                    @Override
                    public void onBannerFailed(String errorMessage) {
                        Log.e(TAG,"Banner加载失败"+errorMessage);
                    }

                    @Override
                    public void onBannerClicked() {
                        Log.i(TAG,"Banner广告被点击");
                    }

                    @Override
                    public void onBannerClosed() {
                        Log.i(TAG,"Banner广告被关闭");
                    }
                });

            }
        });

    }

    /**
     * 显示Banner
     */
    public void showBanner(){
        Log.e(TAG,"showBanner==="+adUnionBanner);
        // loadAd only requests an ad. The view appears later, when onBannerLoaded puts it into the
        // container.
        if (adUnionBanner != null){
            adUnionBanner.loadAd();
        }
    }

    /**
     * 关闭Banner
     */
    public void closeBanner(){
        Log.d(TAG, "closeBanner");
        // The container and adUnionBanner are kept, so a later showBanner loads into the same
        // container again.
        if(view_root_banner!=null){
            view_root_banner.removeAllViews();
        }
    }

    /**
     * 加载插屏
     * @param mActivity
     */
    public void loadInterstitial(Activity mActivity){
        // Every callback only logs, so load failures never reach the host.
        adUnionInterstitial=new AdUnionInterstitial(mActivity, chapingID, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                Log.e(TAG,"Intertitial loaded and show");
            }

            @Override
            public void onInterstitialLoadFailed(String errorMessage) {
                Log.e(TAG,errorMessage);
            }

            @Override
            public void onInterstitialClicked() {
                Log.e(TAG,"Intertitial clicked");
            }

            @Override
            public void onInterstitialClosed() {
                Log.e(TAG,"Intertitial closed");
            }
        });
    }

    /**
     * 展示插屏
     */
    public void showInterstitial(){
        Log.e(TAG, "showInterstitial");

        // Unlike the video methods, this does not check readiness before calling show.
        if (adUnionInterstitial != null){
            adUnionInterstitial.show();
        }
    }

    /**
     * 信息流
     * @param mAct
     */
    private FrameLayout view_root_native;
    /**
     * Each call adds a new centered container with a half-transparent background and creates a new
     * native ad. view_root_native then points only to the latest container, and the earlier ones
     * stay attached.
     */
    public void showNativeAd(final Activity mAct){
        Log.e(TAG, "showNativeAd");
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                view_root_native = new FrameLayout(mAct);
                view_root_native.bringToFront();
                view_root_native.setBackgroundColor(mAct.getResources().getColor(R.color.ksad_black_alpha50));
                frameLayoutParams.gravity = Gravity.CENTER;
                mAct.addContentView(view_root_native, frameLayoutParams);
                NativeAdSize size = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AdUnionNative nativeAd=new AdUnionNative(mAct, nativeID, size, new AuNativeAdListener() {

                    @Override
                    public void onNativeAdLoaded(View view) {
                        // A null view leaves the container empty but still shows its background.
                        if (view != null) {
                            // Existing children are removed so that a reload replaces the old ad
                            // instead of stacking on it.
                            if(view_root_native.getChildCount()>0){
                                view_root_native.removeAllViews();
                            }
                            view_root_native.addView(view);
                        }
                        Log.i(TAG, "native ad loaded");
                    }

                    @Override
                    public void onNativeAdError(String errorMessage) {
                        Log.i(TAG, "native ad error,"+errorMessage);
                    }

                    @Override
                    public void onNativeAdExposure() {
                        Log.i(TAG, "native ad exposure");
                    }

                    @Override
                    public void onNativeAdClicked() {
                        Log.i(TAG, "native ad click");
                    }

                    @Override
                    public void onNativeAdClosed() {
                        Log.i(TAG, "native ad closed");
                        // Only the children are removed, so the container and its background stay
                        // in the layout.
                        if (view_root_native != null) {
                            view_root_native.removeAllViews();
                        }

                    }
                });
    }



    /**
     * 加载视频广告
     * @param mActivity
     */
    public void loadVideo(Activity mActivity, final AdCallback adCallBack){
        // adCallBack is captured here, and this listener alone triggers videoReward.
        videoAd=new AdUnionRewardVideo(mActivity, videoID, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.e(TAG,"视频广告加载成功");
                // Resetting on each load stops a completion from an earlier video from granting a
                // reward for the next one.
                isVideoComplete=false;
            }

            @Override
            public void onVideoAdShow() {
                Log.d(TAG,"视频已显示");

            }

            @Override
            public void onVideoAdFailed(String errorMessage) {
                Log.e(TAG,"视频加载失败,错误信息:\n"+errorMessage);
            }

            @Override
            public void onVideoAdClicked() {
                Log.e(TAG,"视频被点击");
            }

            @Override
            public void onVideoAdClosed() {
                Log.e(TAG,"视频关闭了");
                // Complete followed by close gives one videoReward call. Closing without reaching
                // completion gives none.
                if (isVideoComplete) {
                    adCallBack.videoReward();
                }
            }

            @Override
            public void onVideoAdComplete() {
                Log.e(TAG,"视频播放完成");
                // This is only read in onVideoAdClosed.
                isVideoComplete = true;

            }
        });

    }

    /**
     * 展示视频广告
     */
    public void showVideo(AdCallback adCallback){

        // The reward goes to the callback captured by loadVideo, not to the adCallback passed
        // here.
        Log.e(TAG, "showVideo==="+videoAd+"==="+(videoAd != null && videoAd.isReady()));
        // show is skipped until the video has finished loading; the reward comes from
        // onVideoAdClosed once the video was watched to the end.
        if (videoAd != null && videoAd.isReady()){
            videoAd.show();
        }

    }



    /**
     * 加载全屏视频
     * @param mActivity
     */
    public void loadFullVideo(Activity mActivity){
        // Every callback only logs, so this video never reports completion or a reward to the
        // host.
        fullVideoAd=new AdUnionFullScreenVideo(mActivity, fullvideoID, 1, new OnAuFullScreenVideoAdListener() {

            @Override
            public void onVideoAdLoaded() {
                Log.e(TAG,"视频加载成功");
            }

            @Override
            public void onVideoAdShow() {
                Log.e(TAG,"视频已显示");
            }

            @Override
            public void onVideoAdFailed(String errorMessage) {
                Log.e(TAG,"视频加载失败,错误信息:\n"+errorMessage);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.e(TAG,"视频被点击");
            }

            @Override
            public void onVideoAdClosed() {
                Log.e(TAG,"视频关闭了");
            }

            @Override
            public void onVideoAdComplete(boolean isComplete) {
                // isComplete only picks which message is logged.
                if(isComplete){
                    Log.e(TAG,"视频播放完成");
                }else{
                    Log.e(TAG,"视频未播放完成");
                }
                Log.e(TAG, "VideoAd complete");

            }
        });
    }


    /**
     * 展示全屏视频
     */
    public void showFullVideo(){
        Log.e(TAG, "loadFullVideo");
        // If the ad is not loaded yet, the call does nothing and reports nothing to the caller.
        if (fullVideoAd != null && fullVideoAd.isReady()){
            fullVideoAd.show();
        }
    }
}
