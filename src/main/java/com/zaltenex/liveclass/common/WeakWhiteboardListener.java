package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.whiteboard.WhiteboardListener;

import java.lang.ref.WeakReference;

/**
 * Forwards WhiteboardListener callbacks to a weakly held target; hook names differ from the
 * callbacks, so check the mapping below before overriding
 */
public class WeakWhiteboardListener<T>
        implements WhiteboardListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakWhiteboardListener() {
    }

    public WeakWhiteboardListener clear() {
        bound = false;
        return this;
    }

    public WeakWhiteboardListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WHBL", "set obj is empty!");
        }
        return this;
    }

    public void onReady(T object) {
    }

    public void onTimeChanged(T object, long aNewTime) {
    }

    public void onSizeChanged(T object, int aNewWidth, int aNewHeight) {
    }

    public void onStatusChanged(T object, int aNewError) {
    }

    public void onUrlChanged(T object, String aNewUrl) {
    }

    public void onCancelled(T object) {
    }

    public void onCountChanged(T object, int aNewSize) {
    }

    public void onNameChanged(T object, String aNewName) {
    }

    public void onTokenChanged(T object, String aNewToken) {
    }

    public void onTextChanged(T object, String aNewText) {
    }

    public void onDataReceived(T object, String aNewType, int aNewWidth, String aNewData) {
    }

    public void onStopped(T object) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onWhiteboardOpen() {
        T obj = getTarget();
        if (obj != null) {
            // Opening the whiteboard runs onReady
            onReady(obj);
        }
    }

    @Override
    public void onLoginSuccess(String aNewToken) {
        T obj = getTarget();
        if (obj != null) {
            // The login token is delivered through onUrlChanged
            onUrlChanged(obj, aNewToken);
        }
    }

    @Override
    public void onLoginFailed(int aErrorCode) {
        T obj = getTarget();
        if (obj != null) {
            // A login failure code arrives in onStatusChanged
            onStatusChanged(obj, aErrorCode);
        }
    }

    @Override
    public void onFrameCountChanged(int aSize) {
        T obj = getTarget();
        if (obj != null) {
            onCountChanged(obj, aSize);
        }
    }

    @Override
    public void onGoFrame(String aCurrentFrame) {
        T obj = getTarget();
        if (obj != null) {
            // The current frame name arrives in onNameChanged; onFrameAdded and onFrameUpdate go
            // to onTokenChanged and onTextChanged
            onNameChanged(obj, aCurrentFrame);
        }
    }

    @Override
    public void onFrameAdded(String aData) {
        T obj = getTarget();
        if (obj != null) {
            onTokenChanged(obj, aData);
        }
    }

    @Override
    public void onFrameUpdate(String aData) {
        T obj = getTarget();
        if (obj != null) {
            onTextChanged(obj, aData);
        }
    }

    @Override
    public void onEditText(String aData, int aErrorCode, String aErrorString) {
        T obj = getTarget();
        if (obj != null) {
            // Positional: aData, aErrorCode and aErrorString fill the type, width and data slots
            onDataReceived(obj, aData, aErrorCode, aErrorString);
        }
    }

    @Override
    public void onEnableEditChanged(long aTimestamp) {
        T obj = getTarget();
        if (obj != null) {
            // The edit-enable timestamp is delivered through onTimeChanged
            onTimeChanged(obj, aTimestamp);
        }
    }

    @Override
    public void onWhiteboardClose(int aWidth, int aHeight) {
        T obj = getTarget();
        if (obj != null) {
            // Closing the whiteboard passes its width and height to onSizeChanged
            onSizeChanged(obj, aWidth, aHeight);
        }
    }

    @Override
    public void onAudioPlay() {
        T obj = getTarget();
        if (obj != null) {
            // Audio play runs onStopped, and audio stop runs onCancelled
            onStopped(obj);
        }
    }

    @Override
    public void onAudioStop() {
        T obj = getTarget();
        if (obj != null) {
            onCancelled(obj);
        }
    }
}
