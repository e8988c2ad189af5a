/*
 * Relays the change, insert and remove callbacks of the wrapped adapter to the sectioned adapter.
 * Each callback first recomputes hasContent from the wrapped item count, so getItemCount drops to
 * zero when the wrapped adapter empties. It then notifies a full data change instead of forwarding
 * the range, because wrapped positions differ from sectioned positions once headers are inserted.
 */
package zaltenex.com.mobileclass.adapter;

import android.support.v7.widget.RecyclerView;

class SectionedGridDataObserver extends
		RecyclerView.AdapterDataObserver {
	final SectionedGridRecyclerViewAdapter adapter;

	SectionedGridDataObserver(SectionedGridRecyclerViewAdapter adapter2) {
		super();
		adapter = adapter2;
	}

	@Override
	public void onChanged() {
		this.adapter.hasContent = this.adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		this.adapter.hasContent = this.adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		this.adapter.hasContent = this.adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		this.adapter.hasContent = this.adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyDataSetChanged();
	}
}
