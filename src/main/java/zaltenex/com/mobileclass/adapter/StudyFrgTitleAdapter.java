/*
 * Adapter for a course picker list whose rows are Course objects, with a tick on the chosen one.
 * selectItem sets isChecked on the list items. getView also marks the row whose second_category
 * matches the one saved in PrefStore, then draws the tick and checked state from isChecked.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.velrono.data.server.entity.Course;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.storage.PrefStore;

import java.util.List;

public class StudyFrgTitleAdapter extends BaseMobileClassAdapter {



    public StudyFrgTitleAdapter(Context context, List items) {
        super(context, items);
    }

    /**
     * Sets isChecked to true only at index i and to false everywhere else, so an i outside the
     * list leaves all rows unchecked. It changes only the items; the rows redraw when getView runs
     * again.
     */
    public void selectItem(int i) {
        for (int j= 0; j < items.size(); j += 1) {
            Course course = (Course)items.get(j);
            if (j != i) {
                course.isChecked = false;
            } else {
                course.isChecked = true;
            }
        }
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        Course public_lesson = (Course)getItem(paramInt);
        Object localHotQuestionHolder;
        // A view without a tag is inflated fresh; the holder is attached as the tag only at the
        // end of getView.
        if ((paramView == null) || (paramView.getTag() == null)) {
            paramView = inflater.inflate(R.layout.item_study_frg_title, null);
            localHotQuestionHolder = new HotQuestionHolder();
            ((HotQuestionHolder)localHotQuestionHolder).tickIcon = ((ImageView)paramView.findViewById(R.id.iv_tick));
            ((HotQuestionHolder)localHotQuestionHolder).checkedText = ((CheckedTextView)paramView.findViewById(R.id.ctv_course));
        } else {
            localHotQuestionHolder = (HotQuestionHolder)paramView.getTag();
        }
        // Converts 44 dp to pixels for this screen, e.g. 88 px at density 2.0. The measured
        // height, an int, is compared with that float before the minimum height is set.
        float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44.0F, context.getResources().getDisplayMetrics());
        if (paramView.getMeasuredHeight() != itemHeight) {
            paramView.setMinimumHeight((int)itemHeight);
        }
        // 默认查询当前的选择
        Course currentCourse = PrefStore.getInstance().getCurrentSecondCategory();
        // This only ever sets isChecked to true, so when drawn, the row matching the saved
        // category shows as checked whatever selectItem chose.
        if (currentCourse != null && currentCourse.second_category == public_lesson.second_category) {
            public_lesson.isChecked = true;
        }
        // Unchecked rows hide the tick with INVISIBLE, which keeps its layout space.
        if (public_lesson.isChecked) {
            ((HotQuestionHolder)localHotQuestionHolder).tickIcon.setVisibility(View.VISIBLE);
            ((HotQuestionHolder)localHotQuestionHolder).tickIcon.setImageResource(R.mipmap.icon_study_frg_title_item_tick);
        } else {
            ((HotQuestionHolder)localHotQuestionHolder).tickIcon.setVisibility(View.INVISIBLE);
        }
        ((HotQuestionHolder)localHotQuestionHolder).checkedText.setChecked(public_lesson.isChecked);
        ((HotQuestionHolder)localHotQuestionHolder).checkedText.setText(public_lesson.second_category_name);
        paramView.setTag(localHotQuestionHolder);
        return paramView;
    }


}
