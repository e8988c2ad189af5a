/*
 * Runs the visible download, copying the package to saveDir/fileName and stopping when the
 * updater's cancelled flag is set. After each chunk it posts message 1 to the updater's handler so
 * the dialog shows downloadProgress. Once the streams are closed it posts 4 if cancelled, 2 if the
 * file's MD5 matches the expected one, and 3 otherwise; any IOException also posts 3.
 */
package zaltenex.com.mobileclass.logic;

import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.Hash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程
 */
class ApkUpdater$2 implements Runnable {
	final ApkUpdater updater;
	ApkUpdater$2(ApkUpdater updater){
		this.updater = updater;
	}
	@Override
	public void run() {
		try {
			URL url = new URL(updater.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10 * 1000);
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File file = new File(updater.saveDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			String apkFile = updater.saveDir + "/" + updater.fileName;
			File ApkFile = new File(apkFile);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(ApkFile);
				byte buf[] = new byte[1024];
				int total = 0;
				do {
					int numread = is.read(buf);
					total += numread;
					ApkUpdater.downloadProgress = (int) (((float) total / length) * 100);
					if (numread <= 0) {
						break;
					}
					fos.write(buf, 0, numread);
					// 更新进度
					updater.handler.sendEmptyMessage(1);
				} while (!updater.cancelled);
			} finally {
				// The nested finally blocks make sure each later close and the disconnect still
				// run when an earlier close throws.
				try {
					if (fos != null) {
						fos.close();
					}
				} finally {
					try {
						is.close();
					} finally {
						conn.disconnect();
					}
				}
			}

			if (updater.cancelled) {
				// 已取消
				updater.handler.sendEmptyMessage(4);
			} else {
				String md5 = Hash.fileMd5(apkFile);
				YLog.info(this, "File md5: %s ", md5);
				if (!TextUtils.isEmpty(updater.expectedMd5) && updater.expectedMd5.equals(md5)) {
					//下载成功
					updater.handler.sendEmptyMessage(2);
				} else {
					YLog.debug(this, "md5 error!");
					// 下载失败
					updater.handler.sendEmptyMessage(3);
				}
			}
		} catch (IOException e) {
			YLog.error("ApkUpdater", "download apk fail", e);
			updater.handler.sendEmptyMessage(3);
		}
	}
};
