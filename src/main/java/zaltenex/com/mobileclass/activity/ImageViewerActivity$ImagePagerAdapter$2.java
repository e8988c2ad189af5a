/*
 * Forwards every touch on a page's image view to that page's GestureDetector, so single taps reach
 * the tap listener.
 */
package zaltenex.com.mobileclass.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ImageViewerActivity$ImagePagerAdapter$2 implements View.OnTouchListener {
	
	final ImageViewerActivity$ImagePagerAdapter adapter;
	final GestureDetector detector;

	ImageViewerActivity$ImagePagerAdapter$2(ImageViewerActivity$ImagePagerAdapter adapter,GestureDetector detector) {
		super();
		this.adapter=adapter;
		this.detector = detector;
	 }

	 @Override
	 public boolean onTouch(View v, MotionEvent event) {
		 // The detector's result becomes the touch result and decides whether the view consumes
		 // the event.
		 return detector.onTouchEvent(event);
	  }
 }
