package zaltenex.com.mobileclass;

import android.net.Uri;
import android.text.TextUtils;

import com.velrono.data.server.entity.UdbToken;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.entity.UserInfo;
import com.velrono.data.util.UserStore;

import zaltenex.com.mobileclass.storage.PrefStore;

/**
 * The signed-in user. PrefStore keeps it across starts; UserStore holds the same object for the
 * data layer.
 */
public final class UserHelper {

    /**
     * The YY UDB token of the current login, cached by the screens that fetch it.
     */
    public static UdbToken udbToken;

    private static User currentUser;

    private UserHelper() {
    }

    public static User getCurrentUser() {
        if (currentUser == null) {
            currentUser = PrefStore.getInstance().getUser();
            UserStore.getInstance().setUser(currentUser);
        }
        return currentUser;
    }

    public static int getUserId() {
        return getCurrentUser().Id;
    }

    public static String getPassport() {
        return getCurrentUser().Passport;
    }

    /**
     * Makes the user current and stores it.
     */
    public static void saveUser(User user) {
        currentUser = user;
        PrefStore.getInstance().setUser(user);
        UserStore.getInstance().setUser(user);
    }

    /**
     * Drops the login: the default user takes its place.
     */
    public static void logout() {
        User user = new User();
        user.isDefault = true;
        user.isLogin = false;
        saveUser(user);
        udbToken = null;
        PrefStore.getInstance().setUserInfo(null);
        UserStore.getInstance().setUserInfo(null);
    }

    public static UserInfo getUserInfo() {
        return PrefStore.getInstance().getUserInfo();
    }

    public static void saveUserInfo(UserInfo userInfo) {
        PrefStore.getInstance().setUserInfo(userInfo);
        UserStore.getInstance().setUserInfo(userInfo);
    }

    /**
     * Whether a page may be given the passport: only a page on the app's own hosts, under
     * ".example". A shared link can point anywhere.
     */
    public static boolean isOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.endsWith(".example");
    }

    /**
     * A silent login needs the stored mobile number and secret of the last login.
     */
    public static boolean canAutoLogin() {
        User user = getCurrentUser();
        return !TextUtils.isEmpty(user.mob) && !TextUtils.isEmpty(user.sec);
    }
}
