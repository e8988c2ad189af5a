/*
 * Wraps another RecyclerView adapter and inserts titled section headers into its grid, so the
 * combined list has one header per Section followed by the wrapped items. sections maps each
 * header's position in the combined list to its Section. Calls on combined positions are
 * translated to wrapped positions by subtracting the headers before them. Changes in the wrapped
 * adapter reach this adapter through a registered observer, and a span lookup makes headers fill
 * the full row.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class SectionedGridRecyclerViewAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	private int sectionLayoutId;
	private int sectionTextId;
	RecyclerView.Adapter wrappedAdapter;
	/**
	 * Set by the data observer. While the wrapped adapter is empty, the whole list reports zero
	 * items, headers included.
	 */
	boolean hasContent = true;
	private final Context context;
	private RecyclerView recyclerView;
	/**
	 * Keyed by sectioned position, so checking whether a position is a header is a single key
	 * lookup.
	 */
	private SparseArray<Section> sections = new SparseArray<Section>();

	/**
	 * The RecyclerView must already have a GridLayoutManager set, because the constructor casts
	 * its layout manager and installs the span lookup on it.
	 */
	public SectionedGridRecyclerViewAdapter(Context context,
			int sectionResourceId, int textResourceId,
			RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.sectionLayoutId = sectionResourceId;
		this.sectionTextId = textResourceId;
		this.wrappedAdapter = baseAdapter;
		this.context = context;
		this.recyclerView = recyclerView;
		wrappedAdapter
				.registerAdapterDataObserver(new SectionedGridDataObserver(this));

		// Section headers take the full span count of the grid
		GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView
				.getLayoutManager();
		layoutManager
				.setSpanSizeLookup(new SectionedGridSpanSizeLookup(this, layoutManager));
	}

	@Override
	public int getItemCount() {
		return hasContent ? sections.size() + wrappedAdapter.getItemCount() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Headers use type 0 and wrapped types are shifted up by one, so a wrapped type 0 becomes
		// 1. onCreateViewHolder subtracts the one again.
		return isSectionHeaderPosition(position) ? 0 : wrappedAdapter
				.getItemViewType(toWrappedPosition(position)) + 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		if (viewType == 0) {
			// 头部
			View view = LayoutInflater.from(context).inflate(sectionLayoutId,
					parent, false);
			return new SectionedGridRecyclerViewAdapter$SectionViewHolder(view, sectionTextId);
		} else {
			// return slave (wrapped View)
			return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isSectionHeaderPosition(position)) {
			((SectionedGridRecyclerViewAdapter$SectionViewHolder) holder).sectionText.setText(sections
					.get(position).title);

			if (position == 0) {
				((SectionedGridRecyclerViewAdapter$SectionViewHolder) holder).divider.setVisibility(View.GONE);
			} else {
				((SectionedGridRecyclerViewAdapter$SectionViewHolder) holder).divider.setVisibility(View.VISIBLE);
			}
		} else {
			wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));

		}
	}

	/**
	 * Sorts the given array in place by firstPosition. Each header is then placed at its
	 * firstPosition plus the number of headers before it, so firstPositions 0 and 3 put headers at
	 * 0 and 4.
	 */
	public void setSections(Section[] sections) {
		this.sections.clear();

		Arrays.sort(
				sections,
				new SectionComparator(this));

		int offset = 0; // offset positions for the headers we're adding
		for (Section section : sections) {
			section.sectionedPosition = section.firstPosition + offset;
			this.sections.append(section.sectionedPosition, section);
			++offset;
		}

		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE by the header's index in sections.
		return isSectionHeaderPosition(position) ? Integer.MAX_VALUE
				- sections.indexOfKey(position) : wrappedAdapter
				.getItemId(toWrappedPosition(position));
	}

	/**
	 * Subtracts one for every header at or before the position. With headers at 0 and 4, position
	 * 5 maps to 3 and position 2 maps to 1, and a header position returns NO_POSITION. The early
	 * break works because SparseArray keeps its keys in ascending order.
	 */
	public int toWrappedPosition(int sectionedPosition) {
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
				break;
			}

			--offset;
		}
		return isSectionHeaderPosition(sectionedPosition) ? RecyclerView.NO_POSITION
				: sectionedPosition + offset;
	}

	public boolean isSectionHeaderPosition(int position) {
		return sections.get(position) != null;
	}


	/**
	 * A header that goes before the wrapped item at firstPosition. setSections fills in
	 * sectionedPosition.
	 */
	public static class Section {
		int firstPosition;
		int sectionedPosition;
		CharSequence title;

		public Section(int firstPosition, CharSequence title) {
			this.firstPosition = firstPosition;
			this.title = title;
		}
	}
}
