/*
 * Toggles the activity's title bar between visible and invisible on each confirmed single tap,
 * keeping titleBarVisible in step with the view; it is used in save mode.
 */
package zaltenex.com.mobileclass.activity;

import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class ImageViewerActivity$3 implements ImageViewerActivity$OnSingleTapImageOutsideListener {
	
	final ImageViewerActivity activity;
	
	ImageViewerActivity$3(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}

	 @Override
	 public boolean onSingleTapImageOutside(SubsamplingScaleImageView imageView, MotionEvent e) {
		 if (activity.titleBarVisible) {
			 activity.titleBarVisible=false;
			 activity.titleBar.setVisibility(View.INVISIBLE);
	      } else {
			 activity.titleBarVisible=true;
			 activity.titleBar.setVisibility(View.VISIBLE);
	       }
		 
		 // Returning false lets the gesture listener fall through to its default single-tap
		 // handling.
		 return false;
	  } 
 }
