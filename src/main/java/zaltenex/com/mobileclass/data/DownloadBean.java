/*
 * Pairs a DownloadInfo with a state code (0 at start) and selection and queued flags for list use.
 */
package zaltenex.com.mobileclass.data;

import zaltenex.com.mobileclass.download.DownloadInfo;

public class DownloadBean implements Comparable<DownloadBean>{

    public DownloadInfo downloadInfo;
    public int state = 0;
    public boolean isSelected = false;
    public boolean isAddedToDownload;

    /**
     * Always 0, so all beans compare equal and a stable sort keeps their current order.
     */
    @Override
    public int compareTo(DownloadBean another) {
        return 0;
    }
}
