/*
 * Receives the updater's result for the visible download. True comes on cancel or on moving the
 * download to the background, and it finishes the activity and broadcasts exit only for a forced
 * update. False comes when the download failed, and it stores 1 under the version's key in default
 * preferences.
 */
package zaltenex.com.mobileclass.logic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

class AppUpdateDelegate$2 implements ApkUpdater$CallBackListener {
    final AppUpdateDelegate delegate;
    final boolean forceUpdate;
    final Activity activity;
    final SharedPreferences preferences;
    final String versionTag;

    AppUpdateDelegate$2(AppUpdateDelegate delegate, boolean forceUpdate, Activity activity, SharedPreferences preferences, String versionTag){
        this.delegate = delegate;
        this.forceUpdate = forceUpdate;
        this.activity = activity;
        this.preferences = preferences;
        this.versionTag = versionTag;
    }

    @Override
    public void onResult(boolean success) {
        if(success){
            if(this.forceUpdate){
                this.activity.finish();
                this.activity.sendBroadcast(new Intent(
                        "com.100yy.intent.action.EXIT_APP"));
            }
        }else{
            this.preferences.edit().putInt(this.versionTag, 1).apply();
        }
    }
}
