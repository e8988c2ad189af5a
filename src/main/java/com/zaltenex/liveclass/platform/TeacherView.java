/*
 * A fragment that holds the teacher video and avatar and carries out the presenter's layout and
 * playback calls. onCreateView sizes the views and attaches the video to the presenter's media
 * service, then starts the presenter, so its listeners are registered only after the views exist.
 * onDestroyView releases the video and ends the presenter. Overlay show and hide are passed to the
 * host LiveClassActivity's chat layout.
 */
package com.zaltenex.liveclass.platform;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.Constant;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.ScreenTool;
import com.zaltenex.service.media.VideoView;

public class TeacherView extends Fragment implements TeacherContract$View {
    public static final String TAG = "LC:TeacherView";

    private VideoView teacherVideo;
    private ImageView avatarView;

    private TeacherContract$Presenter presenter;

    /**
     * The side of the small square video and its side margin, in pixels; both are set in
     * onCreateView and are 0 until then.
     */
    private int videoSize = 0;
    private int videoMargin = 0;

    /**
     * Markers for viewMode, which starts at 0 and matches none of them, so the first layout call
     * always applies.
     */
    private static final int RIGHT_TOP = 101;
    private static final int RIGHT_CENTER = 102;
    private static final int FULL_SCREEN = 103;
    // Current layout of the teacher video
    private int viewMode;

    /**
     * A view that has no layout params yet is left unchanged.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Casts the host activity, so the fragment must be attached to a LiveClassActivity when this
     * is called.
     */
    @Override
    public void showOverlay() {
        ((LiveClassActivity)getActivity()).updateChatLayout(true);
    }

    @Override
    public void startTeacherVideo(long audioStreamId, long videoStreamId) {
        CLog.debug(TAG, "startTeacherVideo");

        teacherVideo.setStream(audioStreamId, videoStreamId);
    }

    @Override
    public void setPresenter(TeacherContract$Presenter presenter) {
        CLog.debug(TAG, "setPresenter");

        this.presenter = presenter;
    }

    @Override
    public void hideOverlay() {
        ((LiveClassActivity)getActivity()).updateChatLayout(false);
    }

    @Override
    public void stopTeacherVideo() {
        CLog.debug(TAG, "stopTeacherVideo");

        teacherVideo.stopStream();
    }

    @Override
    public void setTeacherVideoRightTop() {
        // Does nothing if this mode is already set. Both small modes set the top and
        // center-vertical rules explicitly, because a RelativeLayout rule stays in force until it
        // is cleared with 0.
        if (viewMode != RIGHT_TOP) {
            viewMode = RIGHT_TOP;
            CLog.debug(TAG, "setTeacherVideoRightTop");

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) teacherVideo.getLayoutParams();
            lp.width = videoSize;
            lp.height = videoSize;
            lp.leftMargin = videoMargin;
            lp.rightMargin = videoMargin;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            teacherVideo.setLayoutParams(lp);
            teacherVideo.setScaleMode(Constant.ScaleMode.ClipToBounds);
        }
    }

    @Override
    public void setTeacherVideoRightCenter() {
        if (viewMode != RIGHT_CENTER) {
            viewMode = RIGHT_CENTER;
            CLog.debug(TAG, "setTeacherVideoRightCenter");

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) teacherVideo.getLayoutParams();
            lp.width = videoSize;
            lp.height = videoSize;
            lp.leftMargin = videoMargin;
            lp.rightMargin = videoMargin;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            teacherVideo.setLayoutParams(lp);
            teacherVideo.setScaleMode(Constant.ScaleMode.ClipToBounds);
        }
    }

    @Override
    public void setTeacherVideoFullScreen() {
        if (viewMode != FULL_SCREEN) {
            viewMode = FULL_SCREEN;
            CLog.debug(TAG, "setTeacherVideoFullScreen");

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) teacherVideo.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            teacherVideo.setLayoutParams(lp);
            // The full-screen mode shows the whole frame, while the two square modes clip to
            // bounds.
            teacherVideo.setScaleMode(Constant.ScaleMode.AspectFit);
        }
    }

    @Override
    public void showAvatar() {
        avatarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAvatar() {
        avatarView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.debug(TAG, "onCreateView");

        View v = inflater.inflate(R.layout.lc_fragment_teacher, container, false);

        // Teacher video
        teacherVideo = (VideoView) v.findViewById(R.id.lc_teacher_video);
        // attach reads the presenter, so setPresenter must have run before the view is created.
        teacherVideo.attach(presenter.getMediaService());
        teacherVideo.setScaleMode(Constant.ScaleMode.ClipToBounds);
        // Teacher avatar
        avatarView = (ImageView) v.findViewById(R.id.lc_teacher_avatar);
        avatarView.setVisibility(View.GONE);

        ScreenTool.Screen screen = ScreenTool.getScreen(getActivity());
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.lc_channel_chat_toolbar_height);
        videoMargin = getResources().getDimensionPixelSize(R.dimen.lc_channel_camera_view_margin);
        // Two squares and one margin fill the height below the toolbar. For example, a screen
        // height of 1080, a toolbar of 120 and a margin of 20 give (1080 - 120 - 20) / 2 = 470.
        videoSize = (screen.height - toolbarHeight - videoMargin) / 2;

        // The placeholder, the video and the avatar all get the same square size.
        setViewSize(v.findViewById(R.id.lc_teacher_student_ph), videoSize, videoSize);
        setViewSize(teacherVideo, videoSize, videoSize);
        setViewSize(avatarView, videoSize, videoSize);

        // The presenter starts last, so its callbacks find teacherVideo and avatarView already
        // set.
        presenter.start();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.debug(TAG, "onDestroyView");

        teacherVideo.release();
        presenter.end();
    }
}
