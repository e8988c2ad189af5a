/*
 * Fragment that hosts the whiteboard drawing surface and turns presenter requests into status
 * changes on the hosting activity. onCreateView builds a full-screen sub view, hands the board and
 * the sub view to the whiteboard service, and then starts the presenter; onDestroyView stops it.
 * showProgress shows a paused-video status and plays video from a position when a duration is
 * known, setBusy shows an animated or paused audio status, and the board is hidden on stop and
 * shown again on resume.
 */
package com.zaltenex.liveclass.whiteboard;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.glove.GloveSubView;
import com.zaltenex.glove.GloveView;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.ScreenTool;

public class WhiteboardView extends Fragment
  implements WhiteboardContract$View
{
  private WhiteboardContract$Presenter presenter;
  private GloveView gloveView;
  private GloveSubView subView;

  @Override
  public void showLoading()
  {
    // Clears the status and stops any video, then resumes the web page; no loading indicator is
    // drawn here.
    LiveClassActivity liveActivity = (LiveClassActivity)getActivity();
    liveActivity.hideStatus();
    liveActivity.stopVideo();
    liveActivity.resumeWebPage();
  }

  @Override
  public void showPage(int width) {
    ViewGroup.LayoutParams layoutParams = this.gloveView.getLayoutParams();
    // Only the width changes and the height stays as laid out; the sub view is then resized to
    // match.
    layoutParams.width = width;
    this.gloveView.setLayoutParams(layoutParams);
    this.subView.setWidth(width);
  }

  private void showStatus(int resId, String text) {
    LiveClassActivity liveActivity = (LiveClassActivity)getActivity();
    liveActivity.showStatusText(resId, text);
  }

  @Override
  public void showProgress(long position, long duration) {
    LiveClassActivity liveActivity = (LiveClassActivity)getActivity();
    liveActivity.resumeWebPage();
		showStatus(R.drawable.lc_channel_play_video, "视频暂停");
    // A zero duration, as onFrameChanged sends for type 2 frames, shows only the paused status and
    // leaves the video alone.
    if (duration > 0L)
      liveActivity.playVideoAt(position, duration);
  }

  @Override
  public void setPresenter(WhiteboardContract$Presenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void setBusy(boolean audio) {
    LiveClassActivity liveActivity = (LiveClassActivity)getActivity();
    liveActivity.stopVideo();
    liveActivity.resumeWebPage();
    if (audio) {
      // Four 100 ms frames, with the middle image repeated, loop forever in the order 0, 1, 2, 1,
      // giving a 400 ms cycle.
      AnimationDrawable animationDrawable = new AnimationDrawable();
      animationDrawable.addFrame(getResources().getDrawable(R.drawable.lc_channel_audio_play), 100);
      animationDrawable.addFrame(getResources().getDrawable(R.drawable.lc_channel_audio_play_1), 100);
      animationDrawable.addFrame(getResources().getDrawable(R.drawable.lc_channel_audio_play_2), 100);
      animationDrawable.addFrame(getResources().getDrawable(R.drawable.lc_channel_audio_play_1), 100);
      animationDrawable.setOneShot(false);
      liveActivity.showStatusAnimation(animationDrawable, "音频播放");
    } else {
      showStatus(R.drawable.lc_channel_audio_pause, "音频暂停");
    }
  }

  @Override
  public void hideLoading() {
    // Shows the same status as setBusy(false), but without stopping video or resuming the page.
    showStatus(R.drawable.lc_channel_audio_pause, "音频暂停");
  }

  @Override
  public void refreshThumbs()
  {
    // Only shows the paused-video status; no thumbnails are touched.
    showStatus(R.drawable.lc_channel_play_video, "视频暂停");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    CLog.info("LC:WhiteboardView", "onCreateView");
    View view = inflater.inflate(R.layout.lc_fragment_whiteboard, container, false);
    ScreenTool.Screen screen = ScreenTool.getScreen(view.getContext());
    this.gloveView = ((GloveView)view.findViewById(R.id.lc_main_glove_root));
    CLog.infoFormat("LC:WhiteboardView", "create whiteboard view width:%d, height:%d", Integer.valueOf(screen.width), Integer.valueOf(screen.height));
    // The sub view covers the whole screen from the top-left corner until showPage narrows it.
    this.subView = this.gloveView.createSubView(0, 0, screen.width, screen.height);
    // The service receives the views before start registers the listeners, so events arrive only
    // after the board is attached.
    this.presenter.getService().setWhiteboardView(this.gloveView, this.subView);
    this.presenter.start();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.presenter.stop();
  }

  @Override
  public void onStop() {
    super.onStop();
    // The null check covers onStop being called when onCreateView has not set gloveView.
    if (this.gloveView != null)
      this.gloveView.hide();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A failure to show is logged and swallowed, so onResume always completes.
    try {
      if (this.gloveView != null)
        this.gloveView.show();
    }
    catch (Exception e) {
      CLog.warn("LC:WhiteboardView", "show fail: " + e.getMessage());
    }
  }
}
