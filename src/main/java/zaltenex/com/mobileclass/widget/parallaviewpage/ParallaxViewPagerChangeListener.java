/*
 * Keeps the page coming into view lined up with the shared, translated header while the user
 * swipes. During a drag it looks up the neighbouring page's holder in the adapter. It passes that
 * holder the header's visible height (its height plus translationY) and its full height.
 * onPageSelected does the same for the selected page once every page has been registered.
 */
package zaltenex.com.mobileclass.widget.parallaviewpage;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面改变监听器
 *
 */
public class ParallaxViewPagerChangeListener implements ViewPager.OnPageChangeListener {
	protected int count;
	protected View headerView;
	protected ViewPager viewPager;
	protected ParallaxFragmentPagerAdapter adapter;

	public ParallaxViewPagerChangeListener(ViewPager viewPager, ParallaxFragmentPagerAdapter adapter, View headerView) {
		this.viewPager = viewPager;
		this.adapter = adapter;
		// Read once at construction, so it must match the adapter's final count.
		this.count = this.adapter.getCount();
		this.headerView = headerView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int current = viewPager.getCurrentItem();
		// A zero pixel offset means the pager rests exactly on a page, so no neighbour needs
		// adjusting.
		if (positionOffsetPixels > 0) {
			ScrollTabHolder currentHolder;
			SparseArrayCompat<ScrollTabHolder> scrollTabHolders = adapter.getScrollTabHolders();
			// Example: with current 2, position 1 means dragging toward page 1; position 2 means
			// page 3 is coming in from the right.
			if (position < current) {
				currentHolder = scrollTabHolders.get(position);
			} else {
				currentHolder = scrollTabHolders.get(position + 1);
			}
			// The neighbour may not be instantiated yet, so there is nothing to adjust.
			if (currentHolder == null) {
				return;
			}
			// A header 600 tall and translated by -200 passes 400 as the visible height.
			currentHolder.adjustScroll((int) (headerView.getHeight() + headerView.getTranslationY()), headerView.getHeight());
		}
	}

	@Override
	public void onPageSelected(int position) {
		SparseArrayCompat<ScrollTabHolder> scrollTabHolders = adapter.getScrollTabHolders();
		// Nothing is adjusted until every page has registered a holder.
		if (scrollTabHolders == null || scrollTabHolders.size() != count) {
			return;
		}
		ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
		currentHolder.adjustScroll((int) (headerView.getHeight() + headerView.getTranslationY()), headerView.getHeight());
	}

}
