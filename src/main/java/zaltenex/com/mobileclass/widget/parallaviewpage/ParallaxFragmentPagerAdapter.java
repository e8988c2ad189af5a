/*
 * Fragment pager adapter with a fixed page count that records each instantiated page as a
 * ScrollTabHolder, keyed by position. The page-change listener reads that map to ask the page
 * coming into view to line up with the shared header. Each page fragment must implement
 * ScrollTabHolder, or instantiateItem fails with ClassCastException.
 */
package zaltenex.com.mobileclass.widget.parallaviewpage;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

/**
 * 滑动视差特效ViewPager的适配器
 *
 */
public abstract class ParallaxFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at construction; getCount never changes afterwards.
     */
    private int count;

    private SparseArrayCompat<ScrollTabHolder> scrollTabHolders;

    public ParallaxFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.scrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
        this.count = count;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
     */
    @Override
    public int getItemPosition(Object object) {
        // Reports every item as changed, so the pager removes and re-adds its pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // A page that is instantiated again replaces its earlier entry; entries are never removed
        // here.
        scrollTabHolders.put(position, (ScrollTabHolder) obj);
        return obj;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return this.scrollTabHolders;
    }

}
