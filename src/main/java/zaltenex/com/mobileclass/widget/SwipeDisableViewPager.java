/*
 * ViewPager whose paging can be turned off with setSwipeDisable. While disabled, both touch hooks
 * return false, so no swipe starts and touches go on to child views.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeDisableViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change applies from the next gesture.
     */
    private boolean swipeDisabled = false;

    public SwipeDisableViewPager(Context context) {
        super(context);
    }

    public SwipeDisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setSwipeDisable(boolean isDisabled) {
        swipeDisabled = isDisabled;
    }
}
