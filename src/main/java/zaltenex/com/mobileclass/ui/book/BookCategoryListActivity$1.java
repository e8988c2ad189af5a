/*
 * Click handler for the failure view that retries the load with the progress dialog shown.
 */
package zaltenex.com.mobileclass.ui.book;

import android.view.View;

class BookCategoryListActivity$1 implements View.OnClickListener {
    final BookCategoryListActivity activity;

    BookCategoryListActivity$1(BookCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(true);
    }
}
