package com.duowan.mobile.mediaproxy;

/**
 * A view drawn by a hardware decoder of VideoDecoderCenter. HoldDecoderStaff takes the decoder of
 * the linked stream, once the view's surface exists.
 */
public interface YLightweightVideoView {
    void HoldDecoderStaff();
}
