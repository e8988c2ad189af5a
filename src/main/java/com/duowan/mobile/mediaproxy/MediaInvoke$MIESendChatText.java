package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 329: sends chat text with its color and height.
 */
public class MediaInvoke$MIESendChatText extends HPMarshaller {
    public final int evtType = 329;
    private int color = 0;
    private int height = 0;
    private byte[] text = null;

    public MediaInvoke$MIESendChatText(int color, int height, byte[] text) {
        this.color = color;
        this.height = height;
        this.text = text;
    }

    /**
     * Layout is type, color, height, then the text bytes last.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(color);
        pushInt(height);
        pushBytes32(text);
        return super.marshall();
    }
}
