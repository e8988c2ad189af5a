package zaltenex.com.mobileclass.downloadcommon.http;

import android.content.Context;
import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.message.CommonDownloadMessage;
import zaltenex.com.mobileclass.message.CommonDownloadMessageType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's download queue (videos, e-books, PDFs). Each task is a DownloadFile known by its key
 * and stored in the download_file table; at most MAX_RUNNING tasks run at once, each on its own
 * DownloadThread driving a FileDownloader, and the others wait in order. A partial wake lock is
 * held while anything runs.
 * <p>
 * Task states (DownloadFile.state): 1 waiting, 2 connecting, 3 downloading, 4 paused or failed,
 * 5 finished. Progress listeners hear every state report of every task (from the download
 * threads); data-changed listeners hear when tasks are added, removed, stop or finish.
 * <p>
 * The operations: startDownload adds a task; resumeDownload drops a paused or failed run and
 * starts the task again from its saved progress; toggleDownload switches a task (a waiting or
 * running one is paused, any other restarted); pauseDownload pauses; removeFromQueue takes a task
 * out of the queue and deletes its file (the caller deletes the record); removeDownload does both;
 * delete only discards the downloaded bytes.
 */
public class CommonDownloadManager implements IProgressListener {

    private static final String TAG = "CommonDownloadManager";
    private static final int MAX_RUNNING = 2;

    private static CommonDownloadManager instance;

    private final Object lock = new Object();
    /** Every task known since start, by key, in the order they were added. */
    private final Map<String, DownloadFile> tasks = new LinkedHashMap<>();
    private final LinkedList<String> waiting = new LinkedList<>();
    private final Map<String, FileDownloader> running = new LinkedHashMap<>();

    private final List<IProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private final List<OnDownloadDataChangedListener> dataChangedListeners = new CopyOnWriteArrayList<>();

    private final COperator operator = new COperator();
    private Context context;
    private WakeLockManager.WakeLocker wakeLocker;

    public static synchronized CommonDownloadManager getInstance() {
        if (instance == null) {
            instance = new CommonDownloadManager();
        }
        return instance;
    }

    private CommonDownloadManager() {
    }

    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
            wakeLocker = WakeLockManager.getInstance(this.context).newLocker();
        }
    }

    // ------------------------------------------------------------------ listeners

    public void addProgressListener(IProgressListener listener) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void removeProgressListener(IProgressListener listener) {
        progressListeners.remove(listener);
    }

    public void registerListener(IProgressListener listener) {
        addProgressListener(listener);
    }

    public void unregisterListener(IProgressListener listener) {
        removeProgressListener(listener);
    }

    public void addDataChangedListener(OnDownloadDataChangedListener listener) {
        if (listener != null && !dataChangedListeners.contains(listener)) {
            dataChangedListeners.add(listener);
        }
    }

    public void removeDataChangedListener(OnDownloadDataChangedListener listener) {
        dataChangedListeners.remove(listener);
    }

    public void addListener(OnDownloadDataChangedListener listener) {
        addDataChangedListener(listener);
    }

    public void removeListener(OnDownloadDataChangedListener listener) {
        removeDataChangedListener(listener);
    }

    private void notifyDataChanged() {
        for (OnDownloadDataChangedListener listener : dataChangedListeners) {
            listener.onDataChanged();
        }
    }

    private void notifyState(DownloadFile file, int state) {
        for (IProgressListener listener : progressListeners) {
            listener.onStateChanged(file, state);
        }
    }

    // ------------------------------------------------------------------ operations

    /**
     * Adds a new download and queues it. A task with the same key already known is started again
     * instead; a stored record with the same key is continued from its saved progress.
     */
    public void startDownload(DownloadFile file) {
        if (file == null || TextUtils.isEmpty(file.getKey())) {
            return;
        }
        boolean known;
        synchronized (lock) {
            known = tasks.containsKey(file.getKey());
        }
        if (known) {
            resumeDownload(file);
            return;
        }
        DownloadFile task = adopt(file);
        queue(task);
    }

    /**
     * Starts a paused, failed or removed task again from its saved progress; a waiting or running
     * task is left as it is.
     */
    public void resumeDownload(DownloadFile file) {
        if (file == null || TextUtils.isEmpty(file.getKey())) {
            return;
        }
        DownloadFile task;
        synchronized (lock) {
            task = tasks.get(file.getKey());
            if (task != null && (running.containsKey(task.getKey()) || waiting.contains(task.getKey()))) {
                return;
            }
        }
        if (task == null) {
            task = adopt(file);
        }
        queue(task);
    }

    /**
     * Pauses a waiting or running task, otherwise starts it again.
     */
    public void toggleDownload(DownloadFile file) {
        if (file == null) {
            return;
        }
        boolean active;
        synchronized (lock) {
            active = running.containsKey(file.getKey()) || waiting.contains(file.getKey());
        }
        if (active) {
            pauseDownload(file);
        } else {
            resumeDownload(file);
        }
    }

    public void pauseDownload(DownloadFile file) {
        if (file == null) {
            return;
        }
        String key = file.getKey();
        FileDownloader downloader;
        DownloadFile waitingTask = null;
        synchronized (lock) {
            downloader = running.get(key);
            if (downloader == null && waiting.remove(key)) {
                waitingTask = tasks.get(key);
            }
        }
        if (downloader != null) {
            // Reports state 4 through onStateChanged, which frees its slot.
            downloader.pause();
        } else if (waitingTask != null) {
            waitingTask.setState(4);
            operator.updateFile(waitingTask);
            notifyState(waitingTask, 4);
            notifyDataChanged();
        }
    }

    /**
     * @param books true: pauses the e-book tasks (file type 1); false: pauses every other task
     */
    public void pauseAll(boolean books) {
        List<DownloadFile> toPause = new ArrayList<>();
        synchronized (lock) {
            for (DownloadFile task : tasks.values()) {
                boolean isBook = task.getFileType() == 1;
                if (isBook == books && (running.containsKey(task.getKey()) || waiting.contains(task.getKey()))) {
                    toPause.add(task);
                }
            }
        }
        for (DownloadFile task : toPause) {
            pauseDownload(task);
        }
    }

    /**
     * Takes the task out of the queue (stopping it if it runs) and deletes its downloaded file.
     * The stored record is left to the caller.
     */
    public void removeFromQueue(DownloadFile file) {
        if (file == null) {
            return;
        }
        String key = file.getKey();
        FileDownloader downloader;
        DownloadFile task;
        synchronized (lock) {
            task = tasks.remove(key);
            waiting.remove(key);
            downloader = running.remove(key);
        }
        if (downloader != null) {
            // A plain stop (state 4), so listeners do not report the removal as a failure.
            downloader.pause();
        }
        deleteLocalFile(task != null ? task : file);
        updateWakeLock();
        scheduleNext();
        notifyDataChanged();
    }

    /**
     * Removes the task, its downloaded file and its stored record.
     */
    public void removeDownload(DownloadFile file) {
        if (file == null) {
            return;
        }
        removeFromQueue(file);
        for (DownloadFile stored : operator.queryByKey(file.getKey())) {
            operator.delete(stored);
        }
        notifyDataChanged();
    }

    /**
     * Discards what was downloaded (the server refused the saved range): the file is deleted and
     * the task's progress reset, so its next run starts from the beginning.
     */
    public void delete(DownloadFile file) {
        if (file == null) {
            return;
        }
        deleteLocalFile(file);
        file.setHaveRead(0L);
        operator.updateFile(file);
    }

    /**
     * Unfinished tasks (waiting, running, paused or failed) of one file type known to the queue.
     */
    public List<DownloadFile> getDownloadFilesByType(int fileType) {
        List<DownloadFile> files = new ArrayList<>();
        synchronized (lock) {
            for (DownloadFile task : tasks.values()) {
                if (task.getFileType() == fileType && task.getState() != 5) {
                    files.add(task);
                }
            }
        }
        return files;
    }

    // ------------------------------------------------------------------ queue

    /**
     * Makes the file a known task, with a stored record: an existing record of the same key gives
     * the saved progress, otherwise the file is stored as a new record.
     */
    private DownloadFile adopt(DownloadFile file) {
        List<DownloadFile> stored = operator.queryByKey(file.getKey());
        DownloadFile task;
        if (!stored.isEmpty()) {
            task = stored.get(0);
            // Keeps what the caller set up for this download.
            if (!TextUtils.isEmpty(file.getResourceUrl())) {
                task.setResourceUrl(file.getResourceUrl());
                task.setHost(file.getHost2() != null ? file.getHost2() : android.net.Uri.parse(file.getResourceUrl()).getHost());
            }
            if (TextUtils.isEmpty(task.getFilePath())) {
                task.setFilePath(file.getFilePath());
            }
        } else {
            task = file;
            if (task.getHost2() == null && task.getResourceUrl() != null) {
                task.setHost(android.net.Uri.parse(task.getResourceUrl()).getHost());
            }
            task.setState(1);
            task.setId(operator.insert(task));
        }
        synchronized (lock) {
            DownloadFile known = tasks.get(task.getKey());
            if (known != null) {
                return known;
            }
            tasks.put(task.getKey(), task);
        }
        notifyDataChanged();
        return task;
    }

    private void queue(DownloadFile task) {
        synchronized (lock) {
            if (running.containsKey(task.getKey()) || waiting.contains(task.getKey())) {
                return;
            }
            waiting.add(task.getKey());
        }
        if (task.getState() != 5) {
            task.setState(1);
            operator.updateFile(task);
        }
        notifyState(task, 1);
        scheduleNext();
    }

    private void scheduleNext() {
        while (true) {
            FileDownloader downloader;
            synchronized (lock) {
                if (running.size() >= MAX_RUNNING || waiting.isEmpty()) {
                    break;
                }
                String key = waiting.removeFirst();
                DownloadFile task = tasks.get(key);
                if (task == null) {
                    continue;
                }
                downloader = new FileDownloader(task);
                downloader.setOperator(operator);
                downloader.setProgressListener(this);
                downloader.prepare();
                running.put(key, downloader);
            }
            updateWakeLock();
            YLog.info(TAG, "start download %s", downloader.getDownloadFile().getFileName());
            new DownloadThread(downloader).start();
        }
        updateWakeLock();
    }

    /**
     * A run ended (finished, paused or failed): its slot goes to the next waiting task.
     */
    private void onRunEnded(DownloadFile file) {
        synchronized (lock) {
            FileDownloader downloader = running.get(file.getKey());
            if (downloader == null || downloader.getDownloadFile() != file) {
                return;
            }
            running.remove(file.getKey());
        }
        updateWakeLock();
        scheduleNext();
        notifyDataChanged();
    }

    private void updateWakeLock() {
        if (wakeLocker == null) {
            return;
        }
        boolean busy;
        synchronized (lock) {
            busy = !running.isEmpty();
        }
        if (busy) {
            wakeLocker.acquire();
        } else {
            wakeLocker.release();
        }
    }

    private static void deleteLocalFile(DownloadFile file) {
        if (file == null || TextUtils.isEmpty(file.getFilePath())) {
            return;
        }
        File local = new File(file.getFilePath());
        if (local.exists() && !local.delete()) {
            YLog.warn(TAG, "cannot delete %s", local.getPath());
        }
    }

    // ------------------------------------------------------------------ IProgressListener

    @Override
    public void onStateChanged(DownloadFile file, int downloadState) {
        notifyState(file, downloadState);
        if (downloadState == 5 && file.getFileType() == 2) {
            // A finished lesson video (Ext1 lesson id, Ext2 course id): the open screens mark it
            // downloaded.
            CommonDownloadMessage message = CommonDownloadMessage.create(CommonDownloadMessageType.KEY_DOWNLOAD_SUCCESS);
            message.data = new HashMap<String, Object>();
            message.data.put("classId", Integer.valueOf(file.getExt2()));
            message.data.put("lessonId", Integer.valueOf(file.getExt1()));
            message.post();
        }
        if (downloadState == 4 || downloadState == 5) {
            onRunEnded(file);
        }
    }

    @Override
    public void onErrorCode(DownloadFile file, int errorCode) {
        YLog.warn(TAG, "download %s stopped with error %d", file.getFileName(), errorCode);
        if (file.getState() != 5) {
            file.setState(4);
            operator.updateFile(file);
        }
        for (IProgressListener listener : progressListeners) {
            listener.onErrorCode(file, errorCode);
        }
        onRunEnded(file);
    }
}
