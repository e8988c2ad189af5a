/*
 * Subscriber for the hot-recommendation request. onNext hands the result to the activity. Both
 * completion and error close the progress dialog only if this load opened it, and stop the
 * pull-to-refresh spinner.
 */
package zaltenex.com.mobileclass.ui.book;

import com.velrono.data.server.response.BookHotRecommendListRes;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

class BookCategoryListActivity$2 extends Subscriber<BookHotRecommendListRes> {
    final BookCategoryListActivity activity;
    final boolean showProgress;

    BookCategoryListActivity$2(BookCategoryListActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onCompleted() {
        if (showProgress) {
            ProgressDialogUtil.dismissProgressDialog();
        }
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showProgress) {
            ProgressDialogUtil.dismissProgressDialog();
            // The failure view appears only for loads that showed a dialog; a failed swipe refresh
            // just logs the error and stops the spinner.
            activity.failedView.showLoadFailed();
        }
        activity.showError(e);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNext(BookHotRecommendListRes freeCourseRes) {
        activity.showBooks(freeCourseRes);
    }
}
