/*
 * Asks the system media scanner to index a single file so it becomes visible in shared media. The
 * constructor connects, the connected callback starts the scan, and the completion callback
 * disconnects.
 */
package zaltenex.com.mobileclass.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * 刷新共享的媒体库文件
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection;
    private File file;

    public SingleMediaScanner(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context,this);
        // Connecting from the constructor means the scan starts as soon as the object is built,
        // and it runs asynchronously.
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // The null MIME type leaves it to the scanner to infer the type.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // Disconnecting after the single scan makes each instance good for one file only.
        connection.disconnect();
    }
}
