/*
 * Starts the app: on creation it records the application context, builds the component from an
 * AppModule carrying the version name, device id, device info, user agent, client version and
 * model, then hands the component to DataApiFactory and starts the e-book SDK. The static version
 * helpers read package info through the stored context.
 */
package zaltenex.com.mobileclass;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velrono.data.DataApiFactory;
import com.zaltenex.android.ebookviewsdk.EBookSDKController;
import com.yy.android.educommon.app.CommonApp;
import com.yy.android.educommon.utils.DeviceUtils;

/**
 * The application: builds the data graph once and hands its objects to the singletons that the
 * screens and storage classes read.
 */
public class Edu24App extends CommonApp {

    public static Context appContext;

    /**
     * The exam category chosen last; read when a question is asked.
     */
    public int currentCategoryId;

    private ApiComponent apiComponent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before getAppVersionName, which reads the package info through this static.
        appContext = getApplicationContext();
        String versionName = getAppVersionName();
        String deviceModel = Build.MODEL == null ? "" : Build.MODEL;
        // With version "2.1", release "10" and model "MI 8", the user agent is "hqielts/2.1
        // (Android 10; MI 8)" and the client version is "android_2.1".
        apiComponent = DaggerApiComponent.builder()
                .appModule(new AppModule(this, versionName,
                        String.valueOf(DeviceUtils.getAndroidId(this)),
                        String.valueOf(DeviceUtils.getDeviceInfo(this)),
                        "hqielts/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + deviceModel + ")",
                        "android_" + versionName, deviceModel))
                .build();
        DataApiFactory.init(apiComponent);
        EBookSDKController.getInstance().init(this);
    }

    public ApiComponent getApiComponent() {
        return apiComponent;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing package or version name gives "", so the strings built in onCreate never
        // contain "null".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
