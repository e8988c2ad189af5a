/*
 * Binds the settings screen's annotated view fields. inject looks up each of seven view ids in the
 * source through the Finder, casts the view to the field's widget type and stores it on the
 * target. reset nulls the same seven fields. The quoted text passed with each id names the field,
 * for the error ButterKnife reports when that view is missing.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class SetupActivity$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.activity.SetupActivity> {
  @Override public void inject(ButterKnife.Finder finder, final zaltenex.com.mobileclass.activity.SetupActivity target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so an id absent from the inflated layout
    // stops injection at that field.
    view = (View)finder.findRequiredView(source, R.id.rlty_delete_cach, "field 'rltyDeleteCach'");
    target.rltyDeleteCach = (RelativeLayout) view;
    view = (View)finder.findRequiredView(source, R.id.rlty_feed_back, "field 'rltyFeedBack'");
    target.rltyFeedBack = (RelativeLayout) view;
    view = (View)finder.findRequiredView(source, R.id.rlty_use_help, "field 'rltyUseHelp'");
    target.rltyUseHelp = (RelativeLayout) view;
    view = (View)finder.findRequiredView(source, R.id.rlty_about_us, "field 'rltyAboutUs'");
    target.rltyAboutUs = (RelativeLayout) view;
    view = (View)finder.findRequiredView(source, R.id.rlty_service_phone, "field 'mServicePhone'");
    target.mServicePhone = (View) view;
    view = (View)finder.findRequiredView(source, R.id.btn_mine_logout, "field 'btnLogout'");
    target.btnLogout = (Button) view;
    view = (View)finder.findRequiredView(source, R.id.switch_imported, "field 'switchImported'");
    target.switchImported = (Switch) view;
  }

  /**
   * Drops the references set by inject, leaving every bound field null.
   */
  @Override public void reset(zaltenex.com.mobileclass.activity.SetupActivity target) {
    target.rltyDeleteCach = null;
    target.rltyFeedBack = null;
    target.rltyUseHelp = null;
    target.rltyAboutUs = null;
    target.mServicePhone = null;
    target.btnLogout = null;
    target.switchImported = null;
  }
}
