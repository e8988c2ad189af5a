/*
 * Category spinner listener: when an entry is picked, it records that entry's category_id on the
 * activity and rebuilds the class spinner from the activity's category map.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrono.data.server.entity.Course;

class CommitAnswerActivity$2
        implements AdapterView.OnItemSelectedListener
{
    final CommitAnswerActivity activity;

    CommitAnswerActivity$2(CommitAnswerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        Course selectedCategory = (Course)parent.getAdapter().getItem(position);
        this.activity.selectedCategoryId = selectedCategory.category_id;
        // If the map holds no classes for this id, updateClassSpinner leaves the class spinner
        // with only the select prompt.
        this.activity.updateClassSpinner(selectedCategory.category_id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
