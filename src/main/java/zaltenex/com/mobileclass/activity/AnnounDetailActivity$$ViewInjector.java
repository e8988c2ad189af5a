/*
 * Binds the announcement detail screen's four views onto the activity's package-visible fields,
 * and clears them again. inject looks up each view by resource id in the given source and fails
 * with a message naming the field if the view is missing. reset nulls the same four fields.
 */
package zaltenex.com.mobileclass.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class AnnounDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.activity.AnnounDetailActivity> {
  @Override public void inject(ButterKnife.Finder finder, final zaltenex.com.mobileclass.activity.AnnounDetailActivity target, Object source) {
    target.announTitle = (TextView) finder.findRequiredView(source, R.id.announ_title, "field 'announTitle'");
    target.announDetail = (TextView) finder.findRequiredView(source, R.id.announ_detail, "field 'announDetail'");
    target.announTime = (TextView) finder.findRequiredView(source, R.id.announ_time, "field 'announTime'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.detail_ttx, "field 'webView'");
  }

  @Override public void reset(zaltenex.com.mobileclass.activity.AnnounDetailActivity target) {
    target.announTitle = null;
    target.announDetail = null;
    target.announTime = null;
    target.webView = null;
  }
}
