/*
 * Shows the device's storage volumes in a list and lets the user pick where downloads go. Tapping
 * a row marks it current in the adapter, reports a stat event and calls trySetDownloadPath to
 * build, create and record a download directory on that volume. On success the raw volume path is
 * also saved through SPStorage, the hosting SetupActivity reloads its path display and a success
 * toast appears. After any tap made while a context is held, the dialog closes whether or not the
 * path was set; the close view closes it without changes.
 */
package zaltenex.com.mobileclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.FileUtils;

import zaltenex.com.mobileclass.activity.SetupActivity;
import zaltenex.com.mobileclass.adapter.DownloadPathAdapter;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.storage.storage.SPStorage;
import zaltenex.com.mobileclass.storage.storage.StorageManager;
import zaltenex.com.mobileclass.storage.storage.StorageVolume;

import java.io.File;
import java.util.List;

public class SetDownloadPathDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView closeView;
    private ListView pathListView;
    private DownloadPathAdapter pathAdapter;

    /**
     * Constructor context, used in onItemClick for the stat report and for the cast to
     * SetupActivity.
     */
    private Context context;
    private List<StorageVolume> storageVolumes;

    public SetDownloadPathDialog(Context context) {
        super(context, R.style.update_dialog);
        // Views can only be looked up after setContentView has inflated the layout.
        setContentView(R.layout.download_path_set_dialog);
        this.context = context;

        pathListView = (ListView) findViewById(R.id.download_path_list);
        closeView = (TextView) findViewById(R.id.close_set_download_view);

        // The same list object is handed to the adapter, whose getItem supplies the StorageVolume
        // a row click acts on.
        StorageManager sm = StorageManager.getInstance(context, context.getPackageName());
        storageVolumes = sm.getVolumes(context, true);
        pathAdapter = new DownloadPathAdapter(context, storageVolumes);
        pathListView.setAdapter(pathAdapter);
        pathListView.setOnItemClickListener(this);

        closeView.setOnClickListener(this);
    }

    /**
     * Turns a volume root into the app's download directory on it and saves it to PrefStore. It
     * returns false after showing a toast when the directory cannot be ensured or anything throws,
     * and otherwise returns status, which becomes false only if mkdirs fails.
     */
    private boolean trySetDownloadPath(Context context, String dowloadPath, long avaliableSize) {
        if (context == null) {
            throw new RuntimeException("createNewDownloadFullPath method param context is null");
        }

        boolean status = true;
        File handleDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        try {
            // The trailing separator makes the prefix test below match whole path segments. For
            // example, "/storage/sdcard1" becomes "/storage/sdcard1/", so an external dir under
            // "/storage/sdcard10/..." is not taken as lying on it.
            if (!dowloadPath.endsWith(File.separator)) {
                dowloadPath += File.separator;
            }
            if (TextUtils.isEmpty(dowloadPath)) {
                return status;
            } else if (handleDir != null && handleDir.getAbsolutePath().startsWith(dowloadPath)) {
                // the app's own external files dir lies on the chosen volume
                String ss = handleDir + File.separator;

                // Both branches follow the same steps: ensure the directory, then save it to
                // PrefStore, then create it with mkdirs if it is still missing.
                boolean statResult = FileUtils.ensureDirectory(ss);

                if (statResult) {
                    YLog.info(this, "set download path loaction :" + ss);
                    PrefStore.getInstance().setSdCardPath(ss);
                    File file = new File(ss);
                    if (!file.exists() || !file.isDirectory()) {
                        status = file.mkdirs();
                    }
                } else {
                    // A volume reporting zero free bytes gets the "set fail" message, and any
                    // other failure gets the "set error" message.
                    if (avaliableSize == 0) {
                        ToastUtil.showText(getContext(), getContext().getResources().getString(R.string.card_location_set_fail));
                    } else {
                        ToastUtil.showText(context, getContext().getResources().getString(R.string.card_location_set_error));
                    }
                    return false;
                }
            } else {
                // When the app's external files dir is not on this volume, the standard
                // app-specific path is built under the volume root. For "/storage/sdcard1/" that
                // gives "/storage/sdcard1/Android/data/<package>/files/Download/".
                String downloadRootPath = dowloadPath + "Android/data/" + context.getPackageName() + File.separator + "files" + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;

                boolean statResult = FileUtils.ensureDirectory(downloadRootPath);

                if (statResult) {
                    YLog.info(this, "set download path loaction :" + downloadRootPath);
                    PrefStore.getInstance().setSdCardPath(downloadRootPath);
                    File file = new File(downloadRootPath);
                    if (!file.exists() || !file.isDirectory()) {
                        status = file.mkdirs();
                    }
                } else {
                    if (avaliableSize == 0) {
                        ToastUtil.showText(getContext(), getContext().getResources().getString(R.string.card_location_set_fail));
                    } else {
                        ToastUtil.showText(context, getContext().getResources().getString(R.string.card_location_set_error));
                    }
                    return false;
                }
            }
        } catch (Exception ex) {
            // Any exception, including one from path handling or preference writes, counts as
            // failure and shows the generic failure toast.
            ToastUtil.showText(getContext(), getContext().getResources().getString(R.string.card_location_set_fail));
            ex.printStackTrace();
            return false;
        }

        return status;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_set_download_view:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The volume comes from the adapter at the tapped position, which is the storageVolumes
        // list built in the constructor.
        StorageVolume sv = ((StorageVolume) parent.getAdapter().getItem(position));

        // The row is highlighted as current before the save is attempted, so it stays highlighted
        // even if saving fails.
        pathAdapter.setCurrentPath(sv.getPath());

        if (context != null) {
            StatAgent.reportEvent(context, "My_SetUp_Download_Location");
            String path = sv.getPath();
            String availableSize = sv.getFreeBytes().toString();

            // The free size is read from the string form of getFreeBytes() and parsed back to a
            // long, which trySetDownloadPath uses only to pick the failure message.
            long freeSize = Long.valueOf(availableSize);

            YLog.info(this, "setup download path start ");

            boolean result = trySetDownloadPath(getContext(), path, freeSize);

            if (result) {
                YLog.info(this, "setup download path sucess and path:" + path);
                // SPStorage keeps the chosen volume path, while PrefStore has already received the
                // full download directory derived from it.
                SPStorage.setStoragePath(getContext(), path);
                // The context must be a SetupActivity so it can refresh its displayed path; any
                // other context type fails this cast.
                SetupActivity activity = (SetupActivity)context;
                if (activity != null) {
                    activity.reloadDownloadPath();
                }
                ToastUtil.showText(getContext(), getContext().getResources().getString(R.string.card_location_set_success));
            }
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
