/*
 * Binder handed out by DownloadService.onBind, holding a reference to that service instance.
 */
package zaltenex.com.mobileclass.download;

import android.os.Binder;

public class DownloadService$DownloadServiceBinder extends Binder{

    final DownloadService service;


    public DownloadService$DownloadServiceBinder(DownloadService service) {
        this.service=service;
    }
}
