/*
 * Holds a snapshot of one mount point: its path, flags, and total and free byte counts taken from
 * StatFs once at construction. Equality depends only on the path. Mount state is obtained from a
 * BaseStorage backend and is stored separately through setState.
 */
package zaltenex.com.mobileclass.storage.storage;

import android.os.StatFs;

import java.math.BigInteger;

public class StorageVolume {
    private StorageVolumeState state;
    private int id = -1;
    private final String path;
    private final String name;
    private final boolean primary;
    private final boolean removable;
    private final boolean emulated;
    private final BigInteger totalBytes;
    private BigInteger freeBytes;

    private StatFs stat;

    private int extra;

    public StorageVolume(String path, String name, boolean primary, boolean removable, boolean emulated, int id) {
        this.path = path;
        this.name = name;
        this.primary = primary;
        this.removable = removable;
        this.emulated = emulated;
        this.id = id;

        stat = new StatFs(this.path);
        // Multiplying in BigInteger avoids int overflow, e.g. 1,048,576 blocks of 4,096 bytes make
        // 4,294,967,296 bytes, which is past the int range.
        totalBytes = BigInteger.valueOf(stat.getBlockCount()).multiply(BigInteger.valueOf(stat.getBlockSize()));
        freeBytes = BigInteger.valueOf(stat.getFreeBlocks()).multiply(BigInteger.valueOf(stat.getBlockSize()));
    }

    public StorageVolume(String path, String name, boolean primary, boolean removable, boolean emulated, int extra, int id) {
        // In this constructor's arguments, extra comes before id.
        this(path, name, primary, removable, emulated, id);
        this.extra = extra;
    }

    public StorageVolumeState getState(BaseStorage storage) {
        return storage.getState(getPath());
    }

    public BigInteger getFreeBytes() {
        return freeBytes;
    }

    /**
     * Replaces only the stored StatFs; totalBytes and freeBytes keep the values computed in the
     * constructor.
     */
    public void setStatFs(StatFs statFs) {
        this.stat = statFs;
    }

    public void setState(StorageVolumeState state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public BigInteger getTotalBytes() {
        return totalBytes;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // When the other object is not a volume, or this path is null or empty, equality falls
        // back to identity; otherwise two volumes with the same path are equal.
        if (o == null || (!(o instanceof StorageVolume))
                || getPath() == null || getPath().equals("")) {
            result = super.equals(o);
        } else {
            StorageVolume sv = (StorageVolume) o;
            result = getPath().equals(sv.getPath());
        }
        return result;
    }

    public enum StorageVolumeState {
        STATE_MOUNTED, STATE_NOT_MOUNTED, STATE_UNKNOWN;

        @Override
        public final String toString() {
            // Each constant prints its own name.
            return (this == STATE_MOUNTED) ? "STATE_MOUNTED" : (this == STATE_NOT_MOUNTED) ? "STATE_NOT_MOUNTED"
                    : (this == STATE_UNKNOWN) ? "STATE_UNKNOWN" : super.toString();
        }
    }
}
