package zaltenex.com.mobileclass.utils;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;
import com.yy.android.yyedu.course.activity.ChannelActivity;

import zaltenex.com.mobileclass.activity.BrowseActivity;

/**
 * Takes the user into a channel. Two uses:
 * <ul>
 * <li>a live room (a YY channel sid with its sub channel ssid), entered through the live-class SDK
 * with the user's nick and token: {@link #enterChannel()};</li>
 * <li>a web channel that needed a login first (its parameters travel through LoginActivity as
 * {@link ChannelParams}): {@link #start()} opens its page with the token.</li>
 * </ul>
 */
public class ChannelHelper {

    private long channelId;
    private long subChannelId;
    private String nickName;

    private int channelType;
    private String retUrl;
    private String jumpUrl;
    private boolean finishActivity;

    private final String token;
    private final Activity activity;

    public ChannelHelper(long channelId, long subChannelId, String nickName, String token, Activity activity) {
        this.channelId = channelId;
        this.subChannelId = subChannelId;
        this.nickName = nickName;
        this.token = token;
        this.activity = activity;
    }

    /**
     * @param finishActivity true: the given activity is closed once the page is opened
     */
    public ChannelHelper(int channelType, String retUrl, String jumpUrl, String token, Activity activity, boolean finishActivity) {
        this.channelType = channelType;
        this.retUrl = retUrl;
        this.jumpUrl = jumpUrl;
        this.token = token;
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    /**
     * Enters the live room given to the first constructor.
     */
    public void enterChannel() {
        if (activity == null || channelId <= 0 || subChannelId <= 0) {
            YLog.warn(this, "cannot enter channel %d/%d", channelId, subChannelId);
            return;
        }
        String nick = nickName == null ? "" : nickName;
        ChannelActivity.launchLiveClass(activity, channelId, subChannelId, 0L, 0L,
                "", nick, "", 0L, "", nick, "", token,
                "WECHAT_APP_ID", "APP_ID", 15, "", 0L);
    }

    /**
     * Opens the page of the web channel given to the second constructor: the jump url, else the
     * return url, with the token appended.
     */
    public void start() {
        if (activity == null) {
            return;
        }
        String url = !TextUtils.isEmpty(jumpUrl) ? jumpUrl : retUrl;
        if (TextUtils.isEmpty(url)) {
            YLog.warn(this, "channel %d has no url", channelType);
            return;
        }
        url = url + (url.contains("?") ? "&" : "?") + "zaltenex_token=" + (token == null ? "" : token);
        BrowseActivity.start(activity, url);
        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * What a web channel needs to resume after login; put in the login extras as "channel_params".
     */
    public static class ChannelParams implements Parcelable {
        public int channelType;
        public String retUrl;
        public String jumpUrl;

        public ChannelParams(int channelType, String retUrl, String jumpUrl) {
            this.channelType = channelType;
            this.retUrl = retUrl;
            this.jumpUrl = jumpUrl;
        }

        protected ChannelParams(Parcel in) {
            channelType = in.readInt();
            retUrl = in.readString();
            jumpUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(channelType);
            dest.writeString(retUrl);
            dest.writeString(jumpUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChannelParams> CREATOR = new Creator<ChannelParams>() {
            @Override
            public ChannelParams createFromParcel(Parcel in) {
                return new ChannelParams(in);
            }

            @Override
            public ChannelParams[] newArray(int size) {
                return new ChannelParams[size];
            }
        };
    }
}
