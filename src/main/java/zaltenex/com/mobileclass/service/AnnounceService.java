/*
 * Starts and stops the push client from a started service. A start intent whose "command" extra is
 * "command_init" carries the user id in "uid". initPush then reads push settings from this app's
 * manifest meta-data and hands them, with the device id and version name, to the shared Push
 * instance. Destroying the service disconnects that same instance, so init is expected to run
 * before onDestroy. Binding is refused.
 */
package zaltenex.com.mobileclass.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.push.Push;
import com.yy.android.educommon.utils.AppUtils;
import com.yy.android.educommon.utils.DeviceUtils;

import io.vov.vitamio.utils.Log;

public class AnnounceService extends Service {

    private void initPush(long userId) {
        try {
            String filesPath = getFilesDir().getAbsolutePath();

            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle metaData = appInfo.metaData;
            int platform = metaData.getInt("push_platform");
            String push_app_id = metaData.getString("push_app_id");
            // A "push_url" system property, when set, takes priority over the manifest value.
            String push_url = System.getProperty("push_url", metaData.getString("push_url"));
            boolean push_debug = metaData.getBoolean("push_debug", false);

            YLog.info(this, "Platform: %d appId: %s URL: %s ", platform, push_app_id, push_url);

            String deviceId = DeviceUtils.getAndroidId(this);
            // platform is narrowed to a byte here, so only the low 8 bits of the meta-data int
            // reach Push.
            Push.getInstance().init(getApplicationContext(),
                    filesPath,
                    userId,
                    deviceId,
                    push_app_id,
                    (byte) platform,
                    AppUtils.getVersionName(this),
                    push_url,
                    push_debug);

        } catch (Exception e) {
            // Any failure is caught and only printed, leaving push uninitialised; this includes a
            // missing meta-data block that leaves metaData null.
            e.printStackTrace();
        }
    }

    private void handleCommand(Intent intent) {
        // The system may restart the service with a null intent
        if (intent == null) {
            return;
        }
        String command = intent.getStringExtra("command");
        if ("command_init".equals(command)) {
            // A missing "uid" extra gives user id 0.
            long userId = intent.getLongExtra("uid", 0);
            initPush(userId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be driven through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("get announce started");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Push.getInstance().disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // The default return value decides how the system restarts the service, and handleCommand
        // ignores a restart that arrives with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }
}
