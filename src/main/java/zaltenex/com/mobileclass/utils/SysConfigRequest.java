/*
 * Performs the blocking config POST when subscribed and emits the Gson-parsed SysConfigRes. HTTP
 * failures and exceptions are turned into onError.
 */
package zaltenex.com.mobileclass.utils;

import com.velrono.data.server.exception.NetworkException;
import com.velrono.data.server.response.SysConfigRes;
import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.yy.android.educommon.log.YLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class SysConfigRequest implements Observable.OnSubscribe<SysConfigRes> {

    final SysConfigHelper outer;
    final String channel;
    final int platform;
    final String appId;
    final int versionId;
    final String version;

    SysConfigRequest(SysConfigHelper outer, String channel, int platform, String appId, int versionId, String version) {
        this.outer = outer;
        this.channel = channel;
        this.platform = platform;
        this.appId = appId;
        this.versionId = versionId;
        this.version = version;
    }

    public void subscribeSysConfig(Subscriber<? super SysConfigRes> subscriber) {
        // The endpoint can be overridden with the "url.sysconfig" system property, and the literal
        // URL is used only when that property is unset.
        HttpUrl httpUrl = HttpUrl.parse(System.getProperty("url.sysconfig",
                "http://api.example/interface/v1.0/system/sysconfig.php"));

        // 请求数据
        JSONObject jsonObj = new JSONObject();
        // A JSONException is printed and swallowed, so the request still goes out with whatever
        // fields were added before the failure.
        try {
            jsonObj.put("channel", channel);
            jsonObj.put("platform", platform);
            jsonObj.put("appId", appId);
            jsonObj.put("versionId", versionId);
            jsonObj.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(SysConfigHelper.JSON_TYPE, jsonObj.toString());
        Request request = new Request.Builder()
                .url(httpUrl)
                .post(body)
                .build();

        // 执行请求
        try {
            // execute() blocks until the response arrives, which is why SysConfigHelper subscribes
            // on the io scheduler.
            Response response = outer.client.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and releases it, so this branch needs no separate
                // close.
                String rawResponse = response.body().string();
                YLog.debug(this, "sysconfig"+rawResponse);
                // 解析成对象
                Gson gson = new Gson();
                SysConfigRes sysConfigRes = gson.fromJson(rawResponse, SysConfigRes.class);
                subscriber.onNext(sysConfigRes);
                subscriber.onCompleted();
            } else {
                // The unread body is closed before reporting, so the connection is released.
                response.body().close();
                // The error carries the HTTP status code and message, for example 500 with the
                // server's reason text.
                subscriber.onError(new NetworkException(response.code(), response.message()));
            }
        } catch (Exception e) {
            // Network failures, URL errors and Gson parse errors all end here as onError.
            subscriber.onError(e);
        }
    }

    @Override
    public void call(Subscriber<? super SysConfigRes> subscriber) {
        subscribeSysConfig(subscriber);
    }
}
