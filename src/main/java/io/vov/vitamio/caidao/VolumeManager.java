/*
 * Reads and sets the music stream volume through the system AudioManager, shared as one instance
 * that is created on first use.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.media.AudioManager;

/**
 * Media (music stream) volume in the system's steps.
 */
public class VolumeManager {

    private static VolumeManager sInstance;

    private final AudioManager mAudioManager;

    private VolumeManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so two first calls cannot build two instances; only the first call's context is
     * used, and later calls get the same instance whatever they pass.
     */
    public static synchronized VolumeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VolumeManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public int getCurrentVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the volume; values are kept within 0..getMaxVolume().
     */
    public void setVolume(int volume) {
        // Example: with a maximum of 15, setVolume(20) sets 15 and setVolume(-3) sets 0; flag 0
        // changes the volume without showing the system volume panel.
        int max = getMaxVolume();
        if (volume > max) {
            volume = max;
        }
        if (volume < 0) {
            volume = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
