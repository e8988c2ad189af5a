/*
 * A fragment that renders the student panel. It holds a speaker panel with name, talk time and
 * volume waveform, a hand-up panel, a tip line, the remote speaker video, the local camera preview
 * and a camera switch button. onCreateView binds the widgets, sizes the panels to squares of half
 * the free screen height, hides them, and only then starts the presenter. onDestroyView stops the
 * waveform, releases the video and stops the presenter. setPresenter must run before onCreateView,
 * because that method reads the presenter's media service and starts it. The panels track a
 * three-way state so repeated show or hide calls do no work.
 */
package com.zaltenex.liveclass.platform;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.VideoPreview;
import com.duowan.mobile.mediaproxy.VideoPreviewLayout;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.ScreenTool;
import com.zaltenex.liveclass.widget.DrawWaveform;
import com.zaltenex.service.media.VideoView;

public class StudentView extends Fragment implements View.OnClickListener, StudentContract$View {

    private StudentContract$Presenter presenter;
    private DrawWaveform volumeWaveform;
    private ImageView avatarView;
    private View rootLayout;
    private ImageView infoBgView;
    private TextView nameView;
    private TextView timeView;
    private TextView handUpView;
    private TextView speakTipView;
    VideoPreviewLayout previewLayout;
    private VideoView videoView;
    private Button cameraSwitchButton;

    /**
     * 0 means not yet set, 1 means shown and -1 means hidden. Starting at 0 lets both the first
     * show and the first hide take effect.
     */
    private int speakerPanelState = 0;
    private int handUpState = 0;

    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lps = view.getLayoutParams();
        if (lps != null) {
            lps.width = width;
            lps.height = height;
            view.setLayoutParams(lps);
        }
    }

    @Override
    public void showHandUpPanel() {
        // Acts only from 0 or -1, so a second show in a row does nothing.
        if (handUpState <= 0) {
            handUpState = 1;
            handUpView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHandUpCount(int size) {
        if (size > 0) {
            handUpView.setText("已有" + size + "人举手\n等待老师给麦");
        } else {
            handUpView.setText("等待学生举手\n参与互动...");
        }
    }

    @Override
    public void startStudentVideo(long streamId, long subStreamId) {
        CLog.info("LC:StudentView", "startStudentVideo " + streamId + ", " + subStreamId);

        videoView.setStream(streamId, subStreamId);
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreview(final VideoPreview preview) {
        // Runs on the layout's message queue. The height is half the free screen height, and the
        // width keeps the encoder's aspect ratio. Example: a 1920 screen with a 120 toolbar and a
        // 40 margin gives height 880, and 640x480 video then gives width 1173.
        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                int videoWidth = preview.getVideoEncodeSize().width;
                int videoHeight = preview.getVideoEncodeSize().height;

                ScreenTool.Screen screen = ScreenTool.getScreen(getActivity());
                int chatToolbarHeight = getResources().getDimensionPixelSize(R.dimen.lc_channel_chat_toolbar_height);
                int cameraViewMargin = getResources().getDimensionPixelSize(R.dimen.lc_channel_camera_view_margin);

                int height = (screen.height - chatToolbarHeight - cameraViewMargin) / 2;
                // The float cast keeps the ratio's fraction. Integer division of 640 by 480 would
                // give 1.
                int width = (int) ((float)videoWidth/videoHeight*height);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                lp.gravity = Gravity.CENTER;

                previewLayout.setVisibility(View.VISIBLE);
                previewLayout.addView((View) preview, lp);
            }
        });
    }

    @Override
    public void setPresenter(StudentContract$Presenter presenter) {
        CLog.debug("LC:StudentView", "setPresenter");
        this.presenter = presenter;
    }

    @Override
    public void showSpeakerName(String username) {
        nameView.setText(username);
    }

    @Override
    public void updateCameraSwitch(boolean microphoneOpen) {
        // Visibility follows microphoneOpen. The icon follows the publishing state, showing the
        // close image while live is active.
        cameraSwitchButton.setVisibility(microphoneOpen ? View.VISIBLE : View.GONE);
        if (presenter.isLiveActive()) {
            cameraSwitchButton.setBackgroundResource(R.drawable.lc_btn_camera_close);
        } else {
            cameraSwitchButton.setBackgroundResource(R.drawable.lc_btn_camera_open);
        }
    }

    @Override
    public void hideHandUpPanel() {
        // Acts only from 0 or 1, so repeated hides do not touch the view again.
        if (handUpState >= 0) {
            handUpState = -1;
            handUpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpeakerVolume(int volume) {
        volumeWaveform.setVolume(volume);
    }

    @Override
    public void showSpeakTime(String duration) {
        timeView.setText(duration);
    }

    @Override
    public void showSpeakerPanel() {
        // Name and time are cleared on each fresh show, so a previous speaker's values do not
        // appear before new user info and ticks arrive.
        if (speakerPanelState <= 0) {
            speakerPanelState = 1;
            rootLayout.setVisibility(View.VISIBLE);
            volumeWaveform.start();

            nameView.setText("");
            timeView.setText("");
        }
    }

    @Override
    public void showSpeakTip(String tip) {
        speakTipView.setVisibility(View.VISIBLE);
        speakTipView.setText(tip);
    }

    @Override
    public void hideSpeakerPanel() {
        // Stopping the waveform together with hiding keeps it from running while the panel is
        // gone.
        if (speakerPanelState >= 0) {
            speakerPanelState = -1;
            rootLayout.setVisibility(View.GONE);
            volumeWaveform.stop();
        }
    }

    @Override
    public void hideSpeakTip() {
        speakTipView.setVisibility(View.GONE);
    }

    @Override
    public void stopStudentVideo() {
        CLog.info("LC:StudentView", "stopStudentVideo");
        videoView.stopStream();
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void hidePreview() {
        // Posted to the same queue as showPreview, so a hide posted after a show runs after the
        // preview has been added.
        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                previewLayout.removeAllViews();
                previewLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The icon is read after the toggle, so it reflects the new publishing state.
        presenter.toggleLive();
        if (presenter.isLiveActive()) {
            cameraSwitchButton.setBackgroundResource(R.drawable.lc_btn_camera_close);
        } else {
            cameraSwitchButton.setBackgroundResource(R.drawable.lc_btn_camera_open);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.debug("LC:StudentView", "onCreateView");
        View root = inflater.inflate(R.layout.lc_fragment_student, container, false);
        rootLayout = root.findViewById(R.id.lc_platform_student_layout);
        avatarView = (ImageView) root.findViewById(R.id.lc_platform_student_avatar);
        infoBgView = (ImageView) root.findViewById(R.id.lc_platform_student_info_bg);
        volumeWaveform = (DrawWaveform) root.findViewById(R.id.lc_platform_student_volume);
        nameView = (TextView) root.findViewById(R.id.lc_platform_student_name);
        timeView = (TextView) root.findViewById(R.id.lc_platform_student_time);
        handUpView = (TextView) root.findViewById(R.id.lc_platform_hand_up);
        speakTipView = (TextView) root.findViewById(R.id.lc_platform_speak_tip);

        videoView = (VideoView) root.findViewById(R.id.lc_student_video);
        // Needs the presenter to be set already, since it asks the presenter for the media
        // service.
        videoView.attach(presenter.getMediaService());
        videoView.setScaleMode(Constant.ScaleMode.ClipToBounds);
        videoView.setVisibility(View.GONE);

        previewLayout = (VideoPreviewLayout) root.findViewById(R.id.lc_student_preview_layout);
        cameraSwitchButton = (Button) root.findViewById(R.id.lc_student_camera_switch);
        cameraSwitchButton.setOnClickListener(this);
        cameraSwitchButton.setVisibility(View.GONE);

        ScreenTool.Screen screen = ScreenTool.getScreen(getActivity());
        int chatToolbarHeight = getResources().getDimensionPixelSize(R.dimen.lc_channel_chat_toolbar_height);
        int cameraViewMargin = getResources().getDimensionPixelSize(R.dimen.lc_channel_camera_view_margin);

        // Same formula as in showPreview, so the teacher placeholder, the speaker panel and the
        // hand-up panel are squares matching the preview height.
        int videoHeight = (screen.height - chatToolbarHeight - cameraViewMargin) / 2;

        setViewSize(root.findViewById(R.id.lc_platform_teacher_ph), videoHeight, videoHeight);
        setViewSize(rootLayout, videoHeight, videoHeight);
        setViewSize(handUpView, videoHeight, videoHeight);

        // Both states start at 0, so these calls hide the panels and move both states to -1.
        hideHandUpPanel();
        hideSpeakerPanel();
        hideSpeakTip();

        // Started last so that listener callbacks find every widget already bound and hidden.
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The waveform and video are shut down before the presenter stops and removes its
        // listeners.
        volumeWaveform.stop();
        videoView.release();
        presenter.stop();
    }
}
