/*
 * Retry button of the failure dialog: clears downloadThread, which startUpdate would otherwise
 * treat as a download in progress, and starts over; startUpdate resets cancelled itself.
 */
package zaltenex.com.mobileclass.logic;

import com.yy.android.educommon.widget.CommonDialog;

class ApkUpdater$MyHandler$1 implements CommonDialog.OnButtonClickListener {
    final ApkUpdater$MyHandler handler;
    final ApkUpdater updater;
    ApkUpdater$MyHandler$1(ApkUpdater$MyHandler handler, ApkUpdater updater){
        this.handler = handler;
        this.updater = updater;
    }
    @Override
    public void onButtonClick(CommonDialog dialog, int which) {
        // 重试
        updater.cancel();
        updater.downloadThread = null;
        updater.startUpdate();
    }
};
