/*
 * Builds the multipart body by hand on an HttpURLConnection: every text field and file becomes a
 * part opened by "--" plus the boundary, files are streamed from disk, and a closing delimiter
 * ends the body. The reply is read fully into memory only on HTTP 200. The file arrays match
 * FileUtils.splitFileName, whose base name and extension are joined back with a dot.
 */
package com.zaltenex.liveclass.whiteboard;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * A multipart/form-data POST: text fields given as {name, value}, files as
 * {field, base name, extension, path}. send() returns the reply body.
 */
public class HttpMultipartRequest {
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    private final String url;
    private final List<String[]> params;
    private final List<String[]> files;

    public HttpMultipartRequest(String url, List<String[]> params, List<String[]> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    /**
     * Posts the form; throws when the server cannot be reached or answers other than 200.
     */
    public byte[] send() throws Exception {
        // The boundary separates the parts and is repeated in the Content-Type header so the
        // server can split the body.
        String boundary = "----LiveClassBoundary" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            // getOutputStream opens the connection and sends the headers, so every request
            // property must be set before this line.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                // param[0] is the field name and param[1] its value; a part is the boundary line,
                // the disposition header, a blank line, then the value and CRLF.
                for (String[] param : params) {
                    out.write((PREFIX + boundary + LINE_END).getBytes("UTF-8"));
                    out.write(("Content-Disposition: form-data; name=\"" + param[0] + "\"" + LINE_END).getBytes("UTF-8"));
                    out.write(LINE_END.getBytes("UTF-8"));
                    out.write(param[1].getBytes("UTF-8"));
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (String[] file : files) {
                    // {"file", "IMG_1", "jpg", "/sdcard/IMG_1.jpg"} becomes filename "IMG_1.jpg"
                    // with Content-Type image/jpeg.
                    String fileName = file[1] + "." + file[2];
                    out.write((PREFIX + boundary + LINE_END).getBytes("UTF-8"));
                    out.write(("Content-Disposition: form-data; name=\"" + file[0] + "\"; filename=\"" + fileName + "\"" + LINE_END).getBytes("UTF-8"));
                    out.write(("Content-Type: " + contentType(file[2]) + LINE_END).getBytes("UTF-8"));
                    out.write(LINE_END.getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file[3]);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Closed even when a write to the connection fails.
                        in.close();
                    }
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // The closing delimiter "--boundary--" marks the end of the last part.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            // Blocks until the server answers; any code but 200 becomes an IOException and nothing
            // is read.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload failed, http " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, after success or a throw.
            conn.disconnect();
        }
    }

    /**
     * Only jpg, jpeg and png are recognised, ignoring case ("PNG" gives image/png); any other
     * extension, or null, is sent as application/octet-stream.
     */
    private static String contentType(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase();
        if (ext.equals("jpg") || ext.equals("jpeg")) {
            return "image/jpeg";
        } else if (ext.equals("png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }
}
