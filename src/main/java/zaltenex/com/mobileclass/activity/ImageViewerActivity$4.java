/*
 * Closes the viewer when a confirmed single tap lands outside the image's bounds; it is used when
 * saving is off.
 */
package zaltenex.com.mobileclass.activity;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.yy.android.educommon.log.YLog;

class ImageViewerActivity$4 implements ImageViewerActivity$OnSingleTapImageOutsideListener {
	
	final ImageViewerActivity activity;
	
	ImageViewerActivity$4(ImageViewerActivity activity) {
		super();
		this.activity=activity;
	}
	 @Override
	 public boolean onSingleTapImageOutside(SubsamplingScaleImageView imageView, MotionEvent e) {
			boolean isOutside = false;
			try {
				// 是不是在图片之外触发的点击事件
				PointF imageCoord = imageView.viewToSourceCoord(e.getX(), e.getY());
				
				// A null source coordinate skips the bounds check, so the tap counts as inside.
				if (imageCoord != null) {
					int imageHeight = imageView.getSHeight();
					int imageWidth = imageView.getSWidth();
					// Example: for an 800x600 image, a tap mapped to (-5, 300) or (810, 300) is
					// outside and finishes the activity, while (400, 300) is not.
					if (imageCoord.x < 0 || imageCoord.y < 0 || imageCoord.x > imageWidth || imageCoord.y > imageHeight) {
						activity.finish();
						isOutside = true;
					 }
				 }
			} catch (Exception e1) {
			 // Any exception while mapping is logged, and the tap counts as inside.
			 YLog.error(this, "on scale imageView error :" + e1.getMessage());
			 }
			 return isOutside;
		}
}
