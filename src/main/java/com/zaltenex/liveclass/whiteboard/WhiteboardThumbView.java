/*
 * Fragment that hosts a horizontal strip of thumbnails, which slides vertically into and out of
 * view. Thumb clicks and deletes go to the presenter, and the presenter pushes frame lists and the
 * selection back. setThumbVisible drives slideTo, which either jumps to the new translationY or
 * animates to it over 500 ms; when an animation ends, the visibility listener learns whether the
 * strip rests at offset 0. The presenter is started in onCreateView and stopped in onDestroyView,
 * and the strip is paused and resumed along with the fragment.
 */
package com.zaltenex.liveclass.whiteboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.whiteboard.FrameInfo;

import java.util.ArrayList;
import java.util.List;

public class WhiteboardThumbView extends Fragment
  implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnClickListener, ThumbAdapter$ThumbItemListener, WhiteboardThumbContract$View
{
  private ThumbHListView thumbList;
  private WhiteboardThumbContract$Presenter presenter;
  private ValueAnimator animator;
  private WhiteboardThumbContract$ThumbVisibleChangeListener visibleListener;
  private View emptyView;
  /**
   * The translationY last requested; 2000 keeps the strip off screen when it is first laid out,
   * before any setThumbVisible call.
   */
  private float hiddenOffset = 2000.0F;

  private void slideTo(float offset, boolean animation) {
    // A repeated request for the same offset is ignored, so it starts no new animation and fires
    // no end callback.
    if (this.hiddenOffset != offset) {
      this.hiddenOffset = offset;
      if (animation) {
        // A strip parked far below, such as at the initial 2000, is clamped to its own height, so
        // the animation starts one strip height down rather than from 2000.
        if (this.thumbList.getTranslationY() > this.thumbList.getHeight()) {
          this.thumbList.setTranslationY(this.thumbList.getHeight());
        }
        // Cancelling stops the old update callbacks from fighting the new animation;
        // ValueAnimator.cancel also fires onAnimationEnd, so the listener hears the interrupted
        // position.
        if ((this.animator != null) && (this.animator.isRunning())) {
          this.animator.cancel();
        }
        CLog.debug("LC:WBTV", "start animation");
        // Starting from the current translationY lets an interrupted slide continue from where it
        // stopped.
        this.animator = ValueAnimator.ofFloat(new float[] { this.thumbList.getTranslationY(), offset });
       this.animator.setDuration(500L);
        this.animator.addUpdateListener(this);
        this.animator.setTarget(this);
        this.animator.addListener(this);
        this.animator.start();
      } else {
        this.thumbList.setTranslationY(offset);
      }
    }
  }

  public void resetList() {
    this.thumbList.destroy();
  }

  @Override
  public void setPresenter(WhiteboardThumbContract$Presenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void showFrames(List<FrameInfo> infos) {
    this.thumbList.updateFrames(infos);
  }

  @Override
  public void setThumbVisible(boolean visible, boolean ani, WhiteboardThumbContract$ThumbVisibleChangeListener listener) {
    this.visibleListener = listener;
    // The empty area takes clicks only while the strip is shown.
    this.emptyView.setClickable(visible);
    // Hidden means translated down by the strip's own height; for example, a strip 120 px high
    // gets offset 120.
    slideTo(visible ? 0.0F : this.thumbList.getHeight(), ani);
  }

  @Override
  public void onThumbClicked(String frameId) {
    this.presenter.goFrame(frameId);
  }

  @Override
  public void onThumbDeleted(String frameId) {
    // The single id is wrapped in a list because the presenter deletes frames in batches.
    List<String> list = new ArrayList<>();
    list.add(frameId);
    this.presenter.delFrames(list);
  }

  @Override
  public void selectFrame(String frameId) {
    this.thumbList.setSelect(frameId);
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {	}

  @Override
  public void onAnimationEnd(Animator animation) {
    if (this.visibleListener != null)
      this.visibleListener.onThumbVisibleChanged(this.thumbList.getTranslationY() == 0.0F);
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {	}

  @Override
  public void onAnimationStart(Animator animation)
  {  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float offset = ((Float)animation.getAnimatedValue()).floatValue();
    this.thumbList.setTranslationY(offset);
  }

  /**
   * A tap on the empty area asks the activity to update thumb visibility with true.
   */
  @Override
  public void onClick(View v) {
    ((LiveClassActivity)getActivity()).updateThumbVisibility(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    CLog.debug("LC:WBTV", "onCreateView");
    View view = inflater.inflate(R.layout.lc_fragment_wb_thumb, container, false);
    this.thumbList = ((ThumbHListView)view.findViewById(R.id.lc_wbc_thumb_list));
    // The service comes from the presenter, so setPresenter must run before onCreateView.
    this.thumbList.setupThumbs(this.presenter.getWhiteboardService());
    this.thumbList.setOnFrameClickedListener(this);
    // Applies the stored offset, initially 2000, so a new strip starts off screen.
    this.thumbList.setTranslationY(this.hiddenOffset);
    this.emptyView = view.findViewById(R.id.lc_wbc_thumb_list_empty);
    this.emptyView.setOnClickListener(this);
   // The empty area stays unclickable until setThumbVisible(true) is called.
   this.emptyView.setClickable(false);
    // The presenter starts only after thumbList exists, because its listener callbacks write into
    // the strip.
    this.presenter.start();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.presenter.stop();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.thumbList.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.thumbList.resume();
  }
}
