/*
 * Hosts the game page from assets in a WebView and bridges it to native code. onCreate reads the
 * installed version, configures and initialises the OperateCenter singleton, sets up the WebView,
 * loads web/index.html, and registers an object that page scripts reach as "android". Most ad
 * methods on that object forward a fixed JSON event to Jsni. Native code calls back into the page
 * with evaluateJavascript on the UI thread. downapk compares a server version with the installed
 * one and, when they differ, starts a background download that reports progress to the
 * DownloadDialog through messages to handler.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.lad.Constant;
import com.lad.Jsni;
import com.lemuellabs.h5box.H5Box;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity{

    /**
     * Set to this in onCreate; the UI-thread posts and toasts below go through it, so they may
     * only be used after onCreate has run.
     */
    public Activity activity = null;
    ViewGroup vg;
    TextView tishi;

    public Handler handlerjj = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    public Handler handlerinit = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    public  OperateCenter mOpeCenter = null;

    /**
     * The what field reuses DownloadManager status codes. PENDING shows the dialog, RUNNING
     * expects msg.obj to be an Integer percentage, SUCCESSFUL forces 100% and then dismisses and
     * toasts, and FAILED only dismisses. It was created on the main thread, so these dialog calls
     * run on the UI thread.
     */
    Handler handler =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    downloadDialog.setProgress(100);
                    canceledDialog();
                    Toast.makeText(activity, "下载任务已经完成！", Toast.LENGTH_SHORT).show();
                    break;
                case DownloadManager.STATUS_RUNNING:
                    //显示下载进度
                    downloadDialog.setProgress((Integer)msg.obj);
                    break;
                case DownloadManager.STATUS_FAILED:
                    canceledDialog();
                    break;
                case DownloadManager.STATUS_PENDING:
                    showDialog();
                    break;
            }
        }
    };
    /**
     * Runs any script text in the page. Posting to the UI thread lets callers on other threads use
     * it, and the script's return value is ignored.
     */
    public void evalueString(final String  str){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebview.evaluateJavascript(str, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });


    }
    /**
     * Looks up assets/gametag.txt as a class-loader resource, copies it 1 KB at a time into
     * memory, and decodes it with the platform default charset. A missing file throws
     * FileNotFoundException, which is an IOException, so it returns the same fixed message string
     * as a read failure instead of propagating.
     */
    public String readText(Context context) {
        try {
            InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream("assets/" + "gametag.txt");
            if (inputStream == null) {
                throw new FileNotFoundException("gametag.txt");
            }
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            int read;
            while((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            String text = outputStream.toString();
            outputStream.close();
            inputStream.close();
            return text;
        } catch (IOException e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
    }


    public static final String TAG = "MainActicity===>>>";

    /**
     * The installed versionName, filled in onCreate and compared with the server version in
     * downapk.
     */
    public static String _nowversions;


    /**
     * Returns the ANDROID_ID setting, not an IMEI; loginCallBack uses it as the login id.
     */
    public  static String getIMEI(Context context) {
        //android_id
        String android_id_str = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return android_id_str;
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }
    /**
     * Makes the login notification one-shot: once it is set, later loginCallBack calls return
     * before touching the page.
     */
    public boolean isCallback = false;
    public String loginUID = "";
    /**
     * Sends SDK.LoginFinish("<id>") to the page only when isLoadGame is true, the id is non-empty
     * and no earlier call got through. Any failed guard simply returns, so the caller can retry;
     * for example, with isLoadGame false the call logs and returns without setting isCallback.
     */
    public void loginCallBack(){
        loginUID = getIMEI(activity);
        Log.d("qygad", loginUID);
        Log.d("qygad", "loadgame"+ isLoadGame +  "   loginuid = "+ loginUID + "   isCallback ==" + isCallback);

        if(isLoadGame == false){
            return;
        }
        if(loginUID == null || loginUID.isEmpty()){
            return;
        }
        if(isCallback == true){
            return;
        }
        isCallback = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

				mWebview.evaluateJavascript("SDK.LoginFinish(\""+ loginUID + "\");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String jsonData) {
                     }
                });
            }
        });

    }
    public boolean isLoadGame = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        try {
            _nowversions = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mOpeCenter = OperateCenter.getInstance();

        // The config is set on the singleton before init; it supplies the game key from Constant
        // and a portrait orientation.
        OperateCenterConfig config = new OperateCenterConfig.Builder(this)

                .setDebugEnabled(false)
                .setGameKey(Constant.appKey)
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .build();

        mOpeCenter.setConfig(config);

        Log.e(TAG, "Verision===" + OperateCenter.getVersion());

        // Every listener callback only logs, so the init result, logout and account switches
        // trigger nothing else here.
        mOpeCenter.init(MainActivity.this, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean b, User user) {

                Log.e(TAG, "onSwitchUserAccountFinished===" + b+  user  );
            }

            @Override
            public void onUserAccountLogout(boolean b) {


                Log.e(TAG, "onSwitchUserAccountFinished===" + b  );
            }

            @Override
            public void onSwitchUserAccountFinished(boolean b, User user) {


                Log.e(TAG, "onSwitchUserAccountFinished===" + b+  user  );

            }
        });





         //1页面中获取,加载Html页面的WebView
        mWebview = new WebView(this);
        //2支持javascript
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Lets file-scheme pages reach other origins. DOM storage, the app cache (stored in the
        // app's cache directory), the web database and file access are also switched on.
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAppCacheEnabled(true);
        mWebview.setFocusableInTouchMode(true);
        mWebview.setFocusable(true);

        String dir = getApplication().getCacheDir().getAbsolutePath();
        String dir2 = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        mWebview.getSettings().setAppCachePath(dir);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);





        //3加载需要显示的网页


        mWebview.loadUrl("file:///android_asset/web/index.html");

       // The WebView is built in code and fills the whole activity, with no layout file.
       setContentView(mWebview);
        // Reloads each navigation inside this same WebView.
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView webView, String s) {

                super.onPageFinished(webView, s);

            }
        });
        //供页面JS调用的接口，JS中以android访问
        mWebview.addJavascriptInterface(new Object() {


            // Scripts can see only methods annotated @JavascriptInterface, under the name android.
            // They are called on the WebView's bridge thread, not the UI thread, which is why UI
            // work below is posted with runOnUiThread. pay does nothing.
            @JavascriptInterface
            public void pay(int price)
            {


            }
            // The adtype argument is only logged; each ad method forwards a fixed event JSON to
            // Jsni.js2JavaEvent.
            @JavascriptInterface
            public void videoAD(int adtype){
                 System.out.println ("JS调Java视频广告" + adtype);
                Jsni.js2JavaEvent("{\"name\":\"showvideoAD\", \"data\":{}}");

            }
            @JavascriptInterface
            public void showAD(int adtype){
                System.out.println ("JS调Java插屏广告" + adtype);
                Jsni.js2JavaEvent("{\"name\":\"showChaPing\", \"data\":{}}");

            }


            //原生广告时需要调用的js
            @JavascriptInterface
            public void showNativeAD(){
                System.out.println ("JS调Java插屏广告"   );
                Jsni.js2JavaEvent("{\"name\":\"showNativeAD\", \"data\":{}}");

            }

            //全屏视频时需要调用的js
            @JavascriptInterface
            public void showFullVideoAD(){
                System.out.println ("JS调Java全屏视频广告"   );
                Jsni.js2JavaEvent("{\"name\":\"showFullVideo\", \"data\":{}}");

            }

            @JavascriptInterface
            public void quitgame()
            {

                // The activity finishes on the UI thread and System.exit then ends the whole
                // process.
                MainActivity.this.activity.runOnUiThread(new Runnable(){

                    @Override
                    public void run()
                    {
                        MainActivity.this.activity.finish();
                        System.exit(0);
                    }}
                );

            }
            // Fixed answers to the page: showGGBtn reports true, while isDengRuSDK,
            // showCloseGongGao and showJifeiDian report false.
            @JavascriptInterface
            public boolean showGGBtn()
            {

                return true;
            }
            @JavascriptInterface
            public boolean isDengRuSDK()
            {
                System.out.println ("JS调Java按钮判断了"  );

                return false;
            }
            @JavascriptInterface
            public void SDK_Login(){
                System.out.println("JS调Java按钮判断了"  );
            }
            // Both banner methods hide the navigation bar again after forwarding their event.
            @JavascriptInterface
            public void showBanner(){
                System.out.println ("JS调Java的Banner广告"  );

                Jsni.js2JavaEvent("{\"name\":\"showBanner\", \"data\":{}}");
                hideBottomUIMenu();
            }
            @JavascriptInterface
            public void closeBanner(){
                Log.d("qygad", "关闭");
                Jsni.js2JavaEvent("{\"name\":\"closeBanner\", \"data\":{}}");
                hideBottomUIMenu();
            }


            // GameStart, ischageAPK and the tongji level hooks have empty bodies, so page calls to
            // them have no effect.
            @JavascriptInterface
            public void GameStart()
            {

            }
            @JavascriptInterface
            public void ischageAPK(String str){

            }
            @JavascriptInterface
            public boolean showCloseGongGao(){
                return false;
            }
            @JavascriptInterface
            public boolean showJifeiDian(){
                return false;
            }

            @JavascriptInterface
            public void tongjiCompletedLevel(String levelId)
            {



            }
            @JavascriptInterface
            public void tongjiFailedLevel(String levelId)
            {



            }
            @JavascriptInterface
            public void tongjiBeginLevel(String levelId)
            {

            }

            @JavascriptInterface
            public void tongji(String txt)
            {
                System.out.println ("JS调Java的统计=====>" +txt);

            }


        },"android");


        // Only logs the page title and the load progress.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println ("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    System.out.println ("加载进度"+progress);
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                    System.out.println ("加载进度"+progress);
                }
            }
        });

        // A WebView keeps one client, so this one replaces the client set above; its callbacks
        // only log page start and finish.
        mWebview.setWebViewClient (new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                System.out.println ("开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {


                System.out.println ("结束加载了");
            }
        });
        // Runs after every client is attached; audio backs the volume-key handling in onKeyDown.
        new H5Box(activity, mWebview);

        audio = new AudioMngHelper(this);
        Jsni.init(activity, "");

    }

    private void login(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    /**
     * Can be called from bridge threads because the work is posted to the UI thread.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKDemoUtils.hideBottomUIMenu(activity);
            }
        });
    }

    public void tanchuan(){

    }
    AudioMngHelper audio;
    WebSettings mWebSettings;
    private static long exitTime = 0;
    /**
     * Back must be pressed twice within 2000 ms to quit. Example: a press at 10000 ms with
     * exitTime 0 shows the toast and stores 10000; a second press at 11500 gives 1500, which is
     * not over 2000, so the process ends. A press at 13000 would only show the toast again.
     * exitTime is static and so shared by all instances.
     */
    public void exitGame(){
        if (System.currentTimeMillis() - exitTime > 2000) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this.activity, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                }
            });
            exitTime = System.currentTimeMillis();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    MainActivity.this.activity.finish();
                    System.exit(0);
                }
            });

        }

    }

    /**
     * Back runs the double-press exit and still returns false, so the event is not reported as
     * consumed. The volume keys adjust through the audio helper and return true, so the system
     * does not also handle them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode"+keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitGame();

        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            audio.setVoice100(audio.subVoice100());
            return true;

        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            audio.setVoice100(audio.addVoice100());
            return true;

        }
        return false;
    }
    /**
     * The WebView pauses and resumes with the activity, and resume also restarts its JavaScript
     * timers. Both methods hide the navigation bar again.
     */
    @Override
    protected void onPause() {
        mWebview.onPause();
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }
    @Override
    protected void onResume() {
        mWebview.onResume();
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }
    @Override
    protected void onDestroy() {
        // Teardown order: blank the page, clear history, detach the WebView from its parent,
        // destroy it and drop the reference.
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super .onDestroy();


    }

    /**
     * Returns true only when a ConnectivityManager exists and the active network is connected and
     * in the CONNECTED state; no active network returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the system ping against a fixed host with 3 packets and a 100-second deadline, logs its
     * drained output, and then waits for the exit code. Only status 0 returns true; a non-zero
     * status, IOException or interruption returns false. It blocks for the whole ping, and finally
     * destroys the process in every case.
     */
    public static final boolean ping() {

        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);//ping3次
            // 读取ping的内容
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            System.out.println("------result-----result =  " + result);
            if (p != null) {
                p.destroy();
            }

        }
        return false;
    }


    /**
     * These lifecycle and result overrides only delegate to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
     }



    private DownloadDialog downloadDialog;
    private DownloadManager mDownloadManager;

    /**
     * Set by downapk before download() reads it.
     */
    private  String url   = "" ;

    /**
     * 下载更新文件
     */
    public void downapk(String fwq_version){

        // A null or empty server version skips the whole check.
        if(fwq_version == null || fwq_version.isEmpty()){
          return;
        }
        // The version is stored in PayConfig and also appended as the t query parameter of the APK
        // URL.
        PayConfig.fwq_version = fwq_version;

		url = "https://downloads.example/atm_ff_update/MyApp_gg.apk?t="+ PayConfig.fwq_version;

        System.out.println("当前版本 = " + _nowversions);
        System.out.println("服务器版本 = " + fwq_version);
        // Plain string equality, not ordering: "1.0.2" against "1.0.3" differs, so the download
        // starts, and "1.0.10" against "1.0.9" would also download.
        if( _nowversions.equals(fwq_version)){
            System.out.println("版本相同无需更新");
           return;
        }
        download();



        System.out.println("版本不同需要更新");

    }




    /**
     * The dialog is created and shown before the worker starts, so it exists when the first
     * RUNNING message arrives. The runnable receives the URL and handler and reports back through
     * handler messages.
     */
    private void download() {
        this.showDialog();
            new Thread(new DownLoadRunnable(this, url, handler)).start();
    }


    /**
     * Creates the dialog on first use and reuses it after that; the isShowing check stops a
     * repeated PENDING message from showing it twice.
     */
    private void showDialog() {

        if (downloadDialog == null)
            downloadDialog = new DownloadDialog(this );
        if (!downloadDialog.isShowing())
            downloadDialog.show();
    }

    /**
     * Dismisses only a visible dialog and keeps the instance for showDialog to reuse.
     */
    private void canceledDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }
    /**
     * Assigned in onCreate and set to null in onDestroy.
     */
    public WebView mWebview;

}
