/*
 * Keeps the nine widgets of one lesson-list row, including publish date, study tag and homework
 * button, so LessonListAdapter can rebind a recycled row without new lookups.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaltenex.android.hqielts.R;

class LessonListAdapter$ViewHolder {
  @InjectView(R.id.rl_lesson_container) RelativeLayout mRlLessonContainer;
  @InjectView(R.id.cb_select) CheckBox mCbSelect;
  @InjectView(R.id.iv_lesson_icon) ImageView mIvLessonIcon;
  @InjectView(R.id.tv_lesson_name) TextView mTvLessonName;
  @InjectView(R.id.tv_lesson_duration) TextView mTvLessonDuration;
  @InjectView(R.id.tv_download_tag) TextView mTvDownloadTag;
  @InjectView(R.id.tv_lesson_publish_date) TextView mTvPublishDate;
  @InjectView(R.id.tv_study_tag) TextView mTvStudyState;
  @InjectView(R.id.btn_homework) TextView mHomeworkBtn;

  /**
   * ButterKnife.inject runs the matching $$ViewInjector on this view and fills every field; a
   * missing id fails at this point.
   */
  LessonListAdapter$ViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
