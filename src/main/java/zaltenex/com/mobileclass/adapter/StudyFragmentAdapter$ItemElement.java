package zaltenex.com.mobileclass.adapter;

import com.zaltenex.android.hqielts.R;

/**
 * Each type is used as a RecyclerView view type. Declaration order does not follow type:
 * Study_Material is declared first but has type 6.
 */
public enum StudyFragmentAdapter$ItemElement {
    Study_Material(6, R.mipmap.study_meterial_icon, "讲义/作业"),
    Study_Report(1, R.mipmap.study_report_icon, "督导报告"),
    Public_Course(2, R.mipmap.study_open_class_icon, "公开直播课"),
    EBook(3, R.mipmap.study_ebook_content_icon, "我的电子书"),
    Offline_Course(4, R.mipmap.study_record_video_icon, "我的录播课"),
    Online_Course(5, R.mipmap.study_live_icon, "我的直播课");

    public final int type;
    /**
     * iconRes and title are mutable fields on shared enum constants, so a change shows in every
     * list using them.
     */
    public int iconRes;
    public String title;

    StudyFragmentAdapter$ItemElement(int type, int resId, String title) {
        this.type = type;
        this.iconRes = resId;
        this.title = title;
    }
}
