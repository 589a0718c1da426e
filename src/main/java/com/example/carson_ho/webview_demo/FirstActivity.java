/*
 * Launch screen that shows a sequence of full-screen images, each for its own delay, and then
 * opens SplashActivity. postDelay chains main-thread callbacks that step through logos and set
 * logosEnd after the last image. A background thread polls every 100 ms until both that flag and
 * MainApplication.x5Load are true, then starts the next activity and finishes this one.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.msqsrj.m4399.R;

public class FirstActivity extends Activity {
    public static Activity activity = null;
    ViewGroup vg;
    TextView tishi;
    ImageView iv;
	int ind  ;
   
    int[] logos;
    long[] delays;
    /**
     * Volatile because the main-thread callback writes it while the polling thread reads it.
     */
    public volatile boolean logosEnd = false;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

		logos = new int[]{
            R.drawable.jiankang
		};//图片的顺序设置在此
        // Parallel to logos: delays[i] is how long logos[i] stays on screen, so it needs at least
        // as many entries as logos.
        delays = new long[]{
            2000

        };//延时的顺序设计在此

        iv = new ImageView(this);
		ind = 0 ;
		iv.setBackgroundResource(logos[ind]);
        setContentView(iv); 
		postDelay();

        SDKDemoUtils.hideBottomUIMenu(this);

        // A launcher MAIN intent that arrives when this activity is not the root of its task
        // closes this extra copy before the worker threads start.
        if(!this.isTaskRoot()){ // 判断当前activity是不是所在任务栈的根
                    Intent intent = getIntent();
                    String action  = intent.getAction();
                    if(intent.hasCategory(Intent.CATEGORY_LAUNCHER)&& Intent.ACTION_MAIN.equals(action)){
                        finish();
                        return;
                    }
                }


        new Thread(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT < 23) {
                Log.d("X5", "use x5 kit");
                }
                SDKDemoUtils.hideBottomUIMenu(activity);
                try {
                    Thread.sleep(100);
                } catch (Exception E) {
                }
            }
        }).start();


        new Thread(new Runnable() {
            @Override
            public void run() {
                // 等待X5加载完成且所有启动图显示完毕
                while (!MainApplication.x5Load || !logosEnd) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception E) {
                    }
                }
                Log.d("X5", "use x5 kit");
						   Intent intent = new Intent(FirstActivity.this, SplashActivity.class);

                        startActivity(intent);

                        finish();
            }
        }).start();

    }

	/**
	 * With one logo and 2000 ms: after 2000 ms ind becomes 1, which equals logos.length, so
	 * logosEnd is set and the chain stops. Otherwise the next image is shown and its delay is
	 * scheduled.
	 */
	public void postDelay(){
		new Handler().postDelayed(new Runnable() {
                    public void run() {

                        ind ++ ;
						if(ind>=logos.length){

                            logosEnd  = true;
                            return;
						}
                        iv.setBackgroundResource(logos[ind]);
						postDelay();
                    }
                }, delays[ind]);     //  ↑当前图片显示的时长，单位毫秒

	}
}
