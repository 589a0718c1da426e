/*
 * Tests the volume keys, which step the music stream through AudioMngHelper. Also tests the update
 * flow of downapk, which shows DownloadDialog and follows the statuses that DownLoadRunnable
 * posts, plus two helper queries. A download is moved on by changing the request state in the
 * shadow DownloadManager while await runs the main looper.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.msqsrj.m4399.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndVolumeTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls up to 500 times, 10 ms each (about 5 s), and idles the main looper each round so the
     * handler messages from the polling thread are delivered. Fails if the condition is still
     * false.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void press(int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void volumeKeysStepMusicVolumeWithinRange() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        press(KeyEvent.KEYCODE_VOLUME_UP);
        press(KeyEvent.KEYCODE_VOLUME_UP);
        // Each press moves exactly one system level: step100 rounds up and setVoice100 rounds to
        // the nearest level.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        // The extra press at level 0 stays clamped at 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        press(KeyEvent.KEYCODE_VOLUME_UP);
        press(KeyEvent.KEYCODE_VOLUME_UP);
        // From max-1, the second press is clamped at the maximum.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void noUpdateForEmptyOrInstalledVersion() {
        activity.downapk("");
        activity.downapk("1.0");
        // Neither an empty version nor "1.0" opens any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Moves the download that downapk enqueued on, as the system's DownloadManager would. */
    private ShadowDownloadManager.ShadowRequest startUpdate() throws InterruptedException {
        activity.downapk("2.0");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download is queued from the runnable's own thread, so the test waits for the request
        // to appear.
        await(() -> manager.getRequestCount() == 1);
        return shadowOf(manager.getRequest(0));
    }

    @Test
    public void updateShowsProgressThenClosesWithToast() throws Exception {
        ShadowDownloadManager.ShadowRequest download = startUpdate();
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.mProgressBar);
        download.setTotalSize(200);
        download.setBytesSoFar(50);
        download.setStatus(DownloadManager.STATUS_RUNNING);
        // 50 of 200 bytes is 25%, which the runnable posts on its next 500 ms poll and the
        // dialog's bar shows.
        await(() -> bar.getProgress() == 25);

        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Success closes the dialog and shows the completion toast.
        assertEquals("下载任务已经完成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUpdateClosesDialog() throws Exception {
        startUpdate().setStatus(DownloadManager.STATUS_FAILED);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Failure also closes the dialog, but shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void readsGameTagAndNetworkState() {
        // The expected text includes its trailing newline.
        assertEquals("m4399\n", activity.readText(activity));
        assertTrue(MainActivity.isNetworkAvailable(activity));
        // With no active network, isNetworkAvailable reports false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MainActivity.isNetworkAvailable(activity));
    }
}
