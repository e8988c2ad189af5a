// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves. A tap in the left or right fifth of the reader turns the page; a tap in the
// middle is the host's (onTapMainDocArea). Dragging reports onDocMotion. onHit is where a tap on a
// form widget or annotation would be reported; pages here have none.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.view.MotionEvent;

public class MuPDFReaderView extends ReaderView {

    private static final int TAP_PAGE_MARGIN = 5;

    public MuPDFReaderView(Activity activity) {
        super(activity);
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }

    protected void onHit(Hit item) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int margin = getWidth() / TAP_PAGE_MARGIN;
        if (e.getX() < margin) {
            moveToPrevious();
        } else if (e.getX() > getWidth() - margin) {
            moveToNext();
        } else {
            onTapMainDocArea();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        onDocMotion();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
