/*
 * Shows one video stream in a YVideoViewLayout child, tied to a MediaService that attach sets and
 * release drops. setStream records the group and stream ids and asks the service to start video.
 * The visible view is built later, when a decoder-info event for that same pair reaches
 * MyMediaListener, which calls linkViewAt. A stop event for the pair, or stopStream, tears the
 * layout down and zeroes both ids, so attach must come before setStream.
 */
package com.zaltenex.service.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.zaltenex.liveclass.common.WeakMediaListener;

public class VideoView extends LinearLayout {
    /**
     * Package-visible so MyMediaListener can compare event ids; a streamId of 0 means no stream is
     * set.
     */
    long groupId;
    long streamId;
    private YVideoViewLayout viewLayout;
    private WeakMediaListener<VideoView> listener;
    private Constant.ScaleMode scaleMode;
    private MediaService mediaService;

    public VideoView(Context context) {
        super(context);
        listener = new MyMediaListener().setTarget(this);
    }

    public VideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        listener = new MyMediaListener().setTarget(this);
    }

    public VideoView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        listener = new MyMediaListener().setTarget(this);
    }

    /**
     * Replaces any existing view with a fresh one from MediaService, then applies the stored scale
     * mode and binds the view to groupId and streamId.
     */
    private void linkViewAt(int statId) {
        ensureView();
        if (viewLayout.getExistingView() != null) {
            mediaService.unlinkView(viewLayout);
        }
        mediaService.linkView(viewLayout, statId);
        viewLayout.getExistingView().setScaleMode(scaleMode);
        viewLayout.getExistingView().linkToStream(groupId, streamId);
    }

    private void ensureView() {
        if (viewLayout == null) {
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            viewLayout = new YVideoViewLayout(getContext());

            addView(viewLayout, layoutParams);
        }
    }

    /**
     * The view is unbound from the stream before unlinkView releases it. The layout is then
     * removed and forgotten, so the next decoder-info event builds a new one.
     */
    private void removeViewLayout() {
        if (viewLayout != null) {
            viewLayout.getExistingView().unLinkFromStream(groupId, streamId);
            mediaService.unlinkView(viewLayout);

            removeView(viewLayout);
            viewLayout = null;
        }
    }

    final void reset() {
        removeViewLayout();
        groupId = streamId = 0;
    }

    public void release() {
        removeViewLayout();
        mediaService.removeListener(listener);
        mediaService = null;
    }

    public void setStream(long groupId, long streamId) {
        // Zero or negative stream ids and the pair already set are ignored. With (5, 7) set,
        // setStream(5, 7) does nothing and setStream(5, 8) stops 7 and starts 8.
        if (streamId > 0 && (this.groupId != groupId || this.streamId != streamId)) {
            stopStream();
            this.groupId = groupId;
            this.streamId = streamId;
            mediaService.startVideo(this.groupId, this.streamId);
        }
    }

    public void attach(MediaService mediaService) {
        this.mediaService = mediaService;
        this.mediaService.addListener(listener);
    }

    public void stopStream() {
        // Asks the service to stop only when a stream is set; reset then drops the view and zeroes
        // both ids.
        if (streamId > 0) {
            mediaService.stopVideo(groupId, streamId);
            reset();
        }
    }

    public void setScaleMode(Constant.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        // The mode is applied at once when a view exists; otherwise linkViewAt applies it to the
        // next view.
        if (viewLayout != null && viewLayout.getExistingView() != null) {
            viewLayout.getExistingView().setScaleMode(this.scaleMode);
        }
    }

    /**
     * Static, so it holds no implicit reference to a VideoView; the view arrives as target in each
     * callback.
     */
    static class MyMediaListener extends WeakMediaListener<VideoView> {
        @Override
        public void onStreamStop(VideoView target, long userGroup, long streamId) {
            if (target.groupId == userGroup && target.streamId == streamId) {
                // Clears the view and the ids without calling stopVideo.
                target.reset();
            }
        }

        @Override
        public void onVideoDecoderInfo(VideoView target, long userGroup, long streamId, int top) {
            if (target.groupId == userGroup && target.streamId == streamId) {
                target.linkViewAt(top);
            }
        }
    }
}
