package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host, as a phone's launcher does: creates each screen that is
 * started in turn, saves a picture of it under target/screens and prints which screen it reached.
 * Not a test; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> screenClass = FirstActivity.class;
        for (int n = 1; ; n++) {
            Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            save(screen, new File("target/screens/" + n + "-" + screenClass.getSimpleName() + ".png"));
            System.out.println("reached " + screenClass.getSimpleName());
            if (screenClass == MainActivity.class) {
                return;
            }
            // runs the main looper (launch image time, X5 init, splash ad) until the next screen is started
            while ((intent = shadowOf(screen).getNextStartedActivity()) == null) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
