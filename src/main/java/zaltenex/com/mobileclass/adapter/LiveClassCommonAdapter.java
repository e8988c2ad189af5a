/*
 * Shows live classes, one row per LiveClass, with course name, start and end times and a button
 * whose label and enabled state follow the current clock. getView reuses or inflates a row and
 * applies displayMode. It then looks up the course name in the DbStore category storage, fills the
 * dates through bindDateRange and sets the button. The enter listener reaches only rows inflated
 * after it is set.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.LiveClass;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.storage.DbStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveClassCommonAdapter extends BaseCommonAdapter<LiveClass> {

    private View.OnClickListener enterClickListener;
    private int displayMode = 0;// 展示模式 0：显示课程名 1：不显示课程名

    public LiveClassCommonAdapter(Context context, List<LiveClass> data) {
        super(context, data);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setEnterClickListener(View.OnClickListener enterClickListener) {
        this.enterClickListener = enterClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveClassCommonAdapter$ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_live_class, parent, false);
            holder = new LiveClassCommonAdapter$ViewHolder(convertView);
            // The listener is bound once per inflated row. The button's tag, reset to the position
            // on every bind, tells it which item was tapped.
            holder.mBtnEnterLive.setOnClickListener(enterClickListener);
            convertView.setTag(holder);
        } else {
            holder = (LiveClassCommonAdapter$ViewHolder) convertView.getTag();
        }

        LiveClass liveClass = getItem(position);
        // Applied on every bind, so a recycled row follows the current mode.
        applyDisplayMode(holder);
        String courseName = getCourseName(liveClass.getAvailableIntId());
        holder.mTvCourseName.setText(courseName);
        bindDateRange(holder, liveClass.start_time, liveClass.end_time);
        // Compared as epoch milliseconds. Before start_time the button is disabled, and after
        // end_time it is disabled. From start to end, both bounds inclusive, it is enabled. A
        // class with both times 0 lands in the ended branch.
        long currentTime = System.currentTimeMillis();
        if (currentTime < liveClass.start_time) {// 未开始
            holder.mBtnEnterLive.setBackgroundResource(R.drawable.bg_lesson_learn_over);
            holder.mBtnEnterLive.setTextColor(context.getResources().getColor(R.color.common_white));
            holder.mBtnEnterLive.setText("未开始");
            holder.mBtnEnterLive.setEnabled(false);
        } else if (currentTime > liveClass.end_time) {// 已结束
            holder.mBtnEnterLive.setBackgroundResource(R.drawable.shape_round_grey_e9e9e9_bg);
            holder.mBtnEnterLive.setTextColor(context.getResources().getColor(R.color.common_white));
            holder.mBtnEnterLive.setText("已结束");
            holder.mBtnEnterLive.setEnabled(false);
        } else {// 进行中
            holder.mBtnEnterLive.setBackgroundResource(R.drawable.selector_recend_vedio_btn);
            holder.mBtnEnterLive.setTextColor(Color.parseColor("#f26631"));
            holder.mBtnEnterLive.setText("进入直播");
            holder.mBtnEnterLive.setEnabled(true);
        }
        holder.mBtnEnterLive.setTag(position);
        return convertView;
    }

    /**
     * 根据displayMode，设置UI
     * 1. 课程名称是否显示
     * 2. 课程名称大小、颜色
     *
     * @param holder ViewHolder
     */
    private void applyDisplayMode(LiveClassCommonAdapter$ViewHolder holder) {
        // Mode 0 resets visibility, size (14 sp, the unit setTextSize uses for a bare number) and
        // colour, so a name hidden under mode 1 comes back. Other values change nothing.
        switch (displayMode) {
            case 0:// 显示课程名
                holder.mTvCourseName.setVisibility(View.VISIBLE);
                holder.mTvCourseName.setTextSize(14);
                holder.mTvCourseName.setTextColor(context.getResources().getColor(R.color.common_black_text_333333));
                break;
            case 1:// 隐藏课程名
                holder.mTvCourseName.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置开始、结束时间
     */
    private void bindDateRange(LiveClassCommonAdapter$ViewHolder holder, long startTime, long endTime) {
        // Both times 0 counts as no schedule: the start label shows the ended text and the end
        // label is hidden but keeps its space.
        if (startTime == endTime && startTime == 0) {
            holder.mTvDate.setText("已结束");
            holder.mTvDateEnd.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mTvDateEnd.setVisibility(View.VISIBLE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        String startDate = format.format(new Date(startTime));
        String endDate = format.format(new Date(endTime));
        holder.mTvDate.setText("开始：" + startDate);
        holder.mTvDateEnd.setText("结束：" + endDate);
    }

    /**
     * 获取课程名
     *
     * @param courseId 分类ID
     */
    private String getCourseName(int courseId) {
        DbStore dbStore = DbStore.getInstance();
        // An unknown category id yields an empty name rather than null, so setText always receives
        // a string.
        Category category = dbStore.getCategoryStorage().getCategory(courseId);
        return category != null ? category.name : "";
    }

}
