/*
 * Callbacks for parallax pager pages: scroll reports that carry a page index, and requests to line
 * up with the header.
 */
package zaltenex.com.mobileclass.widget.parallaviewpage;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    /**
     * @param pagePosition     标记AbsListView的页卡id
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    /**
     * scrollHeight is the header's visible height and headerHeight its full height, as the change
     * listener computes them.
     */
    void adjustScroll(int scrollHeight, int headerHeight);

}
