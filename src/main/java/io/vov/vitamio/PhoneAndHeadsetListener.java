/*
 * Gets an AudioManager and a TelephonyManager from the application context and passes call-state
 * and headset broadcasts to one optional listener through notifyState. Callers pair
 * requestAudioFocus with abandonAudioFocus, and each register method with its unregister method.
 * Boolean flags turn repeated register or unregister calls into no-ops. The listener can be set or
 * replaced at any time, and events that arrive while it is null are dropped.
 */
package io.vov.vitamio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.vov.vitamio.utils.Log;

/**
 * Audio focus for the player, plus the events that should stop the sound: a headset unplugged
 * (or audio becoming noisy) and a phone call ringing or going on. Each is told to the listener as
 * onHeadsetStateChange(false); plugging a headset in gives onHeadsetStateChange(true).
 */
public class PhoneAndHeadsetListener {

    public interface PhoneAndHeadsetStateListener {
        void onHeadsetStateChange(boolean isOn);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private PhoneAndHeadsetStateListener mListener;
    /**
     * Set only after tm.listen returns, so a registration rejected with SecurityException leaves
     * it false and a later registerPhoneListener call tries again.
     */
    private boolean mPhoneListening = false;
    /**
     * Stops a second registration of the receiver, and stops unregisterReceiver from being called
     * on a receiver that is not registered, which Context rejects with IllegalArgumentException.
     */
    private boolean mHeadsetRegistered = false;

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, so abandoning
     * releases exactly the request made here.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only ringing and off-hook are reported. The return to idle after a call sends
            // nothing, so the listener never gets true when a call ends.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                notifyState(false);
            }
        }
    };

    private final BroadcastReceiver mHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky plug broadcast delivered at registration is the current state, not a
            // change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                notifyState(false);
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // A missing extra defaults to 0, so only state 1 counts as plugged in. For
                // example, state 0 or no extra at all gives false.
                notifyState(intent.getIntExtra("state", 0) == 1);
            }
        }
    };

    public PhoneAndHeadsetListener(Context context) {
        // The receiver and the phone listener are registered on this long-lived context, so they
        // stay active until the matching unregister call.
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPhoneAndHeadsetStateListener(PhoneAndHeadsetStateListener listener) {
        mListener = listener;
    }

    private void notifyState(boolean isOn) {
        if (mListener != null) {
            mListener.onHeadsetStateChange(isOn);
        }
    }

    public void requestAudioFocus() {
        mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(mFocusListener);
    }

    public void registerPhoneListener() {
        // Looked up on every call; a null manager skips registration and leaves the flag false.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && !mPhoneListening) {
            try {
                tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                mPhoneListening = true;
            } catch (SecurityException e) {
                Log.e("register phone listener failed", e);
            }
        }
    }

    public void unregisterPhoneListener() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && mPhoneListening) {
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListening = false;
        }
    }

    public void registerAlermHeadsetReceiver() {
        if (!mHeadsetRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            mContext.registerReceiver(mHeadsetReceiver, filter);
            mHeadsetRegistered = true;
        }
    }

    public void unregisterAlermHeadsetReceiver() {
        if (mHeadsetRegistered) {
            mContext.unregisterReceiver(mHeadsetReceiver);
            mHeadsetRegistered = false;
        }
    }
}
