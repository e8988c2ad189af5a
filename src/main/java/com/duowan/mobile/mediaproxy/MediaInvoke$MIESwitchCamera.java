package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 206: switches camera; true selects the front camera.
 */
public class MediaInvoke$MIESwitchCamera extends HPMarshaller {
    public final int evtType = 206;
    private boolean frontCamera = false;

    public MediaInvoke$MIESwitchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    /**
     * Layout is the type followed by one boolean.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBool(frontCamera);
        return super.marshall();
    }
}
