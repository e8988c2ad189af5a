/*
 * Action run when the error request is subscribed, showing the progress dialog over the activity;
 * the later subscribeOn makes it run on the main thread.
 */
package zaltenex.com.mobileclass.homework.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class WrongHomeworkListActivity$3 implements Action0 {
    final WrongHomeworkListActivity activity;

    WrongHomeworkListActivity$3(WrongHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        ProgressDialogUtil.showProgressDialog(activity);
    }
}
