/*
 * Uploads whiteboard images one at a time through a queue, reporting each result to the listener
 * given with that file. upload starts a task at once when none is running; otherwise it appends
 * the path and its listener to two parallel lists, which are always added to and removed from
 * together. When a task finishes on the main thread, it notifies its listener and calls
 * startNextUpload. That method takes the head of both lists, or clears uploadTask once they are
 * empty. Each task posts the file, with channel, presenter and MD5 fields, as a multipart request.
 */
package com.zaltenex.liveclass.whiteboard;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zaltenex.liveclass.util.FileUtils;
import com.zaltenex.liveclass.util.HashUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageUploader {
    public interface Listener {
        void onUploadSuccess(String filePath, String url);
        void onUploadFailure(String filePath, String description);
    }

    /**
     * Holds its uploader weakly, so a collected uploader stops the chain after the current file.
     */
    private static class UploadTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ImageUploader> uploaderRef;
        private long presenterId;
        private long channelId;
        private long subchannelId;
        private String filePath;
        private Listener listener;
        private String resultUrl;

        public UploadTask(ImageUploader uploader, long presenterId, long channelId, long subchannelId, String filePath, Listener listener) {
            uploaderRef = new WeakReference<ImageUploader>(uploader);
            this.presenterId = presenterId;
            this.channelId = channelId;
            this.subchannelId = subchannelId;
            this.filePath = filePath;
            this.listener = listener;
        }

        /**
         * Runs on the background thread. resultUrl is set only when the MD5 is non-empty, the name
         * splits, the request returns a body and that body contains "slide_path=". Every other
         * path leaves it null, which finishUpload reports as a failure.
         */
        protected Void uploadImage(Void... params) {
            byte[] buff = null;

            String md5 = HashUtils.fileMd5(filePath);
            if (!TextUtils.isEmpty(md5)) {
                String[] nameParts = FileUtils.splitFileName(filePath);
                if (nameParts != null) {
                    // The endpoint can be overridden with the url.slideupload system property.
                    String url = System.getProperty("url.slideupload", "https://upload.example/whiteboard/servlet/whiteboard/SlideUpload");

                    // The session id joins the presenter id and the current milliseconds:
                    // presenter 7 at 1500 gives "7_1500".
                    Long sessionId = System.currentTimeMillis();
                    List<String[]> params1 = new ArrayList<String[]>();
                    params1.add(new String[]{"channel_id", channelId + ""});
                    params1.add(new String[]{"subchannel_id", subchannelId + ""});
                    params1.add(new String[]{"md5", md5});
                    params1.add(new String[]{"presenter_id", presenterId + ""});
                    params1.add(new String[]{"session_id", presenterId + "_" + sessionId});

                    List<String[]> files = new ArrayList<String[]>();
                    files.add(new String[]{"whiteboard", nameParts[0], nameParts[1], filePath});

                    HttpMultipartRequest request = new HttpMultipartRequest(url, params1, files);

                    try {
                        buff = request.send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (buff != null) {
                        // Decoded with the platform default charset.
                        String result = new String(buff);
                        Log.d("UPLOADER", "image upload ret " + result);

                        int j = result.indexOf("slide_path=");
                        if (j >= 0) {
                            // Every occurrence of the marker is removed and the rest of the body
                            // is kept, so "slide_path=abc" yields "abc".
                            resultUrl = result.replace("slide_path=", "");
                        }
                    } else {
                        Log.d("UPLOADER", "upload fail " + filePath);
                    }
                }
            }

            return null;
        }

        protected void onProgress(Void... progress) {

        }

        /**
         * Runs on the main thread after uploadImage; the next upload starts whether or not this
         * one succeeded.
         */
        protected void finishUpload(Void result) {
            if (!TextUtils.isEmpty(resultUrl)) {
                listener.onUploadSuccess(filePath, resultUrl);
            } else {
                listener.onUploadFailure(filePath, "上传失败");
            }

            // 不管图片上传成功与否，开始上传下一张
            ImageUploader uploader = uploaderRef.get();
            if (uploader != null)
                uploader.startNextUpload();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return uploadImage(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishUpload(result);
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            onProgress(progress);
        }
    }

    private UploadTask uploadTask;
    private List<String> pendingPaths = new LinkedList<String>();
    private List<Listener> pendingListeners = new LinkedList<Listener>();

    private long presenterId;
    private long channelId;
    private long subchannelId;

    public ImageUploader(long presenterId, long channelId, long subchannelId) {
        this.presenterId = presenterId;
        this.channelId = channelId;
        this.subchannelId = subchannelId;
    }

    /**
     * Synchronized with upload so that a new request cannot see a half-updated queue. Setting
     * uploadTask to null when the queue is empty lets the next upload call start a task directly.
     */
    final synchronized void startNextUpload() {
        if (pendingPaths.size() > 0) {
            String filePath = pendingPaths.remove(0);
            Listener listener = pendingListeners.remove(0);

            uploadTask = new UploadTask(this, presenterId, channelId, subchannelId, filePath, listener);
            uploadTask.execute();
        } else {
            uploadTask = null;
        }
    }

    /**
     * Paths that splitFileName rejects, and paths equal to the running upload or a queued one, are
     * dropped without calling their listener.
     */
    public synchronized void upload(String filePath, Listener listener) {
        String[] nameParts = FileUtils.splitFileName(filePath);
        if (nameParts != null) {
            if (uploadTask != null && uploadTask.filePath.compareTo(filePath) == 0) {
                return;
            }
            for (String path : pendingPaths) {
                if (path.compareTo(filePath) == 0) {
                    return;
                }
            }

            if (uploadTask == null) {
                uploadTask = new ImageUploader.UploadTask(this, presenterId, channelId, subchannelId, filePath, listener);
                uploadTask.execute();
            } else {
                pendingPaths.add(filePath);
                pendingListeners.add(listener);
            }
        }
    }
}
