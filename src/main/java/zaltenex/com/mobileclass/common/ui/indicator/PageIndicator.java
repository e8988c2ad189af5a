/*
 * A page indicator is a ViewPager page-change listener that adds no members of its own.
 */
package zaltenex.com.mobileclass.common.ui.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
