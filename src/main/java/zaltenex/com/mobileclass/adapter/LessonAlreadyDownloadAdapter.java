/*
 * Lists downloaded lessons, one row per DownloadBean, with a selection checkbox in edit mode.
 * getView reuses or inflates a row and fills its holder. It then sets the checkbox, the title from
 * buildLessonTitle and the study label from applyStudyState. setEditMode changes the shared
 * editMode flag and clears every item's selection; getView reads both the next time each row is
 * drawn.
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
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.data.DownloadBean;

import java.util.List;

public class LessonAlreadyDownloadAdapter extends BaseLessonListAdapter<DownloadBean> {

    private boolean editMode;

    public LessonAlreadyDownloadAdapter(Context ctx, List data) {
        super(ctx, data);
    }

    /**
     * 设置界面状态
     *
     * @param isEditMode true：编辑 false：完成
     */
    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        // Clearing all selections on each switch means a mode change always starts with nothing
        // checked. This method does not request a redraw, so rows show the change only when
        // getView runs again.
        for (DownloadBean item : items) {
            item.isSelected = false;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DownloadBean downloadBean = getItem(position);
        LessonAlreadyDownloadAdapter$ViewHolder holder;
        // A recycled view without a holder tag is handled like a missing one and replaced by a
        // fresh inflation.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(R.layout.item_already_download_lesson, null);
            holder = new LessonAlreadyDownloadAdapter$ViewHolder(view);
            holder.mRlLessonContainer = (RelativeLayout) view.findViewById(R.id.rl_lesson_container);
            holder.mCbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            holder.mIvLessonIcon = (ImageView) view.findViewById(R.id.iv_lesson_icon);
            holder.mTvLessonName = (TextView) view.findViewById(R.id.tv_lesson_name);
            holder.mTvLessonDuration = (TextView) view.findViewById(R.id.tv_lesson_duration);
            holder.mTvDownloadTag = (TextView) view.findViewById(R.id.tv_download_tag);
            holder.mTvStudyState = (TextView) view.findViewById(R.id.tv_study_tag);
        } else {
            holder = (LessonAlreadyDownloadAdapter$ViewHolder) view.getTag();
        }
        if (editMode) {
            // Items already added to download never get a checkbox, so they cannot be selected.
            if (downloadBean.isAddedToDownload) {
                holder.mCbSelect.setVisibility(View.GONE);
            } else {
                holder.mCbSelect.setVisibility(View.VISIBLE);
                // The tick comes from the item rather than the reused view, so a recycled row does
                // not keep another item's selection.
                holder.mCbSelect.setChecked(downloadBean.isSelected);
            }
        } else {
            holder.mCbSelect.setVisibility(View.GONE);
        }
        holder.mTvLessonName.setText(buildLessonTitle(downloadBean.downloadInfo.getLesson()));
        applyStudyState(holder.mTvStudyState, downloadBean.downloadInfo.getStudyProgress());
        // Tagging the view with its holder on every call lets its next reuse skip inflation.
        view.setTag(holder);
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
        // order is zero-based and is shown one-based, with a leading zero below ten: order 0 gives
        // "01", 8 gives "09" and 9 gives "10". That number and the lesson title fill
        // lesson_title_prefix.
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
        // Only -1, 0 and 1 change the label. Any other status leaves the text and background the
        // view already had, which on a recycled row belong to the previous item.
        switch (status) {
            case -1://未学习
                tvProgress.setText("待学习");
                tvProgress.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.bg_lesson_unstart_learn));
                break;
            case 0://学习中
                tvProgress.setText("学习中");
                tvProgress.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.bg_lesson_learning));
                break;
            case 1: //已学完
                tvProgress.setText("已完成");
                tvProgress.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.bg_lesson_learn_over));
                break;
            default:
                break;
        }
    }

}
