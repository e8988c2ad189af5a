/*
 * Turns an update check result into user interaction and downloads. handleUpgradeResult compares
 * the server's version id with the installed one, clears a stale downloaded-version mark, and
 * either shows the update prompt or stays quiet. The prompt's buttons call back into
 * startUpdateDownload for a visible download or startSilentUpdate for a background one. Both name
 * the package after the server's version string in the same directory, so a file fetched silently
 * is the one startUpdate later finds and installs.
 */
package zaltenex.com.mobileclass.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.edu24lib.utils.NetUtils;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.upgrade.UpgradeRes;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.Hash;
import com.yy.android.educommon.utils.TipUtils;

import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.widget.UpdateDialog;

import java.io.File;

public class AppUpdateDelegate {
    private int versionId;
    private String versionName;
    //是否为后台自动检查更新（非手动检查）
    private boolean silent;

    public AppUpdateDelegate(Context context , boolean silence) {
        this.versionId = AppUtils.getVersionCode(context);
        this.versionName = AppUtils.getVersionName(context);
        this.silent = silence;
    }

    /**
     * Returns the folder path under external storage, creating the folder first when it does not
     * exist.
     */
    public static String getDownloadDir() {
        String filepath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/100yy";

        File dir = new File(filepath);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return filepath;
    }

    final void startSilentUpdate(final Activity activity, UpgradeRes upgradeRes, String updateTag) {
        //检查是否有新版本apk安装包，有则删除旧版本的。 无则下载最新版apk
        String saveDir = getDownloadDir();

        String newVersionName = "YYEdu" + upgradeRes.data.getVersion() + ".apk";
        String newApkPath = saveDir + "/" + newVersionName;
        File newApkFile = new File(newApkPath);

        /**
         * 暂时策略:
         * 如果此时正在下载更新，则这点击弹窗的"后台更新"不启动静默下载
         */
        if( ApkUpdater.updateThread != null && ApkUpdater.updateThread.isAlive()){
            return;
        }
        /**
         * 1.检测是否有md5校验通过的文件
         */
        if(newApkFile.exists()) {
            String md5 = Hash.fileMd5(newApkPath);
            String expectMd5 = upgradeRes.data.getMd5();

            YLog.info(this, "File md5: %s ", md5);
            if (!TextUtils.isEmpty(expectMd5) && expectMd5.equals(md5)) {
                //验证升级安装包的md5成功，删除旧了的安装包
                YLog.debug(this, "md5 file right,delete old files!");
                String oldVsersionName = "YYEdu" + versionName + ".apk";
                String oldApkPath = saveDir + "/" + oldVsersionName;
                File oldApkFile = new File(oldApkPath);
                if (oldApkFile.exists()) {
                    oldApkFile.delete();
                }
            } else {
                YLog.debug(this, "md5 file error, restart download files!");
                // 开始后台下载
                ApkUpdater apkUpdater = new ApkUpdater(activity,false);
                apkUpdater.setDownloadInfo(upgradeRes.data.getDownloadUrl(), saveDir,
                        newVersionName, upgradeRes.data.getMd5(), updateTag);
                apkUpdater.startSilentDownload();
            }
        } else {
            // 开始后台下载
            ApkUpdater apkUpdater = new ApkUpdater(activity,false);
            apkUpdater.setDownloadInfo(upgradeRes.data.getDownloadUrl(), saveDir,
                    newVersionName, upgradeRes.data.getMd5(), updateTag);
            apkUpdater.startSilentDownload();
        }
    }

    final void startUpdateDownload(final Activity activity, UpgradeRes upgradeRes, boolean forceUpdate,
                                   final SharedPreferences preferences, final String versionTag) {

        String saveDir = getDownloadDir();
        String fileName = "YYEdu" + upgradeRes.data.getVersion() + ".apk";
        // 开始下载
        ApkUpdater apkUpdater = new ApkUpdater(activity, forceUpdate);
        apkUpdater.setDownloadInfo(upgradeRes.data.getDownloadUrl(), saveDir,
                fileName, upgradeRes.data.getMd5(), versionTag);
        apkUpdater.startUpdate();
        // The listener is attached after startUpdate because results reach it only through handler
        // messages and dialog clicks, which are processed after this method returns when it is
        // called on the main thread. If startUpdate installs a file already on disk, the listener
        // is never called.
        apkUpdater.setCallBackListener(new AppUpdateDelegate$2(this, forceUpdate, activity, preferences, versionTag));
    }

	
    public void showCheckFailed(Activity activity) {
		if (!silent) {
			// 手动检查，弹出提示框
			TipUtils.showTip(activity, "获取更新失败,请重试");
		}
    }
	
    public void handleUpgradeResult(final Activity activity, final UpgradeRes upgradeRes) {
        // A null result or null data does nothing: no prompt, no tip and no broadcast.
        if (upgradeRes != null && upgradeRes.data != null) {
            YLog.info(this, upgradeRes.toString());
            // Example: with installed id 41 and server id 42 there is a new version, and a stored
            // downloaded version below 42 is reset to -1 so startUpdate will not install an older
            // package from disk.
            if (versionId < upgradeRes.data.getVersionId()) {
                // 发现新版本
                if (PrefStore.getInstance().getNewVersionHasDownload() < upgradeRes.data
                        .getVersionId()) {
                    // 发现了一个新一点的apk
                    PrefStore.getInstance().setNewVersionHasDownload(-1);
                }
                PrefStore.getInstance().setNeedUpdateVersion(true);
                // Only a force value of exactly 1 makes the update mandatory.
                final boolean forceUpdate = upgradeRes.data.getForce() == 1;
                final SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(activity);
                final String versionTag = "YYEDU_IGNOE_VERSION_"
                        + upgradeRes.data.getVersionId();
				// Only optional updates found by a background check can be skipped, when there is
				// no network or the prompt was cancelled less than three days ago; 3 * 24 * 3600 *
				// 1000 is 259200000 ms, which fits in an int.
				if (!forceUpdate && silent) {
					if (!NetUtils.isNetworkAvailable(activity) || System.currentTimeMillis() - PrefStore.getInstance().getLastUpdateShowTime() < 3 * 24 * 3600 * 1000){
						// 非强制更新，后台检查更新
						activity.sendBroadcast(new Intent("com.100yy.intent.action.REQUEST_ANNOUNCE"));
						return;
					}
				}

				String content = upgradeRes.data.getUpdateInfo();
				String version = "v" + upgradeRes.data.getVersion();
				if (forceUpdate) { // 强制更新
					version += "(必须升级此版本)";
				}

				UpdateDialog dialog = new UpdateDialog(activity);
				dialog.setUpdateButton("更新");
				dialog.setCancelButton("取消");
				dialog.setNoticeText(content);
				dialog.setButtonClickListener(new AppUpdateDelegate$1(this, dialog, activity, upgradeRes, forceUpdate,
						preferences, versionTag));
				// The prompt is built either way but is only shown while the activity is not
				// finishing.
				if (!activity.isFinishing()) {
					dialog.show();
				}
			} else {
				// A manual check tells the user there is nothing new, while a background one only
				// sends the announce broadcast, as on the other quiet paths.
				if (!silent) {
					// 手动检查，弹出提示框
					TipUtils.showTip(activity, "当前版本已为最新版本");
				} else {
					activity.sendBroadcast(new Intent("com.100yy.intent.action.REQUEST_ANNOUNCE"));
				}
			}
		}
	}

}
