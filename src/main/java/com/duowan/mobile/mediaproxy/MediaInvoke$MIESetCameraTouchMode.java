package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 207: sets the camera touch mode to an int code.
 */
public class MediaInvoke$MIESetCameraTouchMode extends HPMarshaller {
    public final int evtType = 207;
    private int touchMode = 0;

    public MediaInvoke$MIESetCameraTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    /**
     * Layout is just the type followed by the mode.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(touchMode);
        return super.marshall();
    }
}
