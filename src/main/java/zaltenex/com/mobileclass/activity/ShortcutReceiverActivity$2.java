/*
 * Runs when the token request is subscribed. The later subscribeOn(mainThread) in openLiveClass
 * puts it on the main thread, and it shows the progress dialog that ShortcutReceiverActivity$1
 * dismisses.
 */
package zaltenex.com.mobileclass.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class ShortcutReceiverActivity$2 implements Action0 {
    final ShortcutReceiverActivity activity;

    ShortcutReceiverActivity$2(ShortcutReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        ProgressDialogUtil.showCancelableProgressDialog(activity, false);
    }
}
