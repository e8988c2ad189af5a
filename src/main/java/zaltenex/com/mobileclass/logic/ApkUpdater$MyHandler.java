/*
 * Runs on the thread whose looper it binds to and turns the download thread's message codes into
 * UI steps. Code 1 updates the dialog's progress, 2 records the downloaded version and starts
 * installation, 3 shows a retry dialog and reports false, and 4 reports true. It holds the updater
 * only weakly, so pending messages do nothing once the updater has been collected.
 */
package zaltenex.com.mobileclass.logic;

import android.os.Handler;
import android.os.Message;

import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.storage.PrefStore;

import java.lang.ref.WeakReference;

/**
 * 在主线程处理下载线程发来的进度、成功、失败和取消消息
 */
 class ApkUpdater$MyHandler extends Handler {

	WeakReference<ApkUpdater> updaterRef;

	ApkUpdater$MyHandler(ApkUpdater updater) {
		// The no-argument Handler constructor uses the current thread's looper, so the updater
		// must be created on a thread that has one, normally the main thread.
		super();
		this.updaterRef = new WeakReference<ApkUpdater>(updater);
	}

	@Override
	public void handleMessage(Message msg) {
		final ApkUpdater updater = updaterRef.get();
		if (updater == null) {
			// No longer necessary
			return;
		}
		switch (msg.what) {
		case 1:
			// 更新进度
			if (updater.progressDialog != null) {
				updater.progressDialog.setProgress(ApkUpdater.downloadProgress);
			}
			break;
		case 2:
			//下载成功
			String newVersionName = updater.versionTag.substring("YYEDU_IGNOE_VERSION_".length(), updater
					.versionTag.length());
			PrefStore.getInstance().setNewVersionHasDownload(Integer.parseInt(newVersionName));

			updater.dismissProgressDialog();
			updater.installApk();
			break;
		case 3:
			// 下载失败
			updater.dismissProgressDialog();
			if (updater.callBackListener != null) {
				updater.callBackListener.onResult(false);
			}
			if (!updater.activity.isFinishing()) {
				new CommonDialog.Builder(updater.activity).setMessage("提示").setTitle("更新失败，请重试!")
						.setLeftButton("取消", new ApkUpdater$MyHandler$2(this, updater))
						.setRightButton("重试", new ApkUpdater$MyHandler$1(this, updater))
						.setCancelable(!updater.exitAppOnFinish).create().show();
			}
			break;
		case 4:
			// 已取消
			updater.dismissProgressDialog();
			if (updater.callBackListener != null) {
				updater.callBackListener.onResult(true);
			}

		default:
			break;
		}
	}
};
