/*
 * Downloads the update package in the background with no dialog and writes it to saveDir/fileName
 * of the given updater. Progress goes into the static downloadProgress. The copy loop ends early
 * when the static stopSilentDownload flag is set, which startUpdate does when a visible download
 * takes over. After the file is closed, its MD5 is compared with the expected value. On a match,
 * the package for the running version is deleted and the new version number is stored, so a later
 * startUpdate can install straight from disk.
 */
package zaltenex.com.mobileclass.logic;

import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.Hash;

import zaltenex.com.mobileclass.storage.PrefStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台更新的下载线程
 */
class ApkUpdater$1 implements Runnable {

	final ApkUpdater updater;
	ApkUpdater$1(ApkUpdater updater){
		this.updater = updater;
	}
	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// The flag is static and shared by every updater, so a true left over from an earlier
			// stop must be cleared here or this download would end after its first chunk.
			ApkUpdater.stopSilentDownload = false;
			URL url = new URL(updater.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10 * 1000);
			conn.connect();
			int length = conn.getContentLength();
			is = conn.getInputStream();
			File file = new File(updater.saveDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			String apkFile = updater.saveDir + "/" + updater.fileName;
			File ApkFile = new File(apkFile);
			fos = new FileOutputStream(ApkFile);
			byte buf[] = new byte[1024];
			int total = 0;
			do {
				int numread = is.read(buf);
				total += numread;
				// Example: 512000 of 1024000 bytes read gives 0.5 * 100 = 50.
				ApkUpdater.downloadProgress = (int) (((float) total / length) * 100);

				if (numread <= 0) {
					break;
				}
				fos.write(buf, 0, numread);

			} while (!ApkUpdater.stopSilentDownload);

			fos.close();
			is.close();

			String md5 = Hash.fileMd5(apkFile);
			YLog.info(this, "silence md5 file: %s ", md5);

			// A download stopped early leaves a partial file whose MD5 differs, so it takes the
			// else branch and no version is recorded.
			if (!TextUtils.isEmpty(updater.expectedMd5) && updater.expectedMd5.equals(md5)) {
				/**
				 * 删除旧版覆盖安装完成后留下的安装包
				 */
				//下载成功，删除当前版本安装包

				String currentApkName = "YYEdu" + AppUtils.getVersionName(updater.activity) + ".apk";
				String currentApkPath = updater.saveDir + "/" + currentApkName;
				File currentApk = new File(currentApkPath);
				if (currentApk.exists()) {
					currentApk.delete();
				}

				String newVersionName = updater.versionTag.substring("YYEDU_IGNOE_VERSION_".length(), updater
						.versionTag.length());
				PrefStore.getInstance().setNewVersionHasDownload(Integer.parseInt(newVersionName));
			} else {
				YLog.debug(this, "silence md5 file error!");
			}
		} catch (IOException e) {
			YLog.error("ApkUpdater", "silence download apk fail", e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
};
