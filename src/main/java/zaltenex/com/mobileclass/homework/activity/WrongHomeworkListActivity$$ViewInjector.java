/*
 * Binds the three views the activity needs by looking up their ids in the source and casting them
 * into the target's fields, and clears those same fields again on reset.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.widget.PAFFTabLayout;

public class WrongHomeworkListActivity$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.homework.activity.WrongHomeworkListActivity> {
  @Override public void inject(Finder finder, final zaltenex.com.mobileclass.homework.activity.WrongHomeworkListActivity target, Object source) {
    View view;
    // findRequiredView takes a description of the field so that a missing id can be reported
    // against it; each cast assumes the layout declares that widget type.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = (PAFFTabLayout) view;
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'mWarnNoData'");
    target.mWarnNoData = (RelativeLayout) view;
  }

  /**
   * Nulls each injected field, so the activity stops holding these views after reset.
   */
  @Override public void reset(zaltenex.com.mobileclass.homework.activity.WrongHomeworkListActivity target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mWarnNoData = null;
  }
}
