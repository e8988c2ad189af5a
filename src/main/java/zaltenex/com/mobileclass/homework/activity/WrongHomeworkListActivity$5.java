/*
 * Shows the progress dialog when the lesson list request is subscribed; like the error request's
 * action, it runs on the main thread.
 */
package zaltenex.com.mobileclass.homework.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class WrongHomeworkListActivity$5 implements Action0 {
    final WrongHomeworkListActivity activity;

    WrongHomeworkListActivity$5(WrongHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        ProgressDialogUtil.showProgressDialog(activity);
    }
}
