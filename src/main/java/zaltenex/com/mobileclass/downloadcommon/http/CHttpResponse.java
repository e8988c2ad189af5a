/*
 * Holds the status code, the body stream and a header map keyed by exact name. getHeader returns
 * null both for a missing name and for a stored null, which hasHeader tells apart.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CHttpResponse {
    private int statusCode;
    private InputStream content;
    private Map<String, Object> headers;

    public CHttpResponse(int statusCode, InputStream content) {
        this.statusCode = statusCode;
        this.content = content;
        this.headers = new HashMap();
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public Object getHeader(String name) {
        return this.headers.get(name);
    }

    public void putHeader(String name, Object value) {
        this.headers.put(name, value);
    }

    public InputStream getContent() {
        return this.content;
    }

    public boolean hasHeader(String name) {
        return this.headers.containsKey(name);
    }
}
