/*
 * Reacts to connectivity broadcasts only when the network type differs from the last one seen. On
 * such a change it refetches IP info and pauses or resumes video downloads based on the new type
 * and the mobile-download setting. It also pauses e-book downloads on 2G/3G when mobile
 * downloading is off, then notifies NetObserver listeners. The last type is kept in a static
 * field, so repeated broadcasts for the same type do nothing.
 */
package zaltenex.com.mobileclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltenex.im.Network;
import com.edu24lib.utils.ToastUtil;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.download.DownloadService;
import zaltenex.com.mobileclass.download.EBookDownloadController;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.utils.IpInfoHelper;
import zaltenex.com.mobileclass.utils.NetObserver;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Static so it persists across onReceive calls in the process; it is null before the first
     * broadcast.
     */
    private static com.zaltenex.im.Network.Type lastNetworkType;

    @Override
    public void onReceive(Context context, Intent intent) {
        com.zaltenex.im.Network.Type networkType = Network.getNetworkType(context);

        if (lastNetworkType != networkType) {
            // IP info is refetched on every type change, before any download handling.
            IpInfoHelper.fetchIpInfo(context);
            lastNetworkType = networkType;
            //网络类型发生改变，重新统计IP归属地
            // Handle all download task
            if (VideoDownloadController.getDownloadingCount() > 0) {
                // Reached only while at least one video is downloading; otherwise video downloads
                // are left as they are.
                YLog.info("NetReceiver","prepare download video files on net type " + networkType);
                if (networkType == Network.Type.NO_NET) {
                    // Pause all download
                    VideoDownloadController.pauseDownloads(context);
                    ToastUtil.showText(context, "当前无网络，下载已自动暂停");
                } else if (networkType == Network.Type.WIFI) {
                    // Start all, ignore setting
                    VideoDownloadController.resumeUnfinishedDownloads(context);
                } else {// 网络发生切换
                    YLog.info("NetReceiver","prepare download video files on set mobile net switch" + PrefStore.getInstance().isMobileDownloadAllowed());
                    // Judge set
                    if (!PrefStore.getInstance().isMobileDownloadAllowed()) {
                        VideoDownloadController.pauseDownloads(context);
                        ToastUtil.showText(context, "当前为非wifi网络，已自动暂停");
                    } else {
                        VideoDownloadController.resumeUnfinishedDownloads(context);
                    }
                }
            }
            // 没有切断3G下载的权限
            if (!EBookDownloadController.getAllDownloadFiles(context).isEmpty() &&
                    (!PrefStore.getInstance().isMobileDownloadAllowed() &&
                            (networkType == Network.Type.G2 || networkType == Network.Type.G3))) {
                // Only G2 and G3 are matched, and only when e-book download files exist and mobile
                // downloading is not allowed.
                ToastUtil.showText(context, "当前为非wifi网络，电子书下载已自动暂停");
                DownloadService.getDownloadManager(context).pauseAll(true);
            }

            // Listeners hear only about type changes, and only after the download handling above.
            NetObserver.getInstance().notifyChanged(networkType);
        }
    }
}
