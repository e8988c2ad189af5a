/*
 * Writes downloaded bytes into a RandomAccessFile at the record's file path. openFile opens the
 * file in read-write mode and optionally presizes it, writeFromOffset copies a stream into it
 * chunk by chunk and reports each chunk, and closeFile releases it. Writes do nothing until
 * openFile has succeeded. After closeFile(true), openFile refuses to reopen.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import com.velrono.data.db.entity.DBDownloadFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicLong;

public class FileAccess {
    private boolean closed;
    private int bufferSize;
    private DBDownloadFile downloadFile;
    private RandomAccessFile file;
    private Object lock = new Object();
    private AtomicLong bytesWritten = new AtomicLong();

    public interface FileSaveProgressListener {
        void onBytesSaved(long bytes);
    }

    public FileAccess(DBDownloadFile downloadFile) {
        // The default buffer is 16384 bytes, which is the largest chunk reported per read.
        this(downloadFile, 16384);
    }

    FileAccess(DBDownloadFile downloadFile, int bufferSize) {
        this.downloadFile = downloadFile;
        this.bufferSize = bufferSize;
    }

    public long writeFromOffset(InputStream is, long offset, FileSaveProgressListener listener) {
        byte[] buffer = new byte[this.bufferSize];
        long count = 0;
        try {
            // The file is positioned only for a positive offset; offset 0 writes from the current
            // position, which is the start of a freshly opened file.
            if (offset > 0 && this.file != null) {
                this.file.seek(offset);
            }
            while (true) {
                int len = is.read(buffer);
                // The copy ends on end of stream, on a read of zero bytes, or when no file is
                // open; in every case it returns the bytes written so far.
                if (len > 0 && this.file != null) {
                    this.file.write(buffer, 0, len);
                    count += len;
                    if (listener != null) {
                        // The listener gets each chunk's size, for example 16384 for a full
                        // buffer, so AbstractDownloadTask's listener can accumulate progress.
                        listener.onBytesSaved(len);
                    }
                } else {
                    return count;
                }
            }
        } catch (IOException e) {
            // An IOException ends the copy, and the partial count is returned instead of being
            // thrown.
            e.printStackTrace();
            return count;
        }
    }

    public long writeFrom(InputStream is, FileSaveProgressListener listener) {
        return this.writeFromOffset(is, 0, listener);
    }

    public void closeFile(boolean finished) {
        synchronized (this.lock) {
            if (this.file != null) {
                try {
                    this.file.close();
                } catch (IOException e) {
                }
                this.file = null;
            }
        }
        // closeFile(true) marks the download finished and blocks any later openFile, while
        // closeFile(false) allows the file to be reopened.
        this.closed = finished;
    }

    public boolean openFile(long fileSize) {
        if (!this.closed) {
            synchronized (this.lock) {
                try {
                    RandomAccessFile file = new RandomAccessFile(this.downloadFile.getFilePath(), "rw");
                    // A positive size presizes the file to the full download length; zero or a
                    // negative size leaves the current length unchanged.
                    if (fileSize > 0) {
                        file.setLength(fileSize);
                    }
                    this.file = file;
                    return true;
                } catch (Exception e) {
                    // Any failure to open or resize returns false and leaves the file field as it
                    // was.
                    return false;
                }
            }
        }
        return false;
    }
}
