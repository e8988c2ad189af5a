/*
 * Shows classrooms in a ListView, with a checkbox on each row that appears only in select mode.
 * Rows are inflated once and then reused through a holder stored in the view tag. The checked
 * state comes from each Classroom's select flag, and entering or leaving select mode clears every
 * flag.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrono.data.server.entity.Classroom;
import com.zaltenex.android.hqielts.R;

import java.util.List;

public class ChapterListAdapter extends BaseMobileClassAdapter<Classroom> {

    private boolean selectMode;

    public ChapterListAdapter(Context context, List<Classroom> items) {
        super(context, items);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // All flags are reset on every call, even when the mode is unchanged; nothing here calls
        // notifyDataSetChanged, so visible rows change only when the list is next redrawn.
        for (Classroom item : items) {
            item.select = false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Classroom classroom = getItem(position);
        ViewHolder holder = null;
        // A recycled view without a tag is treated as new and inflated again, because the holder
        // is stored only at the end of this method.
        if (convertView == null || convertView.getTag() == null){
            // Inflating with no parent drops the root layout's size attributes, and the 64 dp
            // minimum height is then set on the new row.
            convertView = inflater.inflate(R.layout.item_chapter, null);
            holder = new ViewHolder();
            setMinimumHeightDp(convertView, 64);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.secondCategoryView = (TextView) convertView.findViewById(R.id.tv_second_category_name);
            holder.categoryView = (TextView) convertView.findViewById(R.id.tv_category_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(classroom.select);
        } else {
            // GONE removes the checkbox from the layout, so the text fields take its space outside
            // select mode.
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.nameView.setText(classroom.name);
        holder.secondCategoryView.setText(classroom.second_category_name);
        holder.categoryView.setText(classroom.category_name);

        // Runs on both paths, so the tag holds a holder the first time the view comes back for
        // reuse.
        convertView.setTag(holder);
        return convertView;
    }

    static class ViewHolder {

        CheckBox checkBox;
        TextView nameView;
        TextView secondCategoryView;
        TextView categoryView;
    }
}
