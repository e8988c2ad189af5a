/*
 * Cancel button of the failure dialog: for a forced update it finishes the activity and broadcasts
 * the exit-app action, and for an optional update it does nothing further.
 */
package zaltenex.com.mobileclass.logic;

import android.content.Intent;

import com.yy.android.educommon.widget.CommonDialog;

class ApkUpdater$MyHandler$2 implements CommonDialog.OnButtonClickListener {
    final ApkUpdater$MyHandler handler;
    final ApkUpdater updater;
    ApkUpdater$MyHandler$2(ApkUpdater$MyHandler handler, ApkUpdater updater){
        this.handler = handler;
        this.updater = updater;
    }
    @Override
    public void onButtonClick(CommonDialog dialog, int which) {
        if (updater.exitAppOnFinish) {
            updater.activity.finish();
            updater.activity.sendBroadcast(new Intent(
                    "com.100yy.intent.action.EXIT_APP"));
        }
    }
};
