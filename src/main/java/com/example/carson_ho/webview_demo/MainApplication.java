/*
 * Application-wide startup: initialises the ad helper with the app ID, then starts X5 kernel
 * initialisation and sets the shared x5Load flag when the view-init callback arrives, whatever its
 * result.
 */
package com.example.carson_ho.webview_demo;

import android.app.Application;
import android.util.Log;

import com.elvilia.ksad.Ad4399Util;
import com.lad.Constant;
import com.tencent.smtt.sdk.QbSdk;

public class MainApplication extends Application {

    /**
     * X5内核初始化已回调（无论成功与否），启动页在此之后才跳转
     */
    public static volatile boolean x5Load = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Ad4399Util.getInstance().initOnApplication(this, Constant.appID, false);

        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                //加载失败时使用系统内核
                Log.d("X5", "X5内核加载结果:" + b);
                x5Load = true;
            }
        });
    }
}
