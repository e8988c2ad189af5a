/*
 * Exception carrying an HTTP status code, both in a public field and in its message as "Http code:
 * N".
 */
package zaltenex.com.mobileclass.downloadcommon.http;

public class DownloadHttpException extends Exception {
    public int statusCode;

    public DownloadHttpException(int statusCode) {
        super("Http code: " + statusCode);
        this.statusCode = statusCode;
    }
}
