/*
 * Handles the progress dialog's buttons: 3 cancels the download, and 1 moves it out of view and
 * reports true to the callback. Both send the exit-app broadcast when the update is forced.
 */
package zaltenex.com.mobileclass.logic;

import android.content.Intent;

import zaltenex.com.mobileclass.widget.DownloadNewVersionDialog;

class ApkUpdater$3 implements DownloadNewVersionDialog.ButtonClickCListener {
	final ApkUpdater updater;

	ApkUpdater$3(ApkUpdater updater){
		this.updater = updater;
	}
	@Override
	public void onButtonClick(int which) {
		if (which == 3) {
			// 取消
			updater.cancel();
			if (updater.exitAppOnFinish) {
				updater.activity.sendBroadcast(new Intent("com.100yy.intent.action.EXIT_APP"));
			}
		}else if (which == 1) {
			//后台安装
			if(updater.progressDialog != null){
				updater.progressDialog.dismiss();
			}
			// If the download is still running, it then leaves its loop and posts message 4, which
			// reports true through the callback once more.
			updater.cancel();

			if (updater.callBackListener != null) {
				updater.callBackListener.onResult(true);
			}

			if (updater.exitAppOnFinish) {
				updater.activity.sendBroadcast(new Intent("com.100yy.intent.action.EXIT_APP"));
			}
		}

	}
};
