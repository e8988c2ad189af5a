/*
 * Lists study-center entries in a RecyclerView, where each item is an ItemElement constant.
 * getItemViewType reports the constant's numeric code, and onCreateViewHolder inflates one shared
 * row layout for every code. onBindViewHolder hands the holder to bindItem, which fills the title
 * and icon, wires the click and shows or hides the separator.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.android.hqielts.R;

/**
 * 学习中心
 */
public class StudyFragmentAdapter extends AbstractRecyclerViewAdapter {

    public StudyFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Items must be ItemElement values; the cast fails for anything else.
        return ((ItemElement) getItem(position)).type;
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every type shares item_study_fragment.
        return createCommonHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        bindItem((StudyFragmentAdapter$CommonHolder) holder, position);
    }

    public void bindItem(StudyFragmentAdapter$CommonHolder commonHolder, int position) {
        super.onBindViewHolder(commonHolder, position);
        ItemElement data = (ItemElement) getItem(position);
        commonHolder.titleView.setText(data.title);
        commonHolder.imageView.setImageResource(data.iconRes);
        // Clicks are taken by rootView, and any listener an earlier binding left on itemView is
        // dropped.
        commonHolder.itemView.setOnClickListener(null);
        // The holder is stored as the tag so the listener reads it at click time and reports
        // getAdapterPosition, the row's current position, rather than the position captured at
        // bind time.
        commonHolder.rootView.setTag(commonHolder);
        commonHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.ViewHolder commonHolder = (RecyclerView.ViewHolder) v.getTag();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(
                            StudyFragmentAdapter.this, commonHolder.getAdapterPosition());
                }
            }
        });
        // Only Study_Report (code 1) shows the separator; every other row sets it to GONE, so a
        // recycled row does not keep it.
        if (data.type == ItemElement.Study_Report.type) {
            commonHolder.spaceLine.setVisibility(View.VISIBLE);
        } else {
            commonHolder.spaceLine.setVisibility(View.GONE);
        }

    }

    public StudyFragmentAdapter$CommonHolder createCommonHolder(ViewGroup parent, int viewType) {
        return new StudyFragmentAdapter$CommonHolder(this, inflater.inflate(
                R.layout.item_study_fragment, parent, false));
    }


    public enum ItemElement {
        Study_Material(6, R.mipmap.study_meterial_icon, "讲义/作业"),
        Study_Report(1, R.mipmap.study_report_icon, "督导报告"),
        Public_Course(2, R.mipmap.study_open_class_icon, "公开直播课"),
        EBook(3, R.mipmap.study_ebook_content_icon, "我的电子书"),
        Offline_Course(4, R.mipmap.study_record_video_icon, "我的录播课"),
        Online_Course(5, R.mipmap.study_live_icon, "我的直播课"),
        Homework(7, R.mipmap.study_homework_icon, "作业"),
        Answer(8, R.mipmap.study_answer_icon, "答疑"),
        Master_Message(9, R.mipmap.study_message_icon, "老师消息");

        /**
         * Codes are unique, from 1 to 9, and do not follow declaration order: Study_Material is
         * listed first with code 6.
         */
        public final int type;
        /**
         * Each enum constant is one shared instance, so changing iconRes or title changes every
         * row that shows that entry.
         */
        public int iconRes;
        public String title;

        ItemElement(int type, int resId, String title) {
            this.type = type;
            this.iconRes = resId;
            this.title = title;
        }
    }
}
