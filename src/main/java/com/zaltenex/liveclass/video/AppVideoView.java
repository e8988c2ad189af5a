/*
 * Holds the group and stream ids last asked for by the presenter and applies them to a VideoView
 * while one exists. The ids outlive the view, so a stream requested while the view is destroyed
 * starts on the next onCreateView. A stream id of 0 means nothing plays and keeps the panel gone.
 */
package com.zaltenex.liveclass.video;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.Constant;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.service.media.VideoView;

/**
 * The teaching app's video (a media-board video, a shared desktop) over the whiteboard in the left
 * panel. Hidden while nothing plays. setPresenter must run before onCreateView.
 */
public class AppVideoView extends Fragment {
    private static final String TAG = "LC:AppVideoView";

    private AppVideoPresenter presenter;
    private View rootView;
    private VideoView videoView;
    /**
     * Set by playVideo and reset to 0 by stopVideo.
     */
    private long groupId;
    private long streamId;

    void setPresenter(AppVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.debug(TAG, "onCreateView");
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xFF000000);
        videoView = new VideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.attach(presenter.getMediaService());
        videoView.setScaleMode(Constant.ScaleMode.AspectFit);
        rootView = root;
        // A stream asked for before the view existed starts now.
        if (streamId > 0) {
            videoView.setStream(groupId, streamId);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            // Frees the video view; the ids are kept, so a re-created view resumes the same
            // stream.
            videoView.release();
            videoView = null;
        }
        rootView = null;
    }

    void playVideo(long groupId, long streamId) {
        this.groupId = groupId;
        this.streamId = streamId;
        // Without a view only the ids are stored, and onCreateView picks them up.
        if (videoView != null) {
            videoView.setStream(groupId, streamId);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    void stopVideo() {
        // Zeroed so that a view created later starts hidden.
        groupId = 0;
        streamId = 0;
        if (videoView != null) {
            videoView.stopStream();
            rootView.setVisibility(View.GONE);
        }
    }
}
