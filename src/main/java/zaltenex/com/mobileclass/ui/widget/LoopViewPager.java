/*
 * ViewPager that loops over a LoopPagerAdapter and moves itself forward every 5 seconds. Callers
 * and the client listener see only real page indexes, which are translated through the adapter. An
 * internal listener is installed on the base pager and stays there. It forwards events in real
 * indexes, jumps without animation from a padding page to its real twin once scrolling stops, and
 * pauses or restarts the timer around user drags. UIHandler drives the auto-scroll from the shared
 * realPage and realPageCount fields. resetAutoScroll resets them when the adapter or its data
 * changes, attaching starts the timer and detaching stops it.
 */
package zaltenex.com.mobileclass.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.yy.android.educommon.log.YLog;

import java.lang.ref.WeakReference;

public class LoopViewPager extends ViewPager {

    /**
     * Set only through setAdapter; setCurrentItem(int, boolean) and onPageSelected dereference it,
     * so an adapter must be set before pages change.
     */
    LoopPagerAdapter adapter;
	/**
	 * Client listener; it is given real indexes, never raw pager positions.
	 */
	ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {
        private float lastPositionOffset = -1;
        // Starts at -1 so the first selection is always reported; it then stops a jump from a
        // padding page to its twin, which has the same real index, from firing onPageSelected a
        // second time.
        private float lastSelectedPage = -1;

        @Override
        public void onPageSelected(int position) {
            final int realPosition = adapter.getRealPosition(position);
            // Keeps realPage on the shown page, so a manual swipe moves the auto-scroll starting
            // point as well.
            realPage = realPosition;
            if (lastSelectedPage != realPosition) {
                lastSelectedPage = realPosition;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        	if (adapter != null)
        		position = adapter.getRealPosition(position);
        	
            this.lastPositionOffset = positionOffset;
            if (pageChangeListener != null) {
                // On the last real page the next pager page is the trailing padding, which shows
                // page 0. The client gets page 0 past halfway and the last page before it, both
                // with zero offset, so an indicator snaps instead of sliding past the end.
                if (position != adapter.getRealCount() - 1) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }  else {
                    if (positionOffset > .5) {
                        pageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        pageChangeListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (adapter != null) {
                // Raw pager index, because the overridden getCurrentItem returns a real index.
                final int position = LoopViewPager.super.getCurrentItem();
                final int realPosition = adapter.getRealPosition(position);
                // State 0 is idle. On a padding page the pager jumps, unanimated, to the twin:
                // with 3 real pages, position 4 maps to real 0, and setCurrentItem adds one to
                // land on pager 1; position 0 maps to real 2, which lands on pager 3.
                if (state == 0 && (position == 0 || position == adapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // isDragging is set only by a user drag, so idles after auto-scroll steps
                    // leave the timer alone; after a drag, auto-scroll resumes 5 seconds after the
                    // user lets go.
                    if (isDragging) {
                        YLog.debug(this, "SCROLL_STATE_IDLE send msg");
                        handler.removeMessages(UIHandler.MSG_ID_AUTO_SCROLL);
                        handler.sendEmptyMessageDelayed(UIHandler.MSG_ID_AUTO_SCROLL, 5 * 1000);
                        isDragging = false;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isDragging = true;
                    YLog.debug(this, "SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    // Drops the pending step so it cannot fire while a user fling is still
                    // settling; the idle state that follows posts it again.
                    if (isDragging) {
                        YLog.debug(this, "SCROLL_STATE_SETTLING remove msg");
                        handler.removeMessages(UIHandler.MSG_ID_AUTO_SCROLL);
                    }
                    break;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };
    UIHandler handler;
    /**
     * Real index of the page the next auto-scroll step will show.
     */
    int realPage = 0;
    /**
     * Real page count cached at the last reset; while it is 0, auto-scroll does nothing.
     */
    int realPageCount = 0;
    boolean isDragging = false;

    public LoopViewPager(Context context) {
    	this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    private void initHandler() {
        handler = new UIHandler(this);
        super.setOnPageChangeListener(internalPageListener);
    }

    final void resetAutoScroll() {
        // Auto-scroll restarts from real page 0 and is only scheduled when there are at least two
        // real pages.
        handler.removeMessages(UIHandler.MSG_ID_AUTO_SCROLL);
        if (adapter != null && adapter.getCount() > 0) {
            realPage = 0;
            realPageCount = adapter.getRealCount();
            if (realPageCount > 1) {
                handler.removeMessages(UIHandler.MSG_ID_AUTO_SCROLL);
                handler.sendEmptyMessageDelayed(UIHandler.MSG_ID_AUTO_SCROLL, 5 * 1000);
            }
        } else {
            realPage = 0;
            realPageCount = 0;
        }
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        // Takes a real index and converts it to a pager index, so index 0 lands on pager position
        // 1.
        super.setCurrentItem(adapter.getPagerPosition(position), smoothScroll);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Animates onto the trailing padding, which looks like page 0, so the loop keeps moving
     * forward; the idle handler then jumps to pager position 1.
     */
    private void scrollForwardToTrailingPadding() {
        super.setCurrentItem(adapter.getCount() - 1, true);
    }

    public int getCurrentItem() {
        // Returns 0 when no adapter is set.
        return (this.adapter != null) ? this.adapter.getRealPosition(super.getCurrentItem()) : 0;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.debug(this, "onAttachedToWindow");
        handler.removeMessages(UIHandler.MSG_ID_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(UIHandler.MSG_ID_AUTO_SCROLL, 5 * 1000);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.debug(this, "onDetachedFromWindow");
        handler.removeMessages(UIHandler.MSG_ID_AUTO_SCROLL);
    }

    /**
     * The old observer is removed before the type check, so passing null or a plain PagerAdapter
     * throws IllegalArgumentException after that step. A valid adapter opens on real page 0, is
     * observed for data changes and restarts the timer.
     */
    public void setAdapter(PagerAdapter pagerAdapter) {
        PagerAdapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataObserver);
        }

        if (!(pagerAdapter instanceof LoopPagerAdapter)) {
            throw new IllegalArgumentException("the adapter must be LoopPagerAdapter");
        }
        adapter = (LoopPagerAdapter) pagerAdapter;
        super.setAdapter(adapter);
        setCurrentItem(0, false);

        if (adapter != null) {
            pagerAdapter.registerDataSetObserver(dataObserver);
        }
        resetAutoScroll();
    }

    public void setCurrentItem(int item) {
        // Animated jump by real index, skipped when that page is already shown.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Does not call the base setter, so the internal listener stays in place and forwards to
        // this one.
        this.pageChangeListener = listener;
    }


    /**
     * Each notifyDataSetChanged resets the auto-scroll counters to match the new page count.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        public void onChanged() {
            super.onChanged();
            resetAutoScroll();
        }

        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    /**
     * Holds the pager weakly so delayed messages still in the queue do not keep the view alive.
     */
    static class UIHandler extends Handler {
        public static final int MSG_ID_AUTO_SCROLL = 0x01;
        private WeakReference<LoopViewPager> pagerRef;

        public UIHandler(LoopViewPager pager) {
            pagerRef = new WeakReference<LoopViewPager>(pager);
        }

        public void handleMessage(Message msg) {
            saveHandleMsg: {
                LoopViewPager pager = pagerRef.get();
                if (pager == null) {
                    // Pager already collected: the message is dropped and no new step is
                    // scheduled.
                    break saveHandleMsg;
                }
                switch (msg.what) {
                    case MSG_ID_AUTO_SCROLL:
                        if (pager.realPageCount > 0 && pager.realPage < pager.realPageCount) {
                            try {
                                // The next target is page 0 while the last real page is shown:
                                // with 3 real pages, real 2 scrolls forward to pager 4 instead of
                                // back across to pager 1.
                                if (pager.realPage == 0 && pager.realPageCount > 1
                                        && pager.getCurrentItem() == pager.realPageCount - 1) {
                                    pager.scrollForwardToTrailingPadding();
                                } else {
                                    pager.setCurrentItem(pager.realPage);
                                }
                            } catch (Exception e) {
                                  // Errors are only logged, so the counter still advances and the
                                  // next step is still posted.
                                  YLog.error(this, e);
                            }
                            pager.realPage++;
                            // Wraps to 0 after the last page: with 3 real pages, 2 becomes 3,
                            // which resets to 0.
                            if (pager.realPage < 0 || pager.realPage >= pager.realPageCount) {
                                pager.realPage = 0;
                            }
                            removeMessages(MSG_ID_AUTO_SCROLL);
                            sendEmptyMessageDelayed(MSG_ID_AUTO_SCROLL, 5 * 1000);
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }
}
