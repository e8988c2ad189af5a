/*
 * Adapter for the category spinner, where each Course entry stands for one category and is shown
 * by its category_name. It works on the caller's list directly, so addSelectPrompt changes that
 * list as well. Rows are reused through a ViewHolder stored in each row's tag.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.data.server.entity.Course;
import com.zaltenex.android.hqielts.R;

import java.util.List;

public class CommitAnswerActivity$MyCourseSpinnerAdapter
        extends BaseAdapter
{
    protected List<Course> categories;
    protected Context context;
    private Course headerCourse;
    protected LayoutInflater inflater;

    public CommitAnswerActivity$MyCourseSpinnerAdapter(Context context, List<Course> categories)
    {
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    public void addSelectPrompt()
    {
        this.headerCourse = new Course();
        this.headerCourse.category_name = this.context.getResources().getString(R.string.answer_select_text);
        // Inserting at index 0 moves every category down one place, which is why the activity
        // looks up positions through findCategoryPosition instead of using indexes from its own
        // list.
        this.categories.add(0, this.headerCourse);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.categories.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommitAnswerActivity$MyCourseSpinnerAdapter$ViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.item_spinner_view, null);
            holder = new CommitAnswerActivity$MyCourseSpinnerAdapter$ViewHolder();
            holder.textView = ((TextView)convertView.findViewById(R.id.answer_spinner_text));
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommitAnswerActivity$MyCourseSpinnerAdapter$ViewHolder)convertView.getTag();
        }
        // String.valueOf turns a null category_name into the text "null"; the activity leaves out
        // courses with an empty category name when it fills this list.
        holder.textView.setText(String.valueOf(this.categories.get(position).category_name));
        return convertView;
    }
}
