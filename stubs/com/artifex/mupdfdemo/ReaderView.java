// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves. Shows the adapter's views one at a time, filling the reader; a horizontal
// fling turns to the next or previous one. onMoveToChild reports every change of the shown view.
// Zooming and scrolling inside a page are not offered.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Holds only the shown page as a child, so applyToChildren reaches at most one view; the MuPDF
 * demo reader also keeps neighbouring pages. Unlike that reader, this one ignores refresh's reflow
 * flag, turns pages without animation, and rebuilds the shown view from the adapter at the next
 * layout after every refresh. An out-of-range index passed to setDisplayedViewIndex is dropped,
 * and if the adapter shrinks, layout clamps the index to its last item.
 */
public class ReaderView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener {

    public interface ViewMapper {
        void applyToView(View view);
    }

    private Adapter adapter;
    private int current;
    private View currentView;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh(false);
        }

        @Override
        public void onInvalidated() {
            refresh(false);
        }
    };

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh(false);
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    /** Shows the view at i (ignored when out of range) and reports it through onMoveToChild. */
    public void setDisplayedViewIndex(int i) {
        if (adapter != null && i >= 0 && i < adapter.getCount()) {
            current = i;
            onMoveToChild(i);
            refresh(false);
        }
    }

    public void moveToNext() {
        setDisplayedViewIndex(current + 1);
    }

    public void moveToPrevious() {
        setDisplayedViewIndex(current - 1);
    }

    /** Drops the shown view so that it is built and drawn again. */
    public void refresh(boolean reflow) {
        if (currentView instanceof MuPDFView) {
            ((MuPDFView) currentView).releaseBitmaps();
        }
        removeAllViewsInLayout();
        currentView = null;
        requestLayout();
        invalidate();
    }

    public void applyToChildren(ViewMapper mapper) {
        for (int i = 0; i < getChildCount(); i++) {
            mapper.applyToView(getChildAt(i));
        }
    }

    protected void onMoveToChild(int i) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (current >= adapter.getCount()) {
            current = adapter.getCount() - 1;
        }
        if (currentView == null) {
            currentView = adapter.getView(current, null, this);
            LayoutParams params = currentView.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(currentView, 0, params, true);
        }
        int width = right - left;
        int height = bottom - top;
        currentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        currentView.layout(0, 0, width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX < 0) {
                moveToNext();
            } else {
                moveToPrevious();
            }
            return true;
        }
        return false;
    }
}
