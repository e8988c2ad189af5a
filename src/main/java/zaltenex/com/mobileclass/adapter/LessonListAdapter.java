/*
 * Lists course lessons, one row per DownloadBean whose downloadInfo holds the lesson, and marks
 * download progress, study state and unpublished lessons. The constructor fixes whether download
 * tags show and whether non-prestudy lessons are greyed. getView reuses or inflates a row, then
 * sets in turn the checkbox, title, download tag, homework button, title colour, the status-0
 * branch and the study label. Later steps override earlier ones, so the status check decides the
 * final title colour and tag visibility.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.db.entity.DBLesson;
import com.edu24lib.utils.TimeUtils;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.data.DownloadBean;

import java.util.List;

public class LessonListAdapter extends BaseLessonListAdapter<DownloadBean> {

    private boolean editMode;

    private boolean showDownloadTag = true;//是否显示下载标记
    /**
     * 是否将非先修课显示为灰色
     */
    private boolean greyPrestudyLessons;

    /**
     * Attached to the button only when a row is first inflated. It must be set before the list
     * builds its rows, because rows made earlier keep the listener they received.
     */
    private View.OnClickListener homeworkClickListener;

    /**
     * 构造方法
     *
     * @param ctx         the ctx
     * @param data        the data
     * @param showMarkPic 是否显示下载标记
     */
    public LessonListAdapter(Context ctx, List data, boolean showMarkPic, boolean greyPrestudyLessons) {
        super(ctx, data);
        showDownloadTag = showMarkPic;
        this.greyPrestudyLessons = greyPrestudyLessons;
    }


    /**
     * 设置课件订正按钮监听
     *
     * @param homeworkClickListener 课件订正按钮监听
     */
    public void setHomeworkClickListener(View.OnClickListener homeworkClickListener) {
        this.homeworkClickListener = homeworkClickListener;
    }

    /**
     * 设置界面状态
     *
     * @param isEditMode true：编辑 false：完成
     */
    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        // Every mode switch clears all selections, so a new edit session starts with nothing
        // checked. Rows show this only when getView runs again.
        for (DownloadBean item : items) {
            item.isSelected = false;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DownloadBean downloadBean = getItem(position);
        LessonListAdapter$ViewHolder holder;

        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.item_lesson, null);
            holder = new LessonListAdapter$ViewHolder(view);
            holder.mRlLessonContainer = (RelativeLayout) view.findViewById(R.id.rl_lesson_container);
            holder.mCbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            holder.mIvLessonIcon = (ImageView) view.findViewById(R.id.iv_lesson_icon);
            holder.mTvLessonName = (TextView) view.findViewById(R.id.tv_lesson_name);
            holder.mTvLessonDuration = (TextView) view.findViewById(R.id.tv_lesson_duration);
            holder.mTvDownloadTag = (TextView) view.findViewById(R.id.tv_download_tag);
            holder.mTvPublishDate = (TextView) view.findViewById(R.id.tv_lesson_publish_date);
            holder.mTvStudyState = (TextView) view.findViewById(R.id.tv_study_tag);
            holder.mHomeworkBtn = (TextView) view.findViewById(R.id.btn_homework);
            // The listener is bound once per inflated row. The row's position reaches it through
            // the button's tag, which is reset on every bind.
            holder.mHomeworkBtn.setOnClickListener(homeworkClickListener);

            view.setTag(holder);

        } else {
            holder = (LessonListAdapter$ViewHolder) view.getTag();
        }

        DBLesson lessonInfo = downloadBean.downloadInfo.getLesson();
        // Status 0 marks an unpublished lesson. Such lessons, and items already added to download,
        // never show a checkbox.
        if (editMode) {
            // 编辑模式下，未加入下载且状态不为0的课程可选择
            if (!downloadBean.isAddedToDownload && lessonInfo.getStatus() != 0) {
                holder.mCbSelect.setVisibility(View.VISIBLE);
                holder.mCbSelect.setChecked(downloadBean.isSelected);
            } else {
                holder.mCbSelect.setVisibility(View.GONE);
            }
        } else {
            holder.mCbSelect.setVisibility(View.GONE);
        }
        holder.mTvLessonName.setText(buildLessonTitle(lessonInfo));

        // icon
        holder.mIvLessonIcon.setBackgroundResource(R.drawable.icon_lesson_list);
        // 下载标记
        if (showDownloadTag) {
            holder.mTvDownloadTag.setVisibility(View.VISIBLE);
            // state 0 hides the tag and 5 shows the downloaded label; any other value shows the
            // downloading label.
            switch (downloadBean.state) {
                case 0:
                    holder.mTvDownloadTag.setVisibility(View.GONE);
                    break;
                case 5:// 已下载
                    holder.mTvDownloadTag.setVisibility(View.VISIBLE);
                    applyDownloadState(holder.mTvDownloadTag, false);
                    break;
                default:
                    holder.mTvDownloadTag.setVisibility(View.VISIBLE);
                    applyDownloadState(holder.mTvDownloadTag, true);
                    break;
            }
        } else {
            holder.mTvDownloadTag.setVisibility(View.GONE);
        }
        // The homework button is hidden on every row here. Its tag still carries the position, so
        // a shared click listener can tell which row was tapped.
        holder.mHomeworkBtn.setVisibility(View.GONE);
        holder.mHomeworkBtn.setTag(position);

        //非先修课，置灰
        if (greyPrestudyLessons && lessonInfo.getIs_prestudy() == 0) {
            // Grey applies only when the adapter was built with greyPrestudyLessons and
            // is_prestudy is 0. Every other row is reset to black, so a recycled row loses an
            // earlier grey.
            holder.mTvLessonName.setTextColor(context.getResources().getColor(R.color.common_hint_text_color_999999));
        } else {
            holder.mTvLessonName.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
        }
        // status为0时显示发布日期，隐藏下载和学习标记
        if (lessonInfo.getStatus() == 0) {
            // An unpublished lesson turns grey whatever its prestudy flag, and its download and
            // study tags are hidden even if earlier steps showed them.
            holder.mTvLessonName.setTextColor(context.getResources().getColor(R.color.common_hint_text_color_999999));
            // A publish date of 0 hides the notice but keeps its space. Any other value is
            // formatted by TimeUtils.formatDate into lesson_list_prepare_notice_params.
            if (lessonInfo.getPublish_date() == 0) {
                //发布日期为0
                holder.mTvPublishDate.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvPublishDate.setVisibility(View.VISIBLE);
                holder.mTvPublishDate.setText(context.getResources().getString(R.string.lesson_list_prepare_notice_params, TimeUtils.formatDate(lessonInfo.getPublish_date())));
            }
            holder.mTvDownloadTag.setVisibility(View.GONE);
            holder.mTvStudyState.setVisibility(View.GONE);
        } else {
            holder.mTvPublishDate.setVisibility(View.INVISIBLE);
            // Repeats the prestudy test so that only greyed non-prestudy lessons stay grey; every
            // other published title returns to black.
            if (!(greyPrestudyLessons && lessonInfo.getIs_prestudy() == 0)) {
                holder.mTvLessonName.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
            }
            holder.mTvStudyState.setVisibility(View.VISIBLE);
        }
        // Runs for every row, including status 0 rows whose tag is hidden, so the label is already
        // current if the tag is shown again.
        applyStudyState(holder.mTvStudyState, lessonInfo.getStudy_progress());
        return view;
    }

    /**
     * 此处生成课程title 根据order排序并生成 如：01、02前面加0
     *
     * @param dbLesson 课程数据库entity
     * @return 最终展示的title
     */
    private String buildLessonTitle(DBLesson dbLesson) {
        String order;
        // The zero-based order becomes a one-based number with a leading zero below ten: 0 gives
        // "01", 8 gives "09", 9 gives "10".
        if ((dbLesson.getOrder() < 9)) {
            order = "0" + (dbLesson.getOrder() + 1);
        } else {
            order = String.valueOf(dbLesson.getOrder() + 1);
        }
        return context.getResources().getString(R.string.lesson_title_prefix, order, dbLesson.getTitle());
    }

    /**
     * 根据学习状态设置UI
     *
     * @param tvProgress 课程进度控件
     * @param status     学习状态
     */
    private void applyStudyState(TextView tvProgress, int status) {
        // Statuses other than -1, 0 and 1 leave the tag's text and background as they were, which
        // on a recycled row are the previous item's.
        switch (status) {
            case -1://未学习
                tvProgress.setText("待学习");
                tvProgress.setBackgroundResource(R.drawable.bg_lesson_unstart_learn);
                break;
            case 0://学习中
                tvProgress.setText("学习中");
                tvProgress.setBackgroundResource(R.drawable.bg_lesson_learning);
                break;
            case 1: //已学完
                tvProgress.setText("已完成");
                tvProgress.setBackgroundResource(R.drawable.bg_lesson_learn_over);
                break;
            default:
                break;
        }
    }

    /**
     * 根据下载状态设置UI
     *
     * @param tvDownloadState 下载状态控件
     * @param isDownload      true:下载中 false 已下载
     */
    private void applyDownloadState(TextView tvDownloadState, boolean isDownload) {
        if (isDownload) {
            tvDownloadState.setText("下载中");
            tvDownloadState.setBackgroundResource(R.drawable.bg_lesson_downloading);
        } else {
            tvDownloadState.setText("已下载");
            tvDownloadState.setBackgroundResource(R.drawable.bg_lesson_download_finish);
        }
    }

}
