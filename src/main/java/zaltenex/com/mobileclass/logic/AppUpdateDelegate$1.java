/*
 * Handles the three buttons of the update prompt. Button 1 closes the prompt and starts the
 * visible download. Button 2 (cancel) exits the app for a forced update; otherwise it closes the
 * prompt, sends the announce broadcast, stores 1 under the version tag, records the time and
 * starts a background download. Button 3 (close) exits for a forced update; otherwise it does the
 * same as cancel but stores nothing and leaves the time unchanged.
 */
package zaltenex.com.mobileclass.logic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yy.android.educommon.upgrade.UpgradeRes;

import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.widget.UpdateDialog;

class AppUpdateDelegate$1 implements UpdateDialog.ButtonClickListener {
    final AppUpdateDelegate delegate;
    final UpdateDialog updateDialog;
    final Activity activity;
    final UpgradeRes upgradeRes;
    final boolean forceUpdate;
    final SharedPreferences preferences;
    final String versionTag;

    AppUpdateDelegate$1(final AppUpdateDelegate delegate, final UpdateDialog updateDialog, final Activity activity, final UpgradeRes upgradeRes, final boolean forceUpdate, final SharedPreferences preferences, final String versionTag){
        this.delegate = delegate;
        this.updateDialog = updateDialog;
        this.activity = activity;
        this.upgradeRes = upgradeRes;
        this.forceUpdate = forceUpdate;
        this.preferences = preferences;
        this.versionTag = versionTag;
    }

    @Override
    public void onButtonClick(int buttonIndx) {
        switch (buttonIndx) {
            case 1: // 更新
                UpdateDialog dialog;
                dialog = this.updateDialog;
                dialog.dismiss();
                delegate.startUpdateDownload(this.activity, this.upgradeRes, this.forceUpdate, this.preferences, this.versionTag);
                break;
            case 2:
                //取消
                if (this.forceUpdate) {
                    dialog = this.updateDialog;
                    dialog.dismiss();
                    this.activity.sendBroadcast(new Intent("com.100yy.intent.action.EXIT_APP"));
                    this.activity.finish();
                } else {
                    dialog = this.updateDialog;
                    dialog.dismiss();
                    this.activity.sendBroadcast(new Intent("com.100yy.intent.action.REQUEST_ANNOUNCE"));
                    // This is the same per-version key in default preferences that
                    // AppUpdateDelegate$2 writes when a download fails.
                    this.preferences.edit().putInt(this.versionTag, 1).apply();
                    // handleUpgradeResult compares this time with now, and for silent optional
                    // checks it stays quiet for 259200000 ms (three days) after it.
                    PrefStore.getInstance().setLastUpdateShowTime(System.currentTimeMillis());
                    // 检查是否有新版本安装包
                    delegate.startSilentUpdate(this.activity, this.upgradeRes, this.versionTag);
                }
                break;
            case 3:
                //关闭
                if (this.forceUpdate) {
                    // For a forced update the prompt is not dismissed here; only the exit
                    // broadcast is sent.
                    this.activity.sendBroadcast(new Intent("com.100yy.intent.action.EXIT_APP"));
                } else {
                    dialog = this.updateDialog;
                    dialog.dismiss();
                    this.activity.sendBroadcast(new Intent("com.100yy.intent.action.REQUEST_ANNOUNCE"));
                    // 检查是否有新版本安装包
                    delegate.startSilentUpdate(this.activity, this.upgradeRes, this.versionTag);
                }
                break;

            default:
                break;
        }
    }
};
