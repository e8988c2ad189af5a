/*
 * Binds the layout's pager, tab strip, divider, empty/error panel and that panel's text and image
 * views to fields of HomeworkListActivity, and clears them again. ButterKnife.inject calls inject
 * once the layout is set, and reset drops the same six references.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.widget.PAFFTabLayout;

public class HomeworkListActivity$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.homework.activity.HomeworkListActivity> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here instead of leaving a
   * null field. The quoted field name is the label used in that failure message.
   */
  @Override public void inject(Finder finder, final zaltenex.com.mobileclass.homework.activity.HomeworkListActivity target, Object source) {
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mTabLayout = (PAFFTabLayout) finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.common_divider = finder.findRequiredView(source, R.id.common_divider, "field 'common_divider'");
    target.mWarnNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rl_no_data, "field 'mWarnNoData'");
    target.tv_error_page_desc = (TextView) finder.findRequiredView(source, R.id.tv_error_page_desc, "field 'tv_error_page_desc'");
    target.iv_error_page = (ImageView) finder.findRequiredView(source, R.id.iv_error_page, "field 'iv_error_page'");
  }

  /**
   * Nulls exactly the six fields that inject assigns, releasing the views.
   */
  @Override public void reset(zaltenex.com.mobileclass.homework.activity.HomeworkListActivity target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.common_divider = null;
    target.mWarnNoData = null;
    target.tv_error_page_desc = null;
    target.iv_error_page = null;
  }
}
