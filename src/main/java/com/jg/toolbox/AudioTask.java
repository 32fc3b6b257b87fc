/*
 * Sets the music stream volume from a percentage.
 */
package com.jg.toolbox;

import android.content.Context;
import android.media.AudioManager;

public final class AudioTask {
    public static void setAppVolume(Context context, float percentage) {
        // Takes 0–100 or a fraction from 0 to 1, and values above 1 are divided by 100. So 50
        // becomes 0.5, which with a maximum of 15 truncates to volume 7, while exactly 1 means
        // full volume.
        if (percentage <= 0) percentage = 0;
        if (percentage > 100) percentage = 100;
        if (percentage > 1) percentage /= 100;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = (int) (percentage * maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
    }
}
