/*
 * ViewPager that does not intercept touches starting over registered views, so those views get the
 * gesture instead of a page swipe.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPager extends ViewPager {

    private List<View> ignoredViews = new ArrayList<>();

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isInIgnoredView(int x, int y) {
        //此点是否在被忽略的View范围内
        Rect rect = new Rect();
        for (View v : ignoredViews) {
            // getHitRect gives bounds in the parent's coordinates, which match the event's
            // pager-relative x and y only for direct children.
            v.getHitRect(rect);
            if (rect.contains(x, y))
                return true;
        }
        return false;
    }

    public void addIgnoredView(View view){
        // Duplicates are skipped, so a single removeIgnoredView call fully unregisters a view.
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view){
        ignoredViews.remove(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isInIgnoredView((int) ev.getX(), (int) ev.getY())) {
            // If the superclass throws IllegalArgumentException, the trace is printed and the
            // event is not intercepted, just as over ignored views.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
