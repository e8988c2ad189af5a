/*
 * Binds the nine view fields of a LessonListAdapter$ViewHolder, including the publish date and
 * homework button, to children of an inflated lesson row. inject resolves each id through the
 * ButterKnife finder and casts it to the field's type. reset nulls the same nine fields, so the
 * holder releases the row's views.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class LessonListAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<LessonListAdapter$ViewHolder> {
  /**
   * findRequiredView fails with a message naming the quoted field if an id is missing, so the row
   * layout must hold all nine ids. The homework button is cast to TextView, so any TextView
   * subclass there passes the cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final LessonListAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_lesson_container, "field 'mRlLessonContainer'");
    target.mRlLessonContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.iv_lesson_icon, "field 'mIvLessonIcon'");
    target.mIvLessonIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_lesson_name, "field 'mTvLessonName'");
    target.mTvLessonName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_lesson_duration, "field 'mTvLessonDuration'");
    target.mTvLessonDuration = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_download_tag, "field 'mTvDownloadTag'");
    target.mTvDownloadTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_lesson_publish_date, "field 'mTvPublishDate'");
    target.mTvPublishDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_study_tag, "field 'mTvStudyState'");
    target.mTvStudyState = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_homework, "field 'mHomeworkBtn'");
    target.mHomeworkBtn = (TextView) view;
  }

  @Override public void reset(LessonListAdapter$ViewHolder target) {
    target.mRlLessonContainer = null;
    target.mCbSelect = null;
    target.mIvLessonIcon = null;
    target.mTvLessonName = null;
    target.mTvLessonDuration = null;
    target.mTvDownloadTag = null;
    target.mTvPublishDate = null;
    target.mTvStudyState = null;
    target.mHomeworkBtn = null;
  }
}
