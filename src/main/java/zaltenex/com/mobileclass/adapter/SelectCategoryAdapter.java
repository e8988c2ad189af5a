/*
 * Shows each Category as a checked text row whose check mark follows the category's selected flag.
 * Each getView call inflates a new row and does not reuse convertView. The parent is passed only
 * for layout params, and the row is not attached to it.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.velrono.data.server.entity.Category;
import com.zaltenex.android.hqielts.R;

import java.util.List;

/**
 * 
 * 选择目录Adapter
 * 
 * 
 */
public class SelectCategoryAdapter extends BaseMobileClassAdapter<Category> {
	public SelectCategoryAdapter(Context context, List<Category> cateList) {
		super(context, cateList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView itemV = (CheckedTextView) inflater.inflate(R.layout.item_select_category, parent, false);
		Category mCateGory = getItem(position);
		itemV.setText(mCateGory.name);
		itemV.setChecked(mCateGory.selected);
		return itemV;
	}
}
