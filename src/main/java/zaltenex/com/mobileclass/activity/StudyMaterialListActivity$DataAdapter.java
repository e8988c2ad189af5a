/*
 * Feeds the study material list, with date groups as headers and their materials as children. Its
 * data is the list of map entries from groupByDate: each key is a group title and each value holds
 * that group's ordered materials. setGroups replaces the data as a whole. Group and child views
 * are inflated once and then rebound from holders stored in their tags. Positions index straight
 * into groups, so they must lie within the current data.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.entity.StudyMaterialInfo;
import com.zaltenex.android.hqielts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StudyMaterialListActivity$DataAdapter extends BaseExpandableListAdapter {
    final StudyMaterialListActivity activity;

    private Context context;

    /**
     * setGroups copies the entries in, so later adds or removes on the caller's list do not show
     * here.
     */
    List<Map.Entry<String, List<StudyMaterialInfo>>> groups = new ArrayList<>();

    public StudyMaterialListActivity$DataAdapter(StudyMaterialListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public boolean hasStableIds() {
        // All ids are 0 and not stable, so the list cannot track rows by id across reloads.
        return false;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's value list is sorted in place by groupByDate before it gets here.
        return groups.get(groupPosition).getValue().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupKey(groupPosition);
    }

    public String getGroupKey(int groupPosition) {
        return groups.get(groupPosition).getKey();
    }

    public StudyMaterialInfo getChildInfo(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getValue().get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildInfo(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Expansion goes through activity.listView, so this must run after the adapter is attached to
     * it.
     */
    public void expandAllGroups() {
        for (int i = 0; i < groups.size(); i++) {
            activity.listView.expandGroup(i);
        }
    }

    /**
     * clear then addAll keeps the same list instance. No change notice is sent here;
     * StudyMaterialListActivity$3 calls setAdapter right after.
     */
    public void setGroups(List<Map.Entry<String, List<StudyMaterialInfo>>> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StudyMaterialListActivity$DataAdapter$GroupHolder detailGroup;

        // A new row gets its holder and header click listener once; recycled rows keep both.
        if (convertView == null) {
            detailGroup = new StudyMaterialListActivity$DataAdapter$GroupHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_study_meterial_group_item, null);
            detailGroup.titleText = (TextView) convertView.findViewById(R.id.title_text);
            convertView.setTag(detailGroup);
            convertView.setOnClickListener(new StudyMaterialListActivity$DataAdapter$1(this));
        } else {
            detailGroup = (StudyMaterialListActivity$DataAdapter$GroupHolder) convertView.getTag();
        }
        detailGroup.titleText.setText(getGroupKey(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        StudyMaterialListActivity$DataAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_study_meterial_child_item, null);
            holder = new StudyMaterialListActivity$DataAdapter$ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_type);
            holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
            holder.tipText = (TextView) convertView.findViewById(R.id.tip_text);
            holder.spaceLine = convertView.findViewById(R.id.space_line);
            holder.divider = (ImageView) convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (StudyMaterialListActivity$DataAdapter$ViewHolder) convertView.getTag();
        }

        StudyMaterialInfo info = getChildInfo(groupPosition, childPosition);

        // For the last child, e.g. childPosition 2 of 3, spaceLine shows and the divider is hidden
        // but still takes its space. Other rows hide spaceLine and show the divider.
        if (getChildrenCount(groupPosition) == childPosition + 1) {
            holder.spaceLine.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.spaceLine.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Type 0 gets the PDF icon and every other type the image icon, matching the click
        // handling, where 0 opens as PDF.
        if(info.type == 0){
            holder.icon.setImageResource(R.mipmap.icon_pdf);
        } else {
            holder.icon.setImageResource(R.mipmap.icon_jpg);
        }

        // materialType 0 and 1 each have their own prefix, and every other value gets the third
        // one. The separator is part of the prefix.
        String typePrefix = info.materialType == 0 ? "讲义|" : info.materialType == 1 ? "资料|" : "作业|";
        holder.fileName.setText(typePrefix + info.name);
        holder.tipText.setText(info.remarks);
        return convertView;
    }

}
