package zaltenex.com.mobileclass.adapter;

/**
 * sectionedPosition is filled in by setSections, not by the constructor.
 */
public class SectionedGridRecyclerViewAdapter$Section {
	int firstPosition;
	int sectionedPosition;
	CharSequence title;

	public SectionedGridRecyclerViewAdapter$Section(int firstPosition, CharSequence title) {
		this.firstPosition = firstPosition;
		this.title = title;
	}
}
