/*
 * Callback for a confirmed single tap on a pager image; returning true marks the tap as consumed.
 */
package zaltenex.com.mobileclass.activity;

import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public interface ImageViewerActivity$OnSingleTapImageOutsideListener {
    boolean onSingleTapImageOutside(SubsamplingScaleImageView imageView, MotionEvent e);
}
