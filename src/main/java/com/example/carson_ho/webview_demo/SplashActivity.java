/*
 * Shows the splash ad in a bare FrameLayout that fills the window. When the ad helper reports
 * splashComplete, it starts MainActivity and finishes itself so that Back cannot return to the
 * splash.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elvilia.ksad.Ad4399Util;
import com.elvilia.ksad.AdCallback;
import com.lad.Constant;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        Ad4399Util.getInstance().showSplash(this, Constant.splashID, container, new AdCallback() {
            @Override
            public void videoReward() {
            }

            @Override
            public void splashComplete() {
                //开屏广告关闭或加载失败，进入游戏
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
