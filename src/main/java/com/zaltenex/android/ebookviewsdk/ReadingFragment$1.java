/*
 * Forwards every touch event on the book view to a GestureDetector. The detector's return value
 * becomes the listener's result, so it decides whether the touch counts as consumed.
 */
package com.zaltenex.android.ebookviewsdk;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ReadingFragment$1 implements View.OnTouchListener {
  final ReadingFragment fragment;
  final GestureDetector gestureDetector;

  ReadingFragment$1(ReadingFragment fragment, GestureDetector gestureDetector) {
    this.fragment = fragment;
    this.gestureDetector = gestureDetector;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }
}
