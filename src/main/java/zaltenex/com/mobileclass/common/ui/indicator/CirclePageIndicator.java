/*
 * Draws one dot per page of an attached ViewPager, centred within the padding, with the selected
 * page's dot white and the others semi-transparent grey. setViewPager registers this view as the
 * pager's page-change listener and reads the current item. onPageSelected then updates currentPage
 * and redraws. The scroll callbacks are ignored, so the filled dot jumps on selection instead of
 * sliding.
 */
package zaltenex.com.mobileclass.common.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, centred; the dot of the current page is filled
 * and the others are grey.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels: at density 2 the radius is 7 px and the
        // gap is 16 px.
        radius = 3.5f * density;
        gap = 8f * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setColor(0x80888888);
    }

    public void setViewPager(ViewPager viewPager) {
        // Returning early for the same pager keeps the listener from being added twice. The old
        // pager is unhooked first so it stops driving this view.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // Nothing is drawn when there is no pager, no adapter, or only a single page.
        if (count <= 1) {
            return;
        }
        float step = radius * 2 + gap;
        float totalWidth = count * radius * 2 + (count - 1) * gap;
        // Example at density 2 with three pages, a width of 200 and no padding: step is 30, total
        // width is 3*14 + 2*16 = 74, and left is (200 - 74) / 2 = 63, so the dot centres fall at
        // 70, 100 and 130.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + radius + i * step;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : otherPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
