package com.yy.android.educommon.feedback;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Sends user feedback to the feedback server: one multipart POST with the text, the user, the
 * report level and the zipped log files. Blocking; call it off the main thread. Network errors
 * (e.g. an unknown host) are thrown to the caller, which may then point setUrl at another address.
 */
public class FeedbackController {

    public static final String DEFAULT_URL = "http://feedback.example/feedback.php";

    private static final FeedbackController instance = new FeedbackController();
    private static final MediaType ZIP = MediaType.parse("application/zip");

    private final OkHttpClient client = new OkHttpClient();
    /** Set by setUrl; until then the url.feedback setting, whose default is DEFAULT_URL. */
    private volatile String url;

    private FeedbackController() {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
    }

    public static FeedbackController getInstance() {
        return instance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url != null ? url : System.getProperty("url.feedback", DEFAULT_URL);
    }

    /**
     * True when the server accepted the report (HTTP 2xx). A missing log file is left out of the
     * request.
     */
    public boolean sendFeedback(String text, String zipPath, String userName, long userId,
                                FeedbackLogLevelEnum level) throws IOException {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("content", text != null ? text : "")
                .addFormDataPart("user_name", userName != null ? userName : "")
                .addFormDataPart("user_id", String.valueOf(userId))
                .addFormDataPart("level", (level != null ? level : FeedbackLogLevelEnum.FEEDBACK).name());
        File zip = zipPath != null ? new File(zipPath) : null;
        if (zip != null && zip.isFile()) {
            body.addFormDataPart("log", zip.getName(), RequestBody.create(ZIP, zip));
        }
        Request request = new Request.Builder().url(getUrl()).post(body.build()).build();
        Response response = client.newCall(request).execute();
        try {
            YLog.info(this, "feedback sent to %s: HTTP %d", getUrl(), response.code());
            return response.isSuccessful();
        } finally {
            response.body().close();
        }
    }
}
