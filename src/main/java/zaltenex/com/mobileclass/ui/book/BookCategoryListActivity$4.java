/*
 * Swipe-to-refresh callback that reloads with showProgress false, so only the swipe spinner is
 * shown.
 */
package zaltenex.com.mobileclass.ui.book;

import android.support.v4.widget.SwipeRefreshLayout;

class BookCategoryListActivity$4 implements SwipeRefreshLayout.OnRefreshListener {
    final BookCategoryListActivity activity;

    BookCategoryListActivity$4(BookCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(false);
    }
}
