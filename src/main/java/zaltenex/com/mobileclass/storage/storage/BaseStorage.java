/*
 * Discovers storage volumes through a subclass's queryVolumes, keeps only those whose path
 * contains one of the configured sdcard name fragments, and then keeps only those the subclass's
 * getState reports as mounted. The volume lists and the name list are static, so every instance
 * and subclass shares one cache, and a reload clears it to force a fresh query. The user's chosen
 * volume is remembered as a path through SPStorage, and getSelectedVolume maps that path back onto
 * a currently mounted volume.
 */
package zaltenex.com.mobileclass.storage.storage;

import android.content.Context;
import android.os.Environment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseStorage {
    protected static WeakReference<Context> contextRef;
    private static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Filled once by the static initializer from the comma-separated property
     * possible_sdcard_names; if that property is missing the list stays empty and no volume
     * survives filtering.
     */
    protected static List<String> possibleSdcardNames = new ArrayList<>();
    protected static List<StorageVolume> allVolumes = new ArrayList<>();
    protected static List<StorageVolume> mountedVolumes = new ArrayList<>();

    static {
        initSdcardNames();
    }

    public BaseStorage(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Keeps a volume when its path contains any name as a substring, e.g. names [sdcard] keep both
     * /mnt/sdcard and /storage/sdcard1; the labelled break adds each volume at most once even when
     * several names match.
     */
    private List<StorageVolume> filterByNames(List<StorageVolume> volumeList, List<String> names) {
        List<StorageVolume> result = new ArrayList<>();
        for (StorageVolume volume : volumeList) {
            if (volume == null || volume.getPath() == null || volume.getPath().isEmpty())
                continue;
            Outer:
            for (String name : names) {
                if (volume.getPath().contains(name)) {
                    result.add(volume);
                    break Outer;
                }
            }
        }
        return result;
    }

    private static void initSdcardNames() {
        loadPropertyList(possibleSdcardNames, "possible_sdcard_names");
    }

    public StorageVolume getSelectedVolume(Context context) {
        String savedPath = SPStorage.getStoragePath(context);
        // An empty saved path is what clearSelected writes, so it means nothing is selected.
        if (savedPath == null || savedPath.equals(""))
            return null;
        List<StorageVolume> volumes = getVolumes(context, false);
        for (StorageVolume volume : volumes) {
            if (volume == null)
                continue;
            if (volume.getPath().equals(savedPath))
                return volume;
        }
        return null;
    }

    public abstract StorageVolume.StorageVolumeState getState(String path);

    public List<StorageVolume> getVolumes(Context context, boolean reload) {
        List<StorageVolume> loadedVolumes = loadVolumes(reload);
        List<StorageVolume> result = new ArrayList<>();
        if (loadedVolumes != null && loadedVolumes.size() > 0) {
            for (StorageVolume volume : loadedVolumes) {
                if (volume == null)
                    continue;
                // The check is delegated to the subclass with this volume's path, and only volumes
                // it reports as mounted are tagged and returned.
                if (volume.getState(this).equals(StorageVolume.StorageVolumeState.STATE_MOUNTED)) {
                    volume.setState(StorageVolume.StorageVolumeState.STATE_MOUNTED);
                    result.add(volume);
                }
            }
        }
        return result;
    }

    protected List<StorageVolume> loadVolumes(boolean reload) {
        // A reload empties the shared mounted cache so the block below queries again; otherwise a
        // non-empty cache is reused without querying.
        if (reload && mountedVolumes != null)
            mountedVolumes.clear();
        if (mountedVolumes == null || mountedVolumes.size() <= 0) {
            allVolumes = queryVolumes(reload);
            if (allVolumes == null || allVolumes.size() <= 0)
                return null;
            List<StorageVolume> possibles = filterByNames(allVolumes, possibleSdcardNames);
            if (possibles != null && possibles.size() > 0)
                mountedVolumes.addAll(possibles);
        }
        // A copy is returned so callers cannot alter the shared cache.
        return new ArrayList<>(mountedVolumes);
    }

    protected abstract List<StorageVolume> queryVolumes(boolean reload);

    public void clearSelected(Context context) {
        if (context != null)
            SPStorage.setStoragePath(context, "");
    }

    protected static void loadPropertyList(List<String> properties, String key) {
        // Does nothing when the list already holds entries, so the load runs once per list.
        if ((properties != null && properties.size() > 0) || key == null || key.equals(""))
            return;
        String storagePropertyString = StoragePropertiesHelper.getInstance().getProperty(key);
        if (storagePropertyString != null && !storagePropertyString.equals("")) {
            final String spliter = ",";
            // A value of sdcard,ext gives the two fragments sdcard and ext; spaces around commas
            // are not trimmed and become part of a fragment.
            String[] array = storagePropertyString.split(spliter);
            properties.clear();
            properties.addAll(Arrays.asList(array));
        }
    }

}
