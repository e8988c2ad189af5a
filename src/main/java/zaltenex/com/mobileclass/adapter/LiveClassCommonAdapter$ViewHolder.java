/*
 * Keeps the course name, the two date labels and the enter button of one live-class row for reuse
 * across getView calls.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaltenex.android.hqielts.R;

class LiveClassCommonAdapter$ViewHolder {
  @InjectView(R.id.tv_course_name) TextView mTvCourseName;
  @InjectView(R.id.tv_date_start) TextView mTvDate;
  @InjectView(R.id.tv_date_end) TextView mTvDateEnd;
  @InjectView(R.id.btn_enter_live) Button mBtnEnterLive;

  LiveClassCommonAdapter$ViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
