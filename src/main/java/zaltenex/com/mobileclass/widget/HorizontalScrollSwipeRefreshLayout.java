/*
 * A SwipeRefreshLayout that leaves horizontal drags to its children. The down point is stored, and
 * moves within half the touch slop of it are not intercepted. Once a move is more horizontal than
 * vertical, nothing more in that gesture is intercepted here. Vertical moves go to the base
 * class's interception, and exceptions from base touch handling are swallowed.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可以横向滑动的RefreshLayout(将竖向滑动的事件拦截给上一层view)
 */
public class HorizontalScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private float touchX;
    private float touchY;
    /**
     * Set to true by the first mostly horizontal move and reset only on ACTION_DOWN.
     */
    private boolean horizontalScroll;
    private float anchorX;
    private float anchorY;
    private int touchSlop;
    
    public HorizontalScrollSwipeRefreshLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HorizontalScrollSwipeRefreshLayout(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float currentX,currentY;
        // getAction is compared unmasked, so secondary-pointer down and up events fall through to
        // super.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = anchorX = e.getX();
                touchY = anchorY = e.getY();
                horizontalScroll = false;
                break;

            case MotionEvent.ACTION_MOVE:
                currentX = e.getX();
                currentY = e.getY();
                final float xDistance = Math.abs(currentX - touchX);
                final float yDistance = Math.abs(currentY - touchY);

                final float yDiff = Math.abs(currentY - anchorY);
                final float xDiff = Math.abs(currentX - anchorX);
                // Integer division: a slop of 7 gives 3, so a move under 3px from the down point
                // on both axes is not intercepted.
                if (xDiff < touchSlop / 2 && yDiff < touchSlop / 2) {
                    return false;
                }
                // Both distances are measured from the down point; for example, 20px across and
                // 5px down counts as horizontal.
                if (horizontalScroll || xDistance > yDistance) {
                    // 不拦截,逻辑交给父视图去消化
                    horizontalScroll = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e){
        boolean workaroundTouchEvent = false;
        try{
            workaroundTouchEvent = super.onTouchEvent(e);
        }catch(Exception ex){
        }
        // False when super throws, so that event is reported as unhandled.
        return workaroundTouchEvent;
    }
}
