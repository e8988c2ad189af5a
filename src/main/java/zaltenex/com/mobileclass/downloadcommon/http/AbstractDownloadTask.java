/*
 * Base thread for downloading one file: run stamps the progress clock and then calls the
 * subclass's download. The subclass writes data through FileAccess with fileSaveListener, which
 * adds saved bytes to the counters and reports state 3 at most once every five seconds. On failure
 * the subclass fills failInfo and calls onFailure; reportFailure counts attempts and notifies the
 * DownloadTaskListener once maxFailCount is reached. waitBeforeRetry pauses according to the
 * failure count. cancel sets a flag that silences progress callbacks, ends retry waits and closes
 * the connector.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

public abstract class AbstractDownloadTask extends Thread {
    protected DownloadFile file;
    long downloadedBytes;
    protected FileAccess fileAccess;
    protected IProgressListener progressListener;
    protected IOperator operator;
    protected IHttpConnector connector;
    protected boolean cancelled;
    private int failCount;
    protected String remark = "";
    protected String key;
    private int maxFailCount = 2;
    private long lastUpdateTime;
    protected FileAccess.FileSaveProgressListener fileSaveListener = new FileAccess.FileSaveProgressListener() {
        @Override
        public void onBytesSaved(long saved) {
            // Only positive counts increase downloadedBytes, while every count, including zero, is
            // added to the file's read total.
            if (saved > 0L) {
                AbstractDownloadTask.this.downloadedBytes += saved;
            }
            AbstractDownloadTask.this.file.addHaveRead(saved);
            if (AbstractDownloadTask.this.isUpdateDue()) {
                AbstractDownloadTask.this.notifyProgress(AbstractDownloadTask.this.file, 3);
            }
        }
    };

    public AbstractDownloadTask(FileAccess fileAccess, IProgressListener progressListener, IOperator operator, DownloadFile file, String remark) {
        this.fileAccess = fileAccess;
        this.progressListener = progressListener;
        this.operator = operator;
        this.file = file;
        if (remark != null) {
            this.remark = remark;
        }

        // This must run after this.file is assigned, because createConnector reads the host from
        // the file.
        this.connector = this.createConnector();
        this.key = file.getKey();
    }

    protected abstract void download();

    protected AbstractDownloadTask.FailInfo failInfo = new AbstractDownloadTask.FailInfo();

    /**
     * failCount 0 to 4 gives no delay, 5 to 9 gives 3000 ms, 10 to 14 gives 5000 ms, and 15 or
     * more gives 15000 ms; for example, failCount 7 returns 3000.
     */
    public synchronized int getRetryDelay(int failCount) {
        int delay;
        if (failCount + 1 <= 5) {
            delay = 0;
        } else if (failCount < 10) {
            delay = 3000;
        } else if (failCount < 15) {
            delay = 5000;
        } else {
            delay = 15000;
        }

        return delay;
    }

    protected void notifyProgress(DownloadFile file, int state) {
        synchronized (this.progressListener) {
            // State changes are dropped once the task is cancelled, so a listener hears nothing
            // after cancel.
            if (!this.cancelled && this.progressListener != null) {
                this.progressListener.onStateChanged(file, state);
            }

        }
    }

    public void setListener(DownloadTaskListener l) {
        this.listener = l;
    }

    protected AbstractDownloadTask.DownloadTaskListener listener;

    public void cancel() {
        this.cancelled = true;

        try {
            // Exceptions from close are swallowed so that cancel itself never throws.
            this.connector.close();
        } catch (Exception e) {
        }

    }

    protected void onFailure() {
        this.reportFailure();
    }

    /**
     * With maxFailCount 2, the first failure is only counted; the second and every later failure
     * log the error and notify the listener. Type 2 parses the message as the HTTP code, so it
     * must hold digits. A type other than 1, 2 or 3 notifies nothing.
     */
    synchronized void reportFailure() {
        ++this.failCount;
        if (this.failCount >= this.maxFailCount) {
            YLog.error("error", "download fail : " + this.failInfo.message);
            if (this.listener != null) {
                switch (this.failInfo.type) {
                    case 1:
                        this.listener.onConnectError();
                        break;
                    case 2:
                        this.listener.onHttpError(Integer.valueOf(this.failInfo.message));
                        break;
                    case 3:
                        this.listener.onOtherError();
                }
            }

        }
    }

    protected void waitBeforeRetry() {
        int delay = this.getRetryDelay(this.failCount);
        if (delay > 0) {
            // The delay in milliseconds is turned into a nanoTime deadline; for example, 3000 ms
            // becomes 3,000,000,000 ns from now.
            long remaining = (long) delay * 1000000L + System.nanoTime();
            while (!this.cancelled) {
                long current = System.nanoTime();
                if (current >= remaining) {
                    break;
                }
                //应该睡多长时间
                long sleepTime = Math.min(remaining - current, 500000000L); // 500ms
                // Each nap is capped at 500 ms and converted back to milliseconds, so a cancel is
                // noticed within about half a second; an interrupt ends the wait at once.
                sleepTime = sleepTime / 1000000L;
                try {
                    this.sleep(sleepTime);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    /**
     * Returns true when more than 5000 ms have passed since the last report and restarts the
     * interval; run sets the start time, so the first report comes at least five seconds after the
     * download begins.
     */
    public synchronized boolean isUpdateDue() {
        boolean due = System.currentTimeMillis() - this.lastUpdateTime > 5000L;
        if (due) {
            this.lastUpdateTime = System.currentTimeMillis();
        }

        return due;
    }

    protected IHttpConnector createConnector() {
        IHttpConnector connector = new DefaultHttpConnectorForAndroid(false);
        connector.setUrl(file.getHost2());
        return connector;
    }

    @Override
    public final void run() {
        this.lastUpdateTime = System.currentTimeMillis();
        this.download();
    }

    /**
     * Failure details read by reportFailure: type 1 is a connect error, type 2 an HTTP error whose
     * message holds the status code, and type 3 any other error.
     */
    public static class FailInfo {
        public int type;
        public String message;

        protected FailInfo() {
        }
    }

    public interface DownloadTaskListener {
        void onConnectError();

        void onHttpError(int code);

        void onOtherError();
    }
}
