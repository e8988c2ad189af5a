/*
 * Binds the four view fields of a LiveClassCommonAdapter$ViewHolder (course name, start date, end
 * date and enter button) to children of a row through the ButterKnife finder; reset nulls them
 * again. Each findRequiredView fails with a message naming the quoted field if its id is absent.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class LiveClassCommonAdapter$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<LiveClassCommonAdapter$ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final LiveClassCommonAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date_start, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date_end, "field 'mTvDateEnd'");
    target.mTvDateEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_enter_live, "field 'mBtnEnterLive'");
    target.mBtnEnterLive = (Button) view;
  }

  @Override public void reset(LiveClassCommonAdapter$ViewHolder target) {
    target.mTvCourseName = null;
    target.mTvDate = null;
    target.mTvDateEnd = null;
    target.mBtnEnterLive = null;
  }
}
