/*
 * A single callback with no arguments.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

public interface OnDownloadDataChangedListener {

    void onDataChanged();
}
