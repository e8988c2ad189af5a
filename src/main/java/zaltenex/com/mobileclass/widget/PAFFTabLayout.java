/*
 * Keeps a row of TextViews inside a horizontal scroll view in step with a ViewPager's adapter and
 * scroll state, and draws the divider and the sliding indicator itself. setViewPager attaches a
 * page listener and an adapter observer; any adapter change rebuilds all tabs through
 * notifyDataSetChanged. Scrolling stores the page position and offset, which onDraw reads to place
 * the indicator, while selecting a page only recolours the tabs.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

/**
 * Tab strip for a ViewPager: one tab per page, titled by the adapter's getPageTitle, with a line
 * under the selected tab that follows the scroll. Tapping a tab shows its page. Tabs share the
 * width when they fit, and the strip scrolls when they do not.
 */
public class PAFFTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private final int selectedColor;
    private final int normalColor;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Page shown at the left of the current scroll, as reported by onPageScrolled; onDraw places
     * the indicator from it.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page.
     */
    private float currentOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PAFFTabLayout(Context context) {
        this(context, null);
    }

    public PAFFTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PAFFTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab row stretch to the full width, so weighted tabs share the width when they
        // fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A view group skips onDraw unless this is cleared, and the divider and indicator are
        // drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        tabPadding = dp(16);
        selectedColor = ContextCompat.getColor(context, R.color.primary_color);
        normalColor = ContextCompat.getColor(context, R.color.common_black_text_333333);
        indicatorPaint.setColor(selectedColor);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.common_divider_dbdbdb));
    }

    /**
     * Detaches from the previous pager and adapter first, so they stop driving the strip. The
     * pager's adapter is read only here, so it must be set before this call; a null pager or
     * adapter leaves the strip empty.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        viewPager = pager;
        adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            tabsContainer.removeAllViews();
            return;
        }
        adapter.registerDataSetObserver(dataObserver);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter.
     */
    public void notifyDataSetChanged() {
        // All tabs are recreated, so click listeners and styles always match the adapter's current
        // count.
        tabsContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title gets its 1-based number; for example, the third page shows
            // "3".
            addTab(i, title == null ? String.valueOf(i + 1) : title);
        }
        // viewPager is set whenever adapter is, because setViewPager assigns both.
        currentPosition = viewPager.getCurrentItem();
        currentOffset = 0f;
        updateTabStyles(currentPosition);
        // Deferred until after layout: tabs that were just added have no left edge or width yet,
        // so scrolling now would go to 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(currentPosition, 0f);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        // Weighted tabs share the strip; each is at least as wide as its title, so the strip
        // scrolls when the titles do not fit.
        tab.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Minimum width is the title's unconstrained width, which the weighted zero width alone
        // would not keep.
        tab.setMinimumWidth(tab.getMeasuredWidth());
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            child.setSelected(i == selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? selectedColor : normalColor);
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        // Guards against positions outside the current tabs, for example while the tabs are empty
        // or being rebuilt.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // For example, a tab with left edge 200 and width 100 at offset 0.5 gives 250. On a strip
        // 400 wide, subtracting (400 - 100) / 2 = 150 scrolls to 100.
        int target = tab.getLeft() + (int) (offset * tab.getWidth());
        // Keeps the selected tab near the middle.
        target -= (getWidth() - tab.getWidth()) / 2;
        // Math.max stops a negative scroll for the first tabs; HorizontalScrollView limits the far
        // end itself.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // One-pixel divider along the bottom, across the whole tab row, which can be wider than
        // the visible strip.
        canvas.drawRect(0, height - 1, tabsContainer.getWidth(), height, dividerPaint);
        int count = tabsContainer.getChildCount();
        // currentPosition can be past the end after the adapter shrinks; no indicator is drawn
        // then.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // The edges move linearly toward the next tab. For example, at offset 0.25 with a
            // current left edge of 0 and a next left edge of 120, the left edge is drawn at 30.
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
