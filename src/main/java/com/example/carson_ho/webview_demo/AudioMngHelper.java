/*
 * Maps the music stream's volume onto a 0..100 scale: the current level becomes a percentage,
 * addVoice100 and subVoice100 return that percentage moved one system step and clamped to 0..100,
 * and setVoice100 turns a percentage back into a level.
 */
package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量，按0..100计算
 */
public class AudioMngHelper {

    private final AudioManager audioManager;

    public AudioMngHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private int max() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private int get100() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max();
    }

    //一格系统音量，向上取整，保证每次至少变化一格
    private int step100() {
        return (100 + max() - 1) / max();
    }

    public int addVoice100() {
        return Math.min(get100() + step100(), 100);
    }

    public int subVoice100() {
        return Math.max(get100() - step100(), 0);
    }

    public void setVoice100(int voice100) {
        // Example with a maximum of 15: level 3 reads as 300/15 = 20 and a step is (100+14)/15 =
        // 7. Up gives 27, and 27*15/100 = 4.05 rounds to level 4. Down gives 13, and 1.95 rounds
        // to level 2.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(voice100 * max() / 100f), 0);
    }
}
