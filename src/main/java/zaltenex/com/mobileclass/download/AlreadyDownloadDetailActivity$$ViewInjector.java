/*
 * Binds the six header and title views of AlreadyDownloadDetailActivity by resource id, and clears
 * those same fields again. inject has to run after the layout is set, because each lookup is
 * required and fails with the quoted field name when its id is absent. reset nulls every field
 * that inject set.
 */
package zaltenex.com.mobileclass.download;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class AlreadyDownloadDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<AlreadyDownloadDetailActivity> {
    @Override public void inject(ButterKnife.Finder finder, final AlreadyDownloadDetailActivity target, Object source) {
        target.mLeftView = (RelativeLayout)finder.findRequiredView(source, R.id.left_view, "field 'mLeftView'");
        target.mMiddleView = (RelativeLayout)finder.findRequiredView(source, R.id.middle_view, "field 'mMiddleView'");
        target.mRightView = (RelativeLayout)finder.findRequiredView(source, R.id.right_view, "field 'mRightView'");
        // mRlDownloadMore is declared as a plain View, so this lookup needs no cast.
        target.mRlDownloadMore = finder.findRequiredView(source, R.id.rl_download_more, "field 'mRlDownloadMore'");
        target.mTvClassName = (TextView)finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
        target.mTvCategoryName = (TextView)finder.findRequiredView(source, R.id.tv_category_name, "field 'mTvCategoryName'");
    }
    
    @Override public void reset(AlreadyDownloadDetailActivity target) {
        target.mLeftView = null;
        target.mMiddleView = null;
        target.mRightView = null;
        target.mRlDownloadMore = null;
        target.mTvClassName = null;
        target.mTvCategoryName = null;
    }
}
