/*
 * Holds a section header's views. The title text is found by the id the sectioned adapter passes
 * in, and the icon and divider are found by fixed ids. The adapter hides the divider on the first
 * header.
 */
package zaltenex.com.mobileclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

public class SectionedGridRecyclerViewAdapter$SectionViewHolder extends RecyclerView.ViewHolder {
	public TextView sectionText;
	public ImageView sectionIcon;
	public View divider;

	public SectionedGridRecyclerViewAdapter$SectionViewHolder(View view, int textResourceId) {
		super(view);
		this.sectionText = (TextView) view.findViewById(textResourceId);
		sectionIcon = (ImageView) view.findViewById(R.id.section_icon);
		divider = view.findViewById(R.id.ebook_category_divide);
	}
}
