/*
 * Lists the device's storage volumes and reports whether a path is mounted, as a BaseStorage
 * backend. queryVolumes fills the shared allVolumes cache once, from the system StorageManager on
 * Android R and later. When that yields nothing, it uses one volume for the primary external
 * storage directory. Callers get a copy of the cache. getState maps a path's Environment state
 * onto the three StorageVolumeState values.
 */
package zaltenex.com.mobileclass.storage.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend for HONEYCOMB_MR1 and later. It asks the system StorageManager for the volumes and
 * Environment for their state.
 */
public class HighLevelSdkStorage extends BaseStorage {

    public HighLevelSdkStorage(Context context) {
        super(context);
    }

    @Override
    public StorageVolume.StorageVolumeState getState(String path) {
        // A null or empty path is answered as unknown without asking the system.
        if (path == null || path.equals(""))
            return StorageVolume.StorageVolumeState.STATE_UNKNOWN;
        String state = Environment.getExternalStorageState(new File(path));
        if (Environment.MEDIA_MOUNTED.equals(state))
            return StorageVolume.StorageVolumeState.STATE_MOUNTED;
        if (Environment.MEDIA_UNKNOWN.equals(state))
            return StorageVolume.StorageVolumeState.STATE_UNKNOWN;
        // Every other state, read-only mounts included, counts as not mounted.
        return StorageVolume.StorageVolumeState.STATE_NOT_MOUNTED;
    }

    /**
     * Volumes without a directory (not mounted) are left out. When the system lists none, the
     * primary external storage directory stands for the one volume.
     */
    @Override
    protected List<StorageVolume> queryVolumes(boolean reload) {
        // Only a reload empties the cache; otherwise a filled cache is returned as it is, without
        // asking the system again.
        if (reload && (allVolumes != null))
            allVolumes.clear();
        if (allVolumes.size() <= 0) {
            Context context = contextRef.get();
            // StorageVolume.getDirectory exists from Android R on, and the context reference may
            // already be gone; in either case this step is skipped.
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                android.os.storage.StorageManager storageManager =
                        (android.os.storage.StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                int id = 0;
                for (android.os.storage.StorageVolume volume : storageManager.getStorageVolumes()) {
                    File dir = volume.getDirectory();
                    if (dir == null)
                        continue;
                    // Ids count only the kept volumes, since a skipped volume never reaches id++,
                    // so they run 0, 1, 2 without gaps.
                    allVolumes.add(new StorageVolume(dir.getAbsolutePath(), volume.getDescription(context),
                            volume.isPrimary(), volume.isRemovable(), volume.isEmulated(), id++));
                }
            }
            if (allVolumes.size() <= 0) {
                File dir = Environment.getExternalStorageDirectory();
                // The fallback volume is marked primary, not removable and emulated, with an empty
                // description and id 0.
                allVolumes.add(new StorageVolume(dir.getAbsolutePath(), "", true, false, true, 0));
            }
        }
        // A copy is returned, so changes by the caller do not touch the cache.
        return new ArrayList<>(allVolumes);
    }
}
