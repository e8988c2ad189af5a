/*
 * Serves as the process-wide entry point that picks a storage backend by platform level and
 * decides which volume downloads go to. resolveVolume first tries the volume saved in preferences.
 * Failing that, it takes the mounted volume with the most free space after a fresh scan, and as a
 * last resort the primary external storage if it is mounted. The chosen path is saved only in the
 * first two cases. getDownloadDir places the app's Downloads folder on that volume and builds the
 * path by hand when the platform's own directory lies elsewhere.
 */
package zaltenex.com.mobileclass.storage.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

public class StorageManager {
    private static StorageManager instance;
    private BaseStorage storage;

    private StorageManager(Context context, String storageDir) {
        if (context == null)
            throw new RuntimeException("StorageManager constructor param context is null!");
    }

    /**
     * Only the first call creates the instance; contexts and storageDir values passed later are
     * ignored.
     */
    public static StorageManager getInstance(Context context, String storageDir) {
        if (instance == null)
            instance = new StorageManager(context.getApplicationContext(), storageDir);
        return instance;
    }

    /**
     * Wraps the primary external storage path, with its StatFs attached, for use when no scanned
     * volume is available.
     */
    private StorageVolume createDefaultVolume() {
        StorageVolume volume = null;
        String path = Environment.getExternalStorageDirectory().getPath();
        if (path == null)
            return volume;
        StatFs statFs = new StatFs(path);
        volume = new StorageVolume(path, "默认存储", false, false, false, -1);
        volume.setStatFs(statFs);
        return volume;
    }

    private static BaseStorage createStorage(Context context) {
        if (context == null)
            return null;
        // Below HONEYCOMB_MR1 the mount-parsing backend is used; either backend receives the
        // application context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
            return new LowLevelSdkStorage(context.getApplicationContext());
        else
            return new HighLevelSdkStorage(context.getApplicationContext());
    }

    public BaseStorage getStorage(Context context) {
        // Created on first use and then reused for every later context.
        if (storage == null)
            storage = createStorage(context);
        return storage;
    }

    public StorageVolume pickLargest(List<StorageVolume> volumes) {
        StorageVolume volume = null;
        if (volumes != null && volumes.size() > 0) {
            volume = volumes.get(0);
            // Scans from the first entry, e.g. free sizes of 5, 8 and 3 GB yield the 8 GB volume;
            // null or empty input gives null.
            for (int i = 1; i < volumes.size(); i++) {
                StorageVolume v = volumes.get(i);
                BigInteger max = v.getFreeBytes().max(volume.getFreeBytes());
                // max returns one of its two operands, so this identity test moves the pick to v
                // when v has more free bytes.
                if (max == v.getFreeBytes())
                    volume = v;
            }
        }
        return volume;
    }

    public List<StorageVolume> getVolumes(Context context, boolean reload) {
        BaseStorage storage = getStorage(context);
        if (storage != null) {
            return storage.getVolumes(context, reload);
        }
        return null;
    }

    /**
     * 卷解析
     *
     * @param context 应用上下文环境
     * @return 当前卷对象
     */
    @Nullable
    @CheckResult
    public StorageVolume resolveVolume(Context context) {
        String defaultPath = null;
        StorageVolume currentVolume;
        try {
            currentVolume = getSavedVolume(context);
            if (currentVolume == null) {
                // Scanning with reload discards the cached lists so that newly inserted or removed
                // cards are seen.
                List<StorageVolume> volumes = getVolumes(context, true);
                currentVolume = pickLargest(volumes);
            }
            if (currentVolume != null) {
                defaultPath = currentVolume.getPath();
            } else {
                // The fallback default volume leaves defaultPath null, so it is not saved and the
                // next call searches again.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    currentVolume = createDefaultVolume();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during resolution yields null and saves nothing.
            return null;
        }
        if (!TextUtils.isEmpty(defaultPath)) {
            SPStorage.setStoragePath(context, defaultPath);
        }
        return currentVolume;
    }

    public File getDownloadDir(Context context) {
        if (context == null)
            throw new RuntimeException("StorageManager method createDownloadFullPath param context is null");
        String selectedStoragePath = null;
        StorageVolume selectedVolume = resolveVolume(context);
        if (selectedVolume != null)
            selectedStoragePath = selectedVolume.getPath();
        File mediaDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!TextUtils.isEmpty(selectedStoragePath)) {
            // The trailing separator stops /storage/sdcard1 from matching a directory under
            // /storage/sdcard10.
            if (!selectedStoragePath.endsWith(File.separator))
                selectedStoragePath += File.separator;
            // If the app's own Downloads directory is missing or lies on another volume, e.g.
            // under /storage/emulated/0 while /storage/sdcard1/ is selected, the equivalent
            // Android/data path for this package is built on the selected volume instead.
            if (mediaDir == null
                    || !mediaDir.getAbsolutePath().startsWith(selectedStoragePath)) {
                String manualPath = selectedStoragePath
                        + "Android/data" + "/"
                        + context.getPackageName()
                        + File.separator
                        + "files"
                        + File.separator
                        + Environment.DIRECTORY_DOWNLOADS
                        + File.separator;
                mediaDir = new File(manualPath);
                if (!mediaDir.exists() || !mediaDir.isDirectory())
                    mediaDir.mkdirs();
            }
        }
        // When no volume resolves, the platform's own directory, possibly null, is returned
        // unchanged.
        return mediaDir;
    }

    public StorageVolume getSavedVolume(Context context) {
        BaseStorage storage = getStorage(context);
        if (storage != null) {
            // Gives null unless the saved path exactly matches a currently mounted volume.
            return storage.getSelectedVolume(context);
        }
        return null;
    }

    public void clearSelected(Context context) {
        if (context != null) {
            getStorage(context).clearSelected(context);
        }
    }

}
