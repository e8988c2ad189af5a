/*
 * Adapter for the class spinner, backed by a list of Course entries shown by name. setCourses
 * rebuilds the list and puts a select prompt in front unless exactly one course is given, and
 * getDropDownView hides position 0 in the open dropdown. getView reuses rows through the
 * ViewHolder kept in each row's tag.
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

public class CommitAnswerActivity$MyClassSpinnerAdapter
        extends BaseAdapter
{
    protected Context context;
    private Course headerCourse;
    protected LayoutInflater inflater;
    protected List<Course> courses;

    public CommitAnswerActivity$MyClassSpinnerAdapter(Context context, List<Course> courses)
    {
        this.context = context;
        this.courses = courses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return this.courses.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view;
        // Position 0 gets a bare, invisible TextView; it is the prompt when one was added, or the
        // only course when the list has one entry.
        if (position == 0)
        {
            TextView textView = new TextView(this.context);
            view = textView;
            textView.setVisibility(View.GONE);
        }
        else
        {
            // Passing null instead of convertView forces a fresh row, because a recycled view
            // could be the bare TextView above, which has no ViewHolder tag for getView to read.
            view = super.getDropDownView(position, null, parent);
        }
        return view;
    }

    @Override
    public Object getItem(int position)
    {
        return this.courses.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommitAnswerActivity$MyClassSpinnerAdapter$ViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.item_spinner_view, null);
            holder = new CommitAnswerActivity$MyClassSpinnerAdapter$ViewHolder();
            holder.textView = ((TextView)convertView.findViewById(R.id.answer_spinner_text));
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommitAnswerActivity$MyClassSpinnerAdapter$ViewHolder)convertView.getTag();
        }
        holder.textView.setText(String.valueOf(this.courses.get(position).name));
        return convertView;
    }

    public void setCourses(List<Course> list)
    {
        // The adapter's own list is cleared before copying, so the argument must be a different
        // list object, or it would be emptied first.
        this.courses.clear();
        if (list != null)
        {
            // Example: 3 courses give 4 rows with the prompt at 0, 1 course gives 1 row, an empty
            // list gives only the prompt, and null leaves the adapter empty.
            if ((list.size() == 0) || (list.size() > 1))
            {
                this.headerCourse = new Course();
                this.headerCourse.name = this.context.getResources().getString(R.string.answer_select_text);
                this.courses.add(this.headerCourse);
            }
            this.courses.addAll(list);
        }
        notifyDataSetChanged();
    }
}
