/*
 * Holds app-wide constants. Two static strings are built from the app version when the class
 * loads, and one lazily created instance holds preference key names, a shared User and a limit.
 */
package zaltenex.com.mobileclass;

import com.velrono.data.server.entity.User;

public final class Const {

    public static final String termVersionSuffix = "&os=1&wechat_appid=YOUR_WECHAT_APP_ID&appid=YOUR_APP_ID&term_version=" + Edu24App.getAppVersionName();

    /**
     * The version code is part of the key, so each app version gets its own key; version code 12
     * gives NEED_UPDATE_VERSION12.
     */
    public final static String needUpdateVersionKey = "NEED_UPDATE_VERSION" + Edu24App.getAppVersionCode();

    public final String nicknameKey = "KEY_USER_INFO_NICKNAME";
    public final String userInfoKey = "KEY_USER_INFO";
    public final String firstStartKey = "KEY_FIRST_START";
    public final String pushKey = "KEY_PUSH";
    public final String downloadTypeKey = "DOWNLOAD_TYPE";
    public final String selectExamKey = "KEY_SELECT_EXAM";

    public User user = new User();
    public final int limit = 8000;

    //是否初始化班级
    public final String initCategoryKey = "IS_INIT_CATEGORY";

    // 是否显示过视频引导图
    public final String videoGuideShownKey = "is_ever_show_video_guide";

    private Const() {
    }

    private static Const instance;

    public static Const getInstance() {
        if(instance == null) {
            instance = new Const();
        }
        return instance;
    }
}
