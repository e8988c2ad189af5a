/*
 * Turns touch gestures on a BookView into reader actions. A horizontal fling at the first or last
 * position asks the listener whether to move back or forward. A single tap fires link spans first,
 * then an image tap, then the left, right or center tap zone. Each boolean result tells
 * GestureDetector whether the gesture was consumed.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

public class BookViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private BookView bookView;
    private BookView.OnBookViewListener listener;

    public BookViewGestureListener(BookView bookView, BookView.OnBookViewListener listener) {
        this.bookView = bookView;
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {

        boolean consumed = true;

        // Example: a swipe from x=500 to x=380 with 20 pixels of vertical drift gives diffX=-120.
        // It counts as horizontal and leftward, so it asks shouldScrollForward.
        float diffX = end.getX() - start.getX();
        float diffY = end.getY() - start.getY();

        //Only consider horizontal swipes
        if (Math.abs(diffX) > Math.abs(diffY)) {

            if (diffX > 0) {
                // A right swipe is consumed only at the start of the content and only if the
                // listener agrees; otherwise the result is false.
                if (bookView.isAtStart() && listener.shouldScrollBack(bookView)) {
                    consumed = true;
                } else {
                    consumed = false;
                }
            } else {
                if (bookView.isAtEnd() && listener.shouldScrollForward(bookView)) {
                    consumed = true;
                } else {
                    consumed = false;
                }
            }

        } else {
            // Flings with |diffX| <= |diffY| go to SimpleOnGestureListener, whose default returns
            // false.
            consumed = super.onFling(start, end, velocityX, velocityY);
        }

        return consumed;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmed taps are claimed without action. The tap work is done in onSingleTapUp, which
        // fires earlier, before a double tap could be ruled out.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        boolean handled = false;

        //First check for clickable links
        List<ClickableSpan> targets = bookView.getClickableSpansAt(e.getX(), e.getY());
        Log.d("BookViewGestureListener", "Got " + targets.size() + " ClickableSpans.");

        if (targets.size() > 0) {

            // Every span under the point is clicked, not only the first.
            for (ClickableSpan target : targets) {
                target.onClick(bookView);
            }

            handled = true;

        } else {

            //If not link, check for images
            List<ImageSpan> imageSpans = bookView.getImageSpansAt(e.getX(), e.getY());

            if (imageSpans.size() > 0) {
                // Only the first image span is used. If its source is empty or no listener is set,
                // the tap falls through to the tap zones below.
                ImageSpan image = imageSpans.get(0);
                String source = image.getSource();

                if (listener != null && !TextUtils.isEmpty(source)) {
                    listener.onTapImage(source);
                    return true;
                }
            }

            // Width of the tap zones at the left and right edges
            int clickableArea = (int) (bookView.getWidth() * .3);

            if (e.getX() < clickableArea) {
                //Left side tap
                handled = listener != null && listener.onTapLeft(bookView);
            } else if (e.getX() > bookView.getWidth() - clickableArea) {
                //Right side tap
                handled = listener != null && listener.onTapRight(bookView);
            } else {
                //Middle tap
                handled = listener != null && listener.onTapCenter(bookView);
            }
        }

        return handled;
    }
}
