/*
 * Keeps thumbnails of whiteboard frames as PNG files in a cache folder and asks WhiteboardService
 * for new renders when a frame's update time advances. requestThumbs compares each frame's
 * reported update time with the last one it requested, and for newer frames it starts a render
 * whose callback wrapper calls saveThumb and then the listener. getThumb only reads a saved file
 * back. The constructor deletes thumbnail files left in the folder, and release drops the service,
 * which requestThumbs still needs.
 */
package com.zaltenex.liveclass.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.whiteboard.WhiteboardService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbGenerator {
    private String cacheDir;
    /**
     * Last update time requested per frame name; a frame missing from the map counts as time 0.
     */
    private Map<String, Integer> updateTimes = new HashMap<>();
    private WhiteboardService service;

    public ThumbGenerator(Context context, WhiteboardService service) {
        this.service = service;

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File parent = context.getExternalCacheDir();
        if (null == parent) {
            parent = context.getCacheDir();
        }
        cacheDir = parent.getAbsolutePath() + "/whiteboard/thumb";
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            boolean result = cacheDirFile.mkdirs();
            if (!result) {
                CLog.debug("LC:ThumbGenerator", "cant't create cache dir");
            }
        }

        // Thumbnails left in the folder by earlier instances are removed, so they are not shown in
        // place of fresh renders.
        clearOldThumbs();
    }

    /**
     * Maps a frame name to "<name>.thumb_cache" inside the cache folder, with both paths resolved
     * canonically. It returns null when the result is not strictly inside the folder; for example,
     * a name such as "a/../../x" resolves outside the folder and gives null.
     */
    private File thumbFile(String frameName) throws IOException {
        File base = new File(cacheDir).getCanonicalFile();
        File file = new File(cacheDir, frameName + ".thumb_cache").getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            return null;
        }
        return file;
    }

    /**
     * Writes the bitmap as PNG, which ignores the quality value of 100. The stream is closed in
     * finally even if compress throws, and any IOException is printed while the thumbnail is
     * skipped.
     */
    final void saveThumb(String frameName, Bitmap thumb) {
        try {
            File file = thumbFile(frameName);
            if (null == file) {
                return;
            }
            if (file.exists() == false) {
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(file);
            try {
                thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the name maps outside the folder, when the file is missing or when
     * decoding fails; every exception is swallowed, so binding never fails because of this read.
     */
    private Bitmap loadThumb(String frameName) {
        Bitmap thumb = null;

        try {
            File file = thumbFile(frameName);
            if (null != file && file.exists()) {
                thumb = BitmapFactory.decodeFile(file.getPath());
            }
        } catch (Exception e) { /* ignore */ }

        return thumb;
    }

    private void clearOldThumbs() {
        File cacheDirFile = new File(cacheDir);
        if (cacheDirFile.isDirectory()) {
            for (File file : cacheDirFile.listFiles()) {
                // Only plain files whose names contain ".thumb_cache" are deleted; subfolders and
                // other files stay.
                if (file.isFile() && file.getName().indexOf(".thumb_cache") >= 0) {
                    file.delete();
                }
            }
        }
    }

    public Bitmap getThumb(String frameName) {
        return loadThumb(frameName);
    }

    public void release() {
        service = null;
    }

    /**
     * The times from getFrameUpdateTimes are matched to frameNames by index. The new time is
     * recorded before the render is requested, so polling while a render is in flight does not
     * request the same frame again. For example, with 3 stored and 5 reported, 5 is stored and a
     * render is requested; on the next poll, 5 against 5 is skipped.
     */
    public void requestThumbs(List<String> frameNames, final int width, final int height, ThumbGenerator$Listener listener) {
        List<Integer> updateTimeList = service.getFrameUpdateTimes(frameNames);
        for (int i = 0; i < frameNames.size(); ++i) {
            String frameName = frameNames.get(i);

            int lastUpdateTime = 0;
            if (updateTimes.containsKey(frameName)) {
                lastUpdateTime = updateTimes.get(frameName);
            }

            int latestUpdateTime = (int) updateTimeList.get(i);
            // Because the default is 0, a frame seen for the first time is requested only if its
            // reported time is above 0.
            if (lastUpdateTime < latestUpdateTime) {
                updateTimes.put(frameName, latestUpdateTime);

                service.getFrameImageData(frameName, width, height, new ThumbGenerator$WrappedFrameImageListener(this, listener));
            }
        }
    }
}
