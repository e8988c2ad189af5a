/*
 * HTTP client contract for the tasks: connect from the start, connectFrom at a byte offset, and a
 * length lookup.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

public interface IHttpConnector {

    CHttpResponse connect(String url) throws Exception;

    CHttpResponse connectFrom(String url, long start) throws Exception;

    void close() throws Exception;

    void setUrl(String url);

    long getContentLength(String url) throws Exception;

}
