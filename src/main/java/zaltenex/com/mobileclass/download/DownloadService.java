/*
 * Sticky Android service that owns the shared CommonDownloadManager and starts queued downloads. A
 * caller adds a DownloadFile to the static downloadFiles list, then sends an intent with action
 * "download_file" and that file's key in the "download_info" extra. onStartCommand finds the first
 * entry with that key, starts it on the manager and removes it from the list. getDownloadManager
 * starts the service if it is not running and initialises the manager the first time it is
 * requested. The other named actions do nothing.
 */
package zaltenex.com.mobileclass.download;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
    private IBinder binder = new DownloadService$DownloadServiceBinder(this);

    /**
     * Stays null until the first getDownloadManager call. Its non-null value is what stops init
     * from running a second time.
     */
    private static CommonDownloadManager downloadManager = null;

    /*
    * 待处理的下载文件，按 key 查找
    * */
    public static final ArrayList<DownloadFile> downloadFiles = new ArrayList<DownloadFile>();


    /**
     * 获取下载实例
     */
    public static CommonDownloadManager getDownloadManager(Context context) {
        // 如果DownloadService还没有启动，则启动它
        if (!isServiceRunning(context)) {
            Intent i = new Intent(context, DownloadService.class);
            context.startService(i);
        }
        if (downloadManager == null) {
            downloadManager = CommonDownloadManager.getInstance();
            // Initialised with the application context rather than the caller's context.
            downloadManager.init(context.getApplicationContext());
        }
        return CommonDownloadManager.getInstance();
    }

    /**
     * 检查Service是否启动
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Scans every running service and matches on this class's full name.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(
                    DownloadService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("test", " Main Thread ====== " + Thread.currentThread().getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            if (action.equals("download_course")) {


            } else if (action.equals("resume_download")) {


            } else if (action.equals("auto_resume_download")) {


            } else if (action.equals("download_file")) {

                String key = intent.getStringExtra("download_info");
                DownloadFile downloadFile = null;
                // A missing extra gives a null key, which matches no entry, so nothing is started.
                for (int i = 0; i < downloadFiles.size(); i++) {
                    if (downloadFiles.get(i).getKey().equals(key)) {
                        downloadFile = downloadFiles.get(i);
                        break;
                    }
                }
                if (downloadFile != null) {
                    DownloadService.getDownloadManager(getApplicationContext()).startDownload(downloadFile);
                    // Removing the entry after starting it means a repeated intent with the same
                    // key finds nothing to start.
                    downloadFiles.remove(downloadFile);
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed. It is then
        // redelivered with a null intent, which the check at the top of this method ignores.
        return Service.START_STICKY;
    }
}
