/*
 * Orders sections by ascending firstPosition, the order setSections needs before it shifts each
 * header by the headers that come before it. Equal positions compare as 0.
 */
package zaltenex.com.mobileclass.adapter;

import java.util.Comparator;

class SectionComparator implements Comparator<SectionedGridRecyclerViewAdapter.Section> {
			final SectionedGridRecyclerViewAdapter adapter;

			SectionComparator(SectionedGridRecyclerViewAdapter adapter2) {
				adapter = adapter2;
			}

			@Override
			public int compare(SectionedGridRecyclerViewAdapter.Section lhs, SectionedGridRecyclerViewAdapter.Section rhs) {
				return (lhs.firstPosition == rhs.firstPosition) ? 0
						: ((lhs.firstPosition < rhs.firstPosition) ? -1
								: 1);
			}
		}
