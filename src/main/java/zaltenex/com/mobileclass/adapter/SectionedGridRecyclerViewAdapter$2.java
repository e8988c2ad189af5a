/*
 * Makes section headers fill a whole grid row. A header position gets the layout manager's span
 * count, for example 3 on a three-column grid, and every other position gets a single span.
 */
package zaltenex.com.mobileclass.adapter;

import android.support.v7.widget.GridLayoutManager;

class SectionedGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final SectionedGridRecyclerViewAdapter adapter;
	final GridLayoutManager layoutManager;

	SectionedGridSpanSizeLookup(SectionedGridRecyclerViewAdapter adapter2,
			GridLayoutManager layoutManager2) {
		super();
		adapter = adapter2;
		layoutManager = layoutManager2;
	}

	@Override
	public int getSpanSize(int position) {
		return adapter.isSectionHeaderPosition(position) ? layoutManager
				.getSpanCount() : 1;
	}
}
