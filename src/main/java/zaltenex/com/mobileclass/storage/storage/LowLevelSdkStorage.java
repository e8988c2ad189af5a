/*
 * Finds volumes on older platform levels by running the mount command and parsing its output.
 * readMountVolumes turns qualifying mount lines into StorageVolume objects. queryVolumes caches
 * them in the shared allVolumes list. getState rescans on every call to decide whether a path is
 * still present.
 */
package zaltenex.com.mobileclass.storage.storage;

import android.content.Context;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LowLevelSdkStorage extends BaseStorage {

    public LowLevelSdkStorage(Context context) {
        super(context);
    }

    /**
     * Returns null for a null or empty path; the volume is flagged emulated with an empty name and
     * id -1, and its sizes come from StatFs inside the StorageVolume constructor.
     */
    private StorageVolume createVolume(String path) {
        StorageVolume sv = null;
        if (path == null || path.equals(""))
            return sv;
        StatFs statFs = new StatFs(path);
        while (statFs == null)
            statFs = new StatFs(path);
        sv = new StorageVolume(path, "", false, false, true, -1);
        return sv;
    }

    @Override
    public StorageVolume.StorageVolumeState getState(String path) {
        if (path == null || path.equals(""))
            return StorageVolume.StorageVolumeState.STATE_UNKNOWN;
        // Passing true clears the shared cache and reruns mount, so every state check costs a full
        // rescan.
        List<StorageVolume> filtered = queryVolumes(true);
        if (filtered != null && filtered.size() > 0) {
            StorageVolume target = null;
            Outer:
            for (StorageVolume volume : filtered) {
                if (volume.getPath().equals(path)) {
                    target = volume;
                    break Outer;
                }
            }
            // An exact path match means mounted, a non-empty scan without it means not mounted,
            // and an empty scan gives unknown.
            if (target == null)
                return StorageVolume.StorageVolumeState.STATE_NOT_MOUNTED;
            else
                return StorageVolume.StorageVolumeState.STATE_MOUNTED;
        }
        return StorageVolume.StorageVolumeState.STATE_UNKNOWN;
    }

    public List<StorageVolume> readMountVolumes() {
        StringBuilder sb = new StringBuilder();
        List<StorageVolume> volumes = new ArrayList<>();
        Process proc = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line = new String();
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // Keeps FAT, FUSE or storage mounts and drops secure, asec, firmware, shell and
                // obb ones, using plain substring tests on the whole line.
                if ((line.contains("fat") || line.contains("fuse") || line.contains("storage")) && (!line.contains("secure") && !line.contains("asec") && !line.contains("firmware") && !line.contains("shell") && !line.contains("obb"))) {
                    sb.append(line + "\n" + "\n");
                    String columns[] = line.split(" ");
                    // The second space-separated column is the mount point, e.g. /dev/fuse
                    // /storage/sdcard1 fuse rw gives /storage/sdcard1.
                    if (1 < columns.length) {
                        String path = columns[1];
                        if (path.contains("/") && !path.contains("legacy") && !path.contains("Data") && !path.contains("data")) {
                            File file = new File(path);
                            // Only existing, writable directories become volumes.
                            if (file.exists() && file.isDirectory() && file.canWrite()) {
                                StorageVolume volume = createVolume(file.getPath());
                                if (volume != null)
                                    volumes.add(volume);
                            }
                        }
                    }
                }
            }
            br.close();
            return volumes;
        } catch (IOException e) {
            // On a read failure the volumes collected so far are returned.
            e.printStackTrace();
        } finally {
            // The child process is destroyed whether parsing succeeded or not.
            if (proc != null)
                proc.destroy();
        }
        return volumes;
    }

    @Override
    protected List<StorageVolume> queryVolumes(boolean reload) {
        // Without reload a non-empty cache is returned as a copy and mount is not run again.
        if (reload && (allVolumes != null))
            allVolumes.clear();
        while (allVolumes == null || allVolumes.size() <= 0) {
            List<StorageVolume> volumes = readMountVolumes();
            if (volumes != null && volumes.size() >= 0) {
                // The scan result is appended to the shared cache and returned on the first pass,
                // even when it is empty.
                allVolumes.addAll(volumes);
                return new ArrayList<>(allVolumes);
            }
        }
        return new ArrayList<>(allVolumes);
    }

}
