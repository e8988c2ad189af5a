package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a live publisher's camera preview (a VideoPreview view) is added to.
 */
public class VideoPreviewLayout extends FrameLayout {
    public VideoPreviewLayout(Context context) {
        super(context);
    }

    public VideoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
