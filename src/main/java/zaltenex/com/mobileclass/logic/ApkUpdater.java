/*
 * Coordinates downloading and installing an update package. startUpdate either installs a file
 * that is already verified, or shows a progress dialog and runs the visible download on its own
 * thread, whose results come back through the handler. startSilentDownload runs the background
 * download instead. setDownloadInfo must be called first, since both tasks build the URL, the file
 * path and the MD5 check from those fields. The static progress, silent-thread and stop fields are
 * shared by every instance, which lets a visible download stop a silent one started by another
 * updater.
 */
package zaltenex.com.mobileclass.logic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.Hash;

import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.widget.DownloadNewVersionDialog;

import java.io.File;

public class ApkUpdater {

	/**
	 * 更新对话框
	 */
	DownloadNewVersionDialog progressDialog;

	/**
	 * 下载地址
	 */
	String downloadUrl = "";

	/**
	 * 下载保存目录
	 */
	String saveDir = "";

	/**
	 * 保存的文件名
	 */
	String fileName = "";

	/**
	 * 下载线程
	 */
	Thread downloadThread = null;

	/**
	 * 下载进度（百分比）
	 */
	static int downloadProgress = 0;

	/**
	 * 是否取消下载
	 */
	boolean cancelled = false;

	/**
	 * 是否为强制更新，取消或失败时退出应用
	 */
	boolean exitAppOnFinish;

	/**
	 * 安装包应有的md5
	 */
	String expectedMd5;

	/**
	 * 版本标记，形如 YYEDU_IGNOE_VERSION_ 加版本号
	 */
	String versionTag;

	Activity activity;
	ApkUpdater$MyHandler handler;

	public static Thread updateThread;
	public static boolean stopSilentDownload = false;

	public ApkUpdater(Activity activity, boolean exitAppOnFinish) {
		this.activity = activity;
		handler = new ApkUpdater$MyHandler(this);
		this.exitAppOnFinish = exitAppOnFinish;
	}

	/**
	 * Returns false when no expected MD5 was given, so a missing value never counts as a match.
	 */
	private boolean checkMd5(String savePath) {
		String md5 = Hash.fileMd5(savePath);
		YLog.info(this, "silence md5 file: %s ", md5);
		if (!TextUtils.isEmpty(expectedMd5) && expectedMd5.equals(md5)) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * 下载线程
     */
	private Runnable downloadTask = new ApkUpdater$2(this);

	/**
	 * 后台更新的下载线程
	 */
	private Runnable silentTask = new ApkUpdater$1(this);

	final void cancel() {
		cancelled = true;
	}

	final void installApk() {
		// Does nothing if the file is missing; otherwise it hands a file URI with the package MIME
		// type to an activity that handles ACTION_VIEW.
		File apkFile = new File(saveDir + "/" + fileName);
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri apkUri = Uri.parse("file://" + apkFile.toString());
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	private void showProgressDialog() {
		// 显示更新对话框
		progressDialog = new DownloadNewVersionDialog(activity);
		progressDialog.setCancelText("取消");
		progressDialog.setButtonClickListener(new ApkUpdater$3(this));
		progressDialog.setProgress(0);
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		// 防止关闭已经销毁的activity的对话框
		if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	public void setCallBackListener(ApkUpdater$CallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	ApkUpdater$CallBackListener callBackListener;

	public void setDownloadInfo(String downloadUrl, String saveDir, String fileName, String md5, String tag) {
		this.downloadUrl = downloadUrl;
		this.saveDir = saveDir;
		this.fileName = fileName;
		this.expectedMd5 = md5;
		this.versionTag = tag;
	}

	public boolean startUpdate() {
		// Cleared before the check so that a retry after a cancel can run again.
		cancelled = false;
		// downloadThread is cleared only by the failure dialog's retry, so a second call on the
		// same instance after a finished or cancelled download also returns false.
		if (downloadThread != null) {
			// 下载中
			Log.e("ApkUpdater", "downloading");
			return false;
		} else {
			String apkFile = saveDir + "/" + fileName;

			if (updateThread != null && updateThread.isAlive()) {
				//已经在后台下载，停止后台下载
				ApkUpdater.stopSilentDownload = true;
			}
            //检查本地是否已经有对应版本的apk
			if (PrefStore.getInstance().getNewVersionHasDownload() != -1 && checkMd5(apkFile)) {
				dismissProgressDialog();
				installApk();
			} else {
				showProgressDialog();
				// 开始下载
				downloadThread = new Thread(downloadTask);
				downloadThread.start();
			}

		}

		return true;
	}

	public void startSilentDownload() {
		updateThread = new Thread(silentTask);
		updateThread.start();
	}
}
