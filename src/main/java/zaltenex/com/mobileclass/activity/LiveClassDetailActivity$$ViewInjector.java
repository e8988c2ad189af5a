/*
 * Binds the activity's list, brief text and no-content views from the inflated layout, and clears
 * those three fields again on reset. inject must run after the content view is set, as the
 * activity's onCreate does.
 */
package zaltenex.com.mobileclass.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zaltenex.android.hqielts.R;

public class LiveClassDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.activity.LiveClassDetailActivity> {
    @Override public void inject(Finder finder, final zaltenex.com.mobileclass.activity.LiveClassDetailActivity target, Object source) {
        // findRequiredView fails when the id is absent, and the last argument only names the field
        // in that failure message.
        target.mLvLive = (ListView) finder.findRequiredView(source, R.id.lv_live, "field 'mLvLive'");
        target.mTvTopBrief = (TextView) finder.findRequiredView(source, R.id.tv_top_brief, "field 'mTvTopBrief'");
        target.mRlytNoLive = finder.findRequiredView(source, R.id.rlyt_no_content, "field 'mRlytNoLive'");
    }

    @Override public void reset(zaltenex.com.mobileclass.activity.LiveClassDetailActivity target) {
        target.mLvLive = null;
        target.mTvTopBrief = null;
        target.mRlytNoLive = null;
    }
}
