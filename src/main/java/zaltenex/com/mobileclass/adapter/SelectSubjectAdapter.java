/*
 * Shows each Category as a row with a checked name and an arrow whose drawn state follows the
 * selected flag. Row views are reused through a holder kept in the view's tag.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.entity.Category;
import com.zaltenex.android.hqielts.R;

import java.util.List;

/**
 * 
 * 选择目录Adapter
 * 
 * 
 */
public class SelectSubjectAdapter extends BaseMobileClassAdapter<Category> {

	public SelectSubjectAdapter(Context context, List<Category> cateList) {

		super(context, cateList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectSubjectAdapter$ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_subject, parent, false);
			mViewHolder = new SelectSubjectAdapter$ViewHolder(this, convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (SelectSubjectAdapter$ViewHolder) convertView.getTag();
		}

		Category item = getItem(position);
		mViewHolder.ctvName.setText(item.name);
		mViewHolder.ctvName.setChecked(item.selected);

		// setImageState with merge set to true adds the given state to the arrow's own drawable
		// state. A state-dependent image can then draw differently for selected and unselected
		// rows.
		if (item.selected) {
			mViewHolder.ivArrow.setImageState(new int[] { android.R.attr.state_checked }, true);
		} else {
			mViewHolder.ivArrow.setImageState(new int[] { android.R.attr.state_empty }, true);
		}

		return convertView;
	}
}
