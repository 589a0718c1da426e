/*
 * Follows the launch sequence. The application has already initialised the ad helper.
 * FirstActivity shows its launch image in full screen, waits for MainApplication.x5Load and a
 * minimum display time, then starts SplashActivity and finishes. SplashActivity's ad completes and
 * leads to MainActivity. The second test checks that a launcher start which is not the task root
 * finishes at once.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.msqsrj.m4399.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void launchScreenWaitsForX5AndLogoThenSplashAdLeadsToGame() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // This log entry shows that MainApplication.onCreate ran before the test.
        assertTrue(ShadowLog.getLogsForTag("4399AdUtil===>>>").stream().anyMatch(l -> l.msg.equals("初始化成功")));

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launcherIntent()).setup().get();
        assertEquals(R.drawable.jiankang, shadowOf(first.iv.getBackground()).getCreatedFromResId());
        assertNotEquals(0, first.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Waits up to 1000 rounds of 10 ms, idling the main looper each round so the X5 callback
        // can be delivered.
        for (int i = 0; i < 1000 && !MainApplication.x5Load; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(MainApplication.x5Load);
        Thread.sleep(300);
        // X5 is ready, yet nothing has started, because the launch image has not been shown long
        // enough.
        assertNull("启动图未显示完不跳转", shadowOf(first).peekNextStartedActivity());

        // Moves the main looper's clock on by 2 s so the launch image's time runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // the launch screen's own thread starts the splash, then finishes
        for (int i = 0; i < 100 && !first.isFinishing(); i++) {
            Thread.sleep(10);
        }
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("开屏广告放进自己的容器", 1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        // Runs the splash ad's posted dismissal, which leads to splashComplete starting
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherStartOutsideTaskRootFinishesAtOnce() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class, launcherIntent());
        // Must be set before create, since onCreate checks whether the activity is the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
    }
}
