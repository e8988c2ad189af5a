/*
 * Performs HTTP requests with one OkHttp client per instance, built in the constructor with
 * 60-second connect and read timeouts and, when asked, a fixed HTTP proxy. connect sends a plain
 * GET, and connectFrom sends a GET with a range starting at a byte offset. Both wrap the response
 * in a CHttpResponse holding the length, the content type and the ETag. setUrl stores a value that
 * is sent as the Host header on every request. getContentLength issues a full GET only to read the
 * length and then closes the body.
 */
package zaltenex.com.mobileclass.downloadcommon.http;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class DefaultHttpConnectorForAndroid implements IHttpConnector {
    /**
     * Timeouts are in milliseconds and are applied only when the constructor builds the client.
     */
    private int connectTimeout = 60000;
    private int readTimeout = 60000;
    private boolean useProxy = false;
    private OkHttpClient client;
    private String hostHeader;

    public DefaultHttpConnectorForAndroid() {
        this(false);
    }

    public DefaultHttpConnectorForAndroid(boolean useProxy) {
        this.useProxy = useProxy;
        this.client = this.createClient(this.useProxy);
    }

    private OkHttpClient createClient(boolean useProxy) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout((long) this.connectTimeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout((long) this.readTimeout, TimeUnit.MILLISECONDS);
        if (useProxy) {
            // When useProxy is set, every request of this instance is routed through this fixed
            // HTTP proxy address.
            client.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)));
        }

        return client;
    }

    private Response executeGet(OkHttpClient client, String url) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        // The Host header is overridden only when a non-empty value was given through setUrl.
        if (!TextUtils.isEmpty(this.hostHeader)) {
            builder.header("Host", this.hostHeader);
        }

        return client.newCall(builder.build()).execute();
    }

    private Response executeRangeGet(OkHttpClient client, String url, long start) throws Exception {
        // An open-ended range asks for everything from the offset onward; for example, start 1024
        // sends "bytes=1024-". A start of 0 still sends the header.
        Request.Builder builder = (new Request.Builder()).url(url).header("range", "bytes=" + start + "-");
        if (!TextUtils.isEmpty(this.hostHeader)) {
            builder.header("Host", this.hostHeader);
        }

        return client.newCall(builder.build()).execute();
    }

    private CHttpResponse toCHttpResponse(Response raw) throws Exception {
        if (raw != null) {
            int responseCode = raw.code();
            Log.d("responseCode", "responseCode-->" + responseCode);
            // The body stream is handed to the caller open; whoever reads the CHttpResponse
            // content has to consume and close it.
            InputStream content = raw.body().byteStream();
            long contentLength = raw.body().contentLength();
            Log.d("response", "contentLength-->" + contentLength);
            CHttpResponse resp = new CHttpResponse(responseCode, content);
            // Stored as a boxed long; OkHttp reports -1 when the server gives no length.
            resp.putHeader("content_length", contentLength);
            MediaType contentType = raw.body().contentType();
            if (contentType != null) {
                // Only the top-level type is kept, for example "video" for "video/mp4".
                resp.putHeader("content_type", contentType.type());
            }

            // The key is always present, even when the server sent no ETag, so hasHeader("ETag")
            // is true with a null value.
            resp.putHeader("ETag", raw.header("ETag"));
            return resp;
        } else {
            return null;
        }
    }

    @Override
    public CHttpResponse connect(String url) throws Exception {
        return this.toCHttpResponse(this.executeGet(this.client, url));
    }

    @Override
    public CHttpResponse connectFrom(String url, long start) throws Exception {
        return this.toCHttpResponse(this.executeRangeGet(this.client, url, start));
    }

    @Override
    public void close() throws Exception {
        if (this.client != null) {
            ;
        }

    }

    @Override
    public long getContentLength(String url) throws Exception {
        Response raw = this.executeGet(this.client, url);
        try {
            int responseCode = raw.code();
            Log.d("responseCode", "responseCode-->" + responseCode);
            // Any status other than 200 or 206 gives -1; for example, a 404 returns -1 without
            // reading the length.
            return responseCode != 200 && responseCode != 206 ? -1L : raw.body().contentLength();
        } finally {
            // The body is closed in finally, so the connection is released on both the success and
            // the -1 path.
            raw.body().close();
        }
    }

    @Override
    public void setUrl(String url) {
        // The value is not the request URL; it becomes the Host header used by executeGet and
        // executeRangeGet.
        this.hostHeader = url;
    }
}
