/*
 * A SwipeRefreshLayout whose touch handling swallows any exception thrown by the base class and
 * then reports the event as not consumed.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackySwipeRefreshLayout extends SwipeRefreshLayout {

    public HackySwipeRefreshLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public HackySwipeRefreshLayout(Context context){
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
            // Stays false when super throws, so that event is treated as unhandled.
            boolean workAroundTouchEvent = false;
            try{
                workAroundTouchEvent = super.onTouchEvent(ev);
            }catch(Exception e){
            }
        return workAroundTouchEvent;
    }
}
