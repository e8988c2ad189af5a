/*
 * Gesture listener for one pager page that offers each confirmed single tap to the adapter's tap
 * listener, passing along that page's image view.
 */
package zaltenex.com.mobileclass.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class ImageViewerActivity$ImagePagerAdapter$1 extends GestureDetector.SimpleOnGestureListener {
	
	final ImageViewerActivity$ImagePagerAdapter adapter;
	final SubsamplingScaleImageView imageView;
	
	ImageViewerActivity$ImagePagerAdapter$1(ImageViewerActivity$ImagePagerAdapter adapter,SubsamplingScaleImageView imageView) {
		super();
		this.adapter=adapter;
		this.imageView = imageView;
	 }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
   boolean isOutside = false;
   if (adapter.listener != null) {
     isOutside = adapter.listener.onSingleTapImageOutside(imageView, e);
    }
   // A true result consumes the tap. Otherwise the default handler decides, and a null listener
   // falls through the same way.
   if (!isOutside) {
     return super.onSingleTapConfirmed(e);
    }
   return true;
  }
 }
