/*
 * Drives one file download: prepare() builds the FileAccess, start() checks or creates the local
 * file, fills in a missing size with a content-length request, saves through IOperator and then
 * launches a worker task. State becomes 1 in prepare(), 2 and 3 in start() and startTasks(), and 4
 * on any stop unless it is already 5. Worker callbacks, pause() and cancel() all end in
 * stopDownload(), whose stopped flag lets only the first stop take effect. Callers must set the
 * operator and progress listener and call prepare() before start().
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import android.text.TextUtils;
import android.util.Log;

import com.velrono.data.db.entity.DBDownloadFile;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDownloader extends DBDownloadFile.DownloadState {

    private DownloadFile downloadFile;
    private FileAccess fileAccess;
    /**
     * Every task started, kept so stopDownload() can cancel each one; it is cleared after a stop.
     */
    private List<AbstractDownloadTask> tasks = new ArrayList<>();
    /**
     * Set to true by the first stopDownload() and never reset to false, so no other start() or
     * task can begin on this instance afterwards; it is read under the instance lock.
     */
    private boolean stopped = false;
    /**
     * Incremented for each task, which names them download1, download2 and so on.
     */
    private int taskIndex;
    /**
     * Chooses the resumable range task over the whole-file task; the constructor sets it through
     * enableRange().
     */
    private boolean rangeEnabled;
    private IOperator operator;
    private IProgressListener progressListener;
    /**
     * Maps task failures to stop reasons: other errors to 12, HTTP errors to 14 whatever the
     * status, and connect errors to 13 by way of cancel().
     */
    private AbstractDownloadTask.DownloadTaskListener taskListener = new AbstractDownloadTask.DownloadTaskListener() {

        @Override
        public void onOtherError() {
            FileDownloader.this.onTaskFailed();
        }

        @Override
        public void onHttpError(int code) {
            stopDownload(14);
        }

        @Override
        public void onConnectError() {
            cancel();
        }
    };

    /**
     * Asks a fresh connector for the length up to two times and returns the first result that does
     * not throw; if both throw it returns Integer.MIN_VALUE, which the caller's greater-than-zero
     * check ignores.
     */
    private long fetchContentLength(String url) {
        long contentLength = Integer.MIN_VALUE;
        int count = 0;
        // up to two attempts
        while (count++ < 2) {
            try {
                contentLength = new DefaultHttpConnectorForAndroid(false).getContentLength(url);
                return contentLength;
            } catch (Exception e) {
            }
        }
        return contentLength;
    }

    /**
     * Must run before start(), because start() and prepareFile() use the FileAccess created here.
     */
    public void prepare() {
        downloadFile.setState(1);
        fileAccess = new FileAccess(downloadFile);
    }

    public void setOperator(IOperator operator) {
        this.operator = operator;
    }

    public void setProgressListener(IProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public DownloadFile getDownloadFile() {
        return downloadFile;
    }

    public FileDownloader(DownloadFile downloadFile2) {
        this.downloadFile = downloadFile2;
        stopped = false;
        enableRange();
    }

    /**
     * Returns without any callback when already stopped; a missing path or a failed file open
     * reports error 10 instead.
     */
    public void start() throws Exception {
        if (isStopped()) {
            return;
        }

        if (TextUtils.isEmpty(downloadFile.getFilePath())) {
            progressListener.onErrorCode(downloadFile, 10);
            return;
        }
        File file = new File(downloadFile.getFilePath());
        // A missing file, or one shorter than the stored haveRead, restarts at zero and reopens
        // the file at the known size; e.g. a 3000-byte file with haveRead 5000 takes this branch.
        if (!hasPartialFile(file)) {
            downloadFile.setHaveRead(0L);
            if (!prepareFile(downloadFile)) {
                progressListener.onErrorCode(downloadFile, 10);
                return;
            }
        } else {
            // An existing file already at state 5 is only reported again and no task starts.
            if (downloadFile.getState() == 5) {
                progressListener.onStateChanged(downloadFile, 5);
                return;
            } else {
                // Passes -1 rather than a size when reopening a file that already exists.
                fileAccess.openFile(-1);
            }
        }

        // A size of zero or less is asked from the server; a failed lookup leaves the size
        // unchanged.
        if (downloadFile.getFileSize() <= 0) {
            long fileSize = fetchContentLength(downloadFile.getResourceUrl());
            Log.d("fileSize", "fileSize=" + fileSize);
            if (fileSize > 0) {
                downloadFile.setFileSize(fileSize);
            }
        }
        // Checked again because the length request can take time while pause() or cancel() runs on
        // another thread.
        if (isStopped()) {
            return;
        }
        // Without range requests progress cannot resume, so the count starts again at zero.
        if (!rangeEnabled) {
            downloadFile.setHaveRead(0L);
        }
        operator.updateFile(downloadFile);
        downloadFile.setState(2);
        progressListener.onStateChanged(downloadFile, 2);
        startTasks(1);
    }


    public void pause() {
        stopDownload(4);
    }


    /**
     * Creates missing parent directories and opens the file at the expected size; any exception,
     * including the one from a path with no parent directory, yields false.
     */
    private boolean prepareFile(DBDownloadFile downloadFile2) {
        boolean isPreparedSuccess = false;
        try {
            String filePathString = downloadFile2.getFilePath();
            long fileSize = downloadFile2.getFileSize();
            File file = new File(filePathString);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            isPreparedSuccess = fileAccess.openFile(fileSize);
        } catch (Exception e) {
        }
        return isPreparedSuccess;
    }

    /**
     * True when the file exists and holds at least haveRead bytes, e.g. length 8000 with haveRead
     * 6000.
     */
    private boolean hasPartialFile(File file) {
        return file.exists() && file.length() >= downloadFile.getHaveRead();
    }

    /**
     * Holds the instance lock, so stopDownload() waits until the state update and task launch
     * finish; the stop flag is checked again before each task.
     */
    private synchronized void startTasks(int taskCount) {
        if (isStopped()) {
            return;
        }
        downloadFile.setState(3);
        operator.updateFile(downloadFile);
        progressListener.onStateChanged(downloadFile, 3);

        for (int idx = 0; idx < taskCount; ++idx) {
            if (isStopped()) {
                return;
            }
            startNewTask();
        }
    }

    public void onTaskFailed() {
        failDownload();
    }

    /**
     * Two downloaders are equal when the other's key is non-null and matches this key ignoring
     * case; objects of other types fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FileDownloader) {
            FileDownloader fileDownloader = (FileDownloader) obj;
            return fileDownloader.getDownloadFile().getKey() != null && fileDownloader.getDownloadFile().getKey()
                    .equalsIgnoreCase(getDownloadFile().getKey());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        String key = getDownloadFile().getKey();
        if (key == null) {
            return 0;
        }
        int hash = 0;
        for (int idx = 0; idx < key.length(); ++idx) {
            // Upper- then lower-casing each char folds case the same way equalsIgnoreCase does, so
            // "Ab" and "aB" both hash as "ab": 31*97+98 = 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(key.charAt(idx)));
        }
        return hash;
    } // end method

    /**
     * Picks the task type from rangeEnabled, wires it to taskListener and records it before
     * starting it.
     */
    private void startNewTask() {
        if (isStopped()) {
            return;
        }
        AbstractDownloadTask task;
        if (rangeEnabled) {
            task = new RangeNotBlockDownloadTask(fileAccess, progressListener, operator, downloadFile);
        } else {
            task = new NormalDownloadTask(fileAccess, progressListener, operator, downloadFile);
        }
        task.setName("download" + (++taskIndex));
        task.setListener(taskListener);
        tasks.add(task);
        task.start();
    }

    private void enableRange() {
        rangeEnabled = true;
    }

    /**
     * Under the lock, only the first call cancels every task, closes the file, stores state 4 (or
     * keeps 5), saves and clears the list; later calls return at once, so only the first reason
     * reaches the listener, which is called after the lock is released.
     */
    private void stopDownload(int downloadState) {
        synchronized (this) {
            if (isStopped()) {
                return;
            }
            stopped = true;
            int size = tasks.size();
            for (int idx = 0; idx < size; ++idx) {
                AbstractDownloadTask task = tasks.get(idx);
                task.cancel();
            }
            fileAccess.closeFile(true);
            Log.d("stop", "---------" + downloadFile.getFileName() + " --stopDownload----------");
            if (downloadFile.getState() != 5) {
                downloadFile.setState(4);
            }
            operator.updateFile(downloadFile);
            tasks.clear();
        }

        // report the stop reason: 4 as a state change, the others as error codes
        switch(downloadState) {
            // Codes other than 4, 12, 13 and 14 send no callback.
            case 4:
                progressListener.onStateChanged(downloadFile, 4);
                break;
            case 12:
                progressListener.onErrorCode(downloadFile, 12);
                break;
            case 13:
                progressListener.onErrorCode(downloadFile, 13);
                break;
            case 14:
                progressListener.onErrorCode(downloadFile, 14);
                break;
        }
    }

    private void failDownload() {
        stopDownload(12);
    }

    /**
     * Synchronized so a flag set in stopDownload() on one thread is seen by the others.
     */
    private synchronized boolean isStopped() {
        return stopped;
    }

    public synchronized void cancel() {
        stopDownload(13);
    }
}
