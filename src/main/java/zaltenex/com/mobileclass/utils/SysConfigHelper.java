/*
 * Posts the app's channel, platform, appId and version to a config endpoint and stores whether the
 * new online service is enabled. fetchSysConfig builds a SysConfigRequest through
 * requestSysConfig. It runs that request on the io scheduler and hands the parsed result to
 * SysConfigSubscriber on the main thread. SysConfigRequest reads the client and JSON_TYPE from
 * this class.
 */
package zaltenex.com.mobileclass.utils;

import com.velrono.data.server.response.SysConfigRes;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;

import zaltenex.com.mobileclass.storage.PrefStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询后台配置状态
 *
 * - 使用一个简单的OkHttpClient封装
 * - 使用JSONObject对象请求
 * - 使用 Gson 解析返回json
 * - 使用原始Rx方式请求
 */
@Deprecated()
public class SysConfigHelper {

    /**
     * SysConfigRequest uses this media type for the request body.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private String channel;
    /**
     * Fixed at 1 and never set from the constructor.
     */
    private int platform = 1;
    private String appId;
    private int versionId;
    private String version;

    OkHttpClient client;

    public SysConfigHelper(String channel, String appId, String version, int versionID, OkHttpClient client) {
        this.channel = channel;
        this.appId = appId;
        this.version = version;
        this.versionId = versionID;
        this.client = client;
    }

    /**
     * 系统配置信息
     *
     * @return
     */
    private Observable<SysConfigRes> requestSysConfig(final String channel,
                                                      final int platform,
                                                      final String appId,
                                                      final String version,
                                                      final int versionId) {
        // Observable.create only defers the work, so the HTTP call happens at subscribe time.
        // versionId is passed before version here, matching the SysConfigRequest constructor
        // order.
        return Observable.create(new SysConfigRequest(this, channel, platform, appId, versionId, version));
    }

    /**
     * 获取系统配置
     */
    public void fetchSysConfig() {
        if (PrefStore.getInstance().isUseNewOnlineService()) {


        }

        // subscribeOn io keeps the blocking HTTP call off the main thread, and observeOn delivers
        // the result on the main thread. Each call to fetchSysConfig sends a new request.
        requestSysConfig(this.channel, this.platform, this.appId, this.version, this.versionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SysConfigSubscriber(this));
    }
}
