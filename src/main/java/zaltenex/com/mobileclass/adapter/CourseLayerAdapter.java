/*
 * Shows a tree of Course objects as one flat list. Courses that have children act as bold,
 * unclickable group headers, and leaf courses act as tappable rows. Callers fill the list through
 * addChildCourses, which walks the tree depth-first and appends each descendant, and pick through
 * setListMode which screen a tap on a leaf opens. getView styles each row from its own children
 * and looks one item ahead to choose between two bottom dividers. Every row carries its Course as
 * the parent layout's tag, which the shared click listener reads back.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.activity.LessonListActivity;
import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;
import zaltenex.com.mobileclass.homework.activity.HomeworkListActivity;
import zaltenex.com.mobileclass.homework.activity.WrongHomeworkListActivity;

/**
 * <pre>
 *      desc   : 课程列表Adapter
 * </pre>
 */

public class CourseLayerAdapter extends AbstractBaseAdapter<Course> {

    /**
     * Selects the tap target: 1 opens the homework list, 2 the wrong-answer list and 3 the
     * live-class history. It starts at 0, and any value other than 1 to 3 makes taps on leaf rows
     * do nothing.
     */
    int listMode;
    public CourseLayerAdapter(Context context) {
        super(context);
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    /**
     * Appends all descendants of the given course in pre-order, but not the course itself. For A
     * with children B (which has child C) and D, the list gains B, C, D in that order, so each
     * header is directly followed by its own subtree. A course with null or empty children adds
     * nothing.
     */
    public void addChildCourses(Course course) {
        if (course.getChildren() != null && course.getChildren().size() > 0) {
            for (Course course1 : course.getChildren()) {
                addData(course1);
                addChildCourses(course1);
            }
        }
        return;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are recycled, so both styling branches below set the same properties (enabled
        // state, icon, arrow, color, text, bold) to overwrite whatever the previous course left
        // behind.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_homework, null);
            viewHolder = new ViewHolder();
            viewHolder.parentLayout = (RelativeLayout) view.findViewById(R.id.view_parent);
            viewHolder.leftIcon = (ImageView) view.findViewById(R.id.left_icon);
            viewHolder.titleText = (TextView) view.findViewById(R.id.title_text);
            viewHolder.bottomDivider = (ImageView) view.findViewById(R.id.iv_item_bottom_divider);
            viewHolder.bottomDividerAlt = (ImageView) view.findViewById(R.id.iv_item_bottom_divider_1);
            viewHolder.rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Course course1 = getItem(i);
        viewHolder.parentLayout.setOnClickListener(rowClickListener);
        // The tag is how rowClickListener finds which course was tapped.
        viewHolder.parentLayout.setTag(course1);

        if ((course1.getChildren() != null && course1.getChildren().size() > 0)) {
            // Group headers are disabled, and the listener also re-checks for children, so tapping
            // a header never navigates.
            viewHolder.parentLayout.setEnabled(false);
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
            viewHolder.titleText.setTextColor(Color.parseColor("#333333"));
            viewHolder.titleText.setText(course1.category_name);
            viewHolder.titleText.getPaint().setFakeBoldText(true);
            viewHolder.rightArrow.setVisibility(View.GONE);

        }else{

            viewHolder.parentLayout.setEnabled(true);
            viewHolder.rightArrow.setVisibility(View.VISIBLE);
            viewHolder.leftIcon.setVisibility(View.GONE);
            viewHolder.titleText.setTextColor(Color.parseColor("#5a5a5a"));
            viewHolder.titleText.setText(course1.name);
            viewHolder.titleText.getPaint().setFakeBoldText(false);
        }

        //下一个是否是分类标题(有子类)
        Course nextCourse = null;
        // The last row has no next item, so nextCourse stays null and that row gets the normal
        // divider.
        if (i + 1 < getCount()) {
            nextCourse = getItem(i + 1);
        }
        boolean isNextGroup = (nextCourse == null || nextCourse.getChildren() == null
                || nextCourse.getChildren().size() <= 0) ? false : true;

        //如果下一项是分类标题，显示另一条底部分隔线
        if (isNextGroup) {
            viewHolder.bottomDividerAlt.setVisibility(View.VISIBLE);
            viewHolder.bottomDivider.setVisibility(View.GONE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomDividerAlt.setVisibility(View.GONE);
        }

        return view;
    }


    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only leaf courses pass the check below. The switch then opens the screen chosen by
            // listMode and, for modes 1 and 2, passes the course under the "course" extra.
            Course course = (Course) v.getTag();

            if (course.getChildren() == null || course.getChildren().size() <=0) {
                //resource 为 2 时是试听课程
                switch (listMode) {
                    case 1://作业
                        if (course.resource == 2) {
                            ToastUtil.showText(mContext, mContext.getResources().getString(R.string.trying_lesson_list_homework_notice));
                            return;
                        }
                        Intent workIntent = new Intent(mContext, HomeworkListActivity.class);
                        workIntent.putExtra("course", course);
                        mContext.startActivity(workIntent);
                        break;
                    case 2://错题解析
                        if (course.resource == 2) {
                            ToastUtil.showText(mContext, mContext.getResources().getString(R.string.trying_lesson_list_homework_notice));
                            return;
                        }
                        Intent wrongIntent = new Intent(mContext, WrongHomeworkListActivity.class);
                        wrongIntent.putExtra("course", course);
                        mContext.startActivity(wrongIntent);
                        break;
                    case 3://直播回顾
                        if (course != null) {
                            LessonListActivity.start(mContext, course, true, true, mContext.getString(R.string.live_class_history));
                        }
                        break;
                    default:
                        return;
                }
                // Modes 1 and 2 have already returned for resource 2 and the default case returns
                // too, so this notice can only appear in mode 3, after the lesson list has been
                // started.
                if (course.resource == 2)
                    ToastUtil.showText(mContext, mContext.getResources().getString(R.string.trying_lesson_list_homework_notice));
            }

        }
    };



    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        RelativeLayout parentLayout;
        TextView titleText;
        ImageView leftIcon;
        ImageView rightArrow;
        ImageView bottomDivider;
        ImageView bottomDividerAlt;
    }
}
