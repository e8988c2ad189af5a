/*
 * Runs when the request is subscribed and opens the progress dialog on the activity, but only for
 * loads started with showProgress true, matching the dismissal in the subscriber.
 */
package zaltenex.com.mobileclass.ui.book;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class BookCategoryListActivity$3 implements Action0 {
    final BookCategoryListActivity activity;
    final boolean showProgress;

    BookCategoryListActivity$3(BookCategoryListActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void call() {
        if (showProgress) {
            ProgressDialogUtil.showProgressDialog(activity);
        }
    }
}
