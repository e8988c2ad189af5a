/*
 * WebView that reports a short, still tap to a separate click listener. ACTION_DOWN posts a
 * CheckForTap for the long-press timeout. If the finger moves past the touch slop, or that timeout
 * runs out first, isClick becomes false. On ACTION_UP a still-true isClick calls the listener and
 * consumes the event; every other event also goes on to WebView's own handling.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public class ClickableWebView extends WebView {
    /**
     * Package-private so CheckForTap can clear it when the long-press timeout runs out.
     */
    boolean isClick=true;
    private float mDownY;
    private float mDownX;
    private boolean isMoving;
    private CheckForTap mPendingCheckForTap;
    private int mTouchSlop;
    private View.OnClickListener mOnWebViewClickListener;

    public ClickableWebView(Context context) {
        super(context);
        init(context);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClickableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void tendToMove(float dx, float dy) {
        // Comparing squared lengths avoids a square root; with a slop of 8, a move counts once dx²
        // + dy² exceeds 64.
        isMoving = (int) (dx * dx + dy * dy) > mTouchSlop * mTouchSlop;
        if (isMoving) {
            if (mPendingCheckForTap != null) {
                removeCallbacks(mPendingCheckForTap);
            }
            isClick = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){

            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                isClick = true;
                mDownX = event.getX();
                mDownY = event.getY();
                // One Runnable is reused across gestures, so removeCallbacks always names the same
                // instance that was posted.
                if(mPendingCheckForTap==null)
                    mPendingCheckForTap = new CheckForTap(ClickableWebView.this);
                postDelayed(mPendingCheckForTap, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                // Removing the pending check stops this gesture's timeout from firing later and
                // clearing isClick during the next gesture.
                removeCallbacks(mPendingCheckForTap);
                if (isClick && mOnWebViewClickListener != null) {
                    mOnWebViewClickListener.onClick(ClickableWebView.this);
                    return true;
                }
                isMoving=false;
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDistance = event.getX() - mDownX;
                float yDistance = event.getY() - mDownY;
                // Once a move is detected it stays detected until the next down, so later moves
                // skip the check.
                if (!isMoving) {
                    tendToMove(xDistance, yDistance);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets the state exactly as a finished non-click would.
                removeCallbacks(mPendingCheckForTap);
                isMoving = false;
                isClick = true;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnWebViewClickListener(View.OnClickListener l) {
        mOnWebViewClickListener = l;
    }
}
