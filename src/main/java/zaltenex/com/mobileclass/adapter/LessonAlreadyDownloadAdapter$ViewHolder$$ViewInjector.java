/*
 * Binds each view field of a LessonAlreadyDownloadAdapter$ViewHolder to a child of an inflated
 * row, and can clear those bindings again. inject looks up seven ids through the ButterKnife
 * finder and casts each result to the field's widget type. reset sets the same seven fields back
 * to null, so the holder no longer refers to the row's views.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class LessonAlreadyDownloadAdapter$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<LessonAlreadyDownloadAdapter$ViewHolder> {
  /**
   * Each findRequiredView call fails with a message naming the quoted field when its id is absent
   * from the source. The row must therefore contain all seven ids, and a view of another widget
   * type fails at the cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final LessonAlreadyDownloadAdapter$ViewHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_study_tag, "field 'mTvStudyState'");
    target.mTvStudyState = (TextView) view;
  }

  @Override public void reset(LessonAlreadyDownloadAdapter$ViewHolder target) {
    target.mRlLessonContainer = null;
    target.mCbSelect = null;
    target.mIvLessonIcon = null;
    target.mTvLessonName = null;
    target.mTvLessonDuration = null;
    target.mTvDownloadTag = null;
    target.mTvStudyState = null;
  }
}
