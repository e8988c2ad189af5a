/*
 * Binds the three views that UseHelpActivity needs from its layout to its fields, and clears them
 * again.
 */
package zaltenex.com.mobileclass.activity;

import butterknife.ButterKnife.Finder;

import com.zaltenex.android.hqielts.R;

public class UseHelpActivity$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.activity.UseHelpActivity> {
  @Override public void inject(Finder finder, final zaltenex.com.mobileclass.activity.UseHelpActivity target, Object source) {
    // findRequiredView fails with the quoted field name if the id is absent, so each of these ids
    // must exist in the inflated layout.
    target.mWebView = (android.webkit.WebView) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.emptyView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llyt_error_page, "field 'emptyView'");
    target.progressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progessbar, "field 'progressBar'");
  }

  /**
   * Nulls the same three fields so the activity no longer refers to the views.
   */
  @Override public void reset(zaltenex.com.mobileclass.activity.UseHelpActivity target) {
    target.mWebView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
