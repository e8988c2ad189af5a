/*
 * Wraps a native media library and supplies it with Android context, paths and network facts.
 * initialize stores the Context, hands it to the native audio layer, starts a TaskQueue, resolves
 * the native library directory and a log directory, then starts the native library and keeps its
 * handle in mMediaInterfaceCtx; uninitialize tears these down in reverse and clears the handle and
 * Context so initialize can run again. Between the two calls, the address and signal queries read
 * the stored Context, and getChannelSession hands out one shared ChannelSession.
 */
package com.duowan.mobile.mediaproxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.duowan.mobile.media.TaskQueue;
import com.duowan.mobile.utils.NetworkUtils;
import com.duowan.mobile.utils.YLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class MediaInterface {
    /**
     * Log tag, plus numeric levels that logText maps onto YLog calls.
     */
    static final String TAG = "MediaLibrary";
    static final int kLogTrace = 0;
    static final int kLogDebug = 1;
    static final int kLogInfo = 2;
    static final int kLogWarning = 3;
    static final int kLogError = 4;
    static final int kLogAssert = 5;

    /**
     * Handle returned by InitMediaLibrary; zero or below means the native library is not running,
     * and initialize reports success only when it is positive.
     */
    private long mMediaInterfaceCtx = 0;
    private String mMedialibraryPath = null;
    /**
     * A non-null value marks this instance as initialized, which makes a second initialize a no-op
     * until uninitialize clears it.
     */
    private Context mContext = null;
    private ChannelSession mChannelSession = null;
    private TaskQueue mTaskQueue = null;
    private boolean mIsJoinAfterLeaving = false;


    /**
     * Only checks that the path exists, so an existing file would also pass; a null path is
     * rejected before any File is built.
     */
    private boolean isValidLibDir(String libDir) {
        boolean result = false;

        if (libDir == null) {
            return false;
        }

        File dir = new File(libDir);


        if (dir.exists()) {
            result = true;
        }

        return result;
    }

    /**
     * Tries the platform native library directory first and falls back to a "lib" folder beside
     * the app files directory. A found path gets a trailing separator, e.g. ".../lib" becomes
     * ".../lib/", so names can be appended directly; null means neither candidate exists.
     */
    private String GetLibraryPath() {
        String libDir = null;

        YLog.debug(this, "PLATFORM_VERSION = %d", Build.VERSION.SDK_INT);
        libDir = getNativeLibDir();
        if (!isValidLibDir(libDir)) {
            libDir = getGlobalLibDir();
            if (!isValidLibDir(libDir)) {
                libDir = null;
                YLog.error(this, "[call] Failed to find lib dir.");
            }
        }

        if (libDir != null && !libDir.endsWith(File.separator)) {
            libDir += File.separator;
        }

        return libDir;
    }


    /**
     * Reads ApplicationInfo.nativeLibraryDir through reflection; any failure, including a missing
     * package, missing field or null Context, is logged and yields null, which makes
     * GetLibraryPath use the fallback.
     */
    private String getNativeLibDir() {
        String nativeLibDir = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            Class appInfoClass = ApplicationInfo.class;
            Field nativeLibraryDir = appInfoClass.getField("nativeLibraryDir");
            ApplicationInfo obj = packageInfo.applicationInfo;
            nativeLibDir = (String) nativeLibraryDir.get(obj);
        } catch (Exception e) {


            YLog.error( this, "[call] Cant get field for native lib dir", e);
        }
        return nativeLibDir;
    }

    private String getGlobalLibDir() {
        String libDir = null;
        if (mContext == null) {
            return libDir;
        }

        // Builds the sibling "lib" folder of the files directory, e.g. /data/data/pkg/files gives
        // /data/data/pkg/lib.
        File dir = mContext.getFilesDir();
        if (dir != null) {
            String dirPath = dir.getAbsolutePath();
            try {
                dir = new File(dirPath);
                File parentDir = new File(dir.getParent(), "lib");
                libDir = parentDir.getAbsolutePath();
            } catch (Exception e) {
                YLog.error( this, "[call] Failed to new File in getGlobalLibDir.");
            }
        } else {
            YLog.error(this, "[call] in getGlobalLibDir dir for context is null");
        }

        return libDir;
    }




    public MediaInterface() {
    }

    private native long InitMediaLibrary(int apilevel, byte[] libdir, byte[] logdir);
    private native boolean NativeSetAndroidAudioDeviceObjects(Context context);
    private native int DeinitMediaLibrary();
    private native int HandleAppGotoBackground();
    private native int HandleAppBecomeForeground();


    /**
     * The queue and executor helpers only log, and drop the task, when no TaskQueue exists, i.e.
     * before initialize or after uninitialize.
     */
    private void putToQueue(long key, int type, int arg1, int arg2, int arg3) {
        if (mTaskQueue != null) {
            mTaskQueue.putToQueue(key, type, arg1, arg3, arg2);
        } else {
            YLog.info( this, "[call] failed to call MediaInterface.putToQueue");
        }
    }

    private void putToExecutor(long key, int type, int arg1, int arg2) {
        if (mTaskQueue != null) {
            mTaskQueue.putToExecutor(key, type, arg1, arg2);
        } else {
            YLog.info( this, "[call] failed to call MediaInterface.putToExecutor");
        }
    }

    private void cancelTask(long key) {
        if (mTaskQueue != null) {
            mTaskQueue.cancelTask(key);
        } else {
            YLog.info( this, "[call] failed to call MediaInterface.cancelTask");
        }
    }


    private int packAddress(byte[] addr) {
        int ipAddress = 0;

        for (int i = 0; i < 4; i++) {
            ipAddress = ipAddress << 8;

            ipAddress |= addr[i] & 0xFF;
        }
        return ipAddress;
    }

    /**
     * Both app lifecycle handlers forward straight to native code and ignore its return value.
     */
    public void handleAppForegroundEvent()
    {
        HandleAppBecomeForeground();
    }

    public void handleAppBackgroundEvent()
    {
        HandleAppGotoBackground();
    }

    /**
     * Returns -1 when no connectivity service is available and also when the active network is
     * mobile. Wi-Fi is used only when it is active and accessType is 1. In every other case the
     * method falls back to the first non-loopback address across all interfaces.
     */
    public synchronized int getLocalAddress(int accessType) {
        int result = -1;

        ConnectivityManager c = null;

        try {
            c = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c == null) {
            return result;
        }

        try {
            NetworkInfo n = c.getActiveNetworkInfo();

            if (n != null) {
                // access type 1 is Wi-Fi
                if (n.getType() == ConnectivityManager.TYPE_WIFI &&
                        accessType == 1) {
                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    result = wifiInfo.getIpAddress();
                } else {
                    if (n.getType() == ConnectivityManager.TYPE_MOBILE) {
                        YLog.error( this, "Not Support yet");
                        return -1;
                    }
                }
            }

            // The fallback scan runs when Wi-Fi was not used or reported 0; the inner break stops
            // at the first non-loopback address, and the outer break ends the scan once a positive
            // value was found.
            if (result <= 0) {
                for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
                    for (Enumeration enumIpAddr = ((NetworkInterface) e.nextElement()).getInetAddresses();
                         enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            result = packAddress(inetAddress.getAddress());
                            break;
                        }

                    }
                    if (result > 0) {
                        break;
                    }

                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Returns -1 unless Wi-Fi is the active network and accessType is 1; the RSSI is then bucketed
     * by calculateSignalLevel into 5 levels, 0 to 4.
     */
    public synchronized int getSignalLevel(int accessType)
    {
        int signalLevel = -1;
        ConnectivityManager c = null;

        try {
            c = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c == null) {
            return signalLevel;
        }

        try {
            NetworkInfo n = c.getActiveNetworkInfo();

            if (n != null) {
                // access type 1 is Wi-Fi
                if (n.getType() == ConnectivityManager.TYPE_WIFI &&
                        accessType == 1) {
                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                    YLog.debug(this, "getSignalLevel %d", signalLevel);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return signalLevel;
    }

    @SuppressLint("UseSparseArrays")
	public boolean initialize(Context context, byte[] logdir) {
        if (mContext != null) {
            YLog.info(this, "[call] mediainterface init mContext no null");
            return true;
        }

        mContext = context;

        NativeSetAndroidAudioDeviceObjects(mContext);

        YLog.debug(this, "InitTaskQueue");
        // The queue is started before the native library starts.
        mTaskQueue = new TaskQueue();
        mTaskQueue.startQueue();

        String libdir = GetLibraryPath();

        if (libdir == null) {
            YLog.info( this, "[call] Library path is null");
        } else {
            YLog.info(this, "[call] Library path: %s", libdir);
        }

        if (logdir == null) {
            // With no log directory given, logs go under external storage in yysdk/logs, passed as
            // bytes in the platform default charset.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (path != null) {
                path += "/yysdk/logs";
                tryInitMediaLibrary(Build.VERSION.SDK_INT, libdir, path.getBytes());
            } else {
                tryInitMediaLibrary(Build.VERSION.SDK_INT, libdir, null);
            }
        } else {
            tryInitMediaLibrary(Build.VERSION.SDK_INT, libdir, logdir);
        }

        // A failed start is only logged; mContext and the started TaskQueue stay in place, so a
        // later initialize returns true at once.
        if (mMediaInterfaceCtx <= 0) {
            YLog.error( this, "[call] Init media library failed.");
        }

        return (mMediaInterfaceCtx > 0);
    }

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. Both failure
     * paths leave the handle at 0, so initialize returns false.
     */
    public void tryInitMediaLibrary(final int apiLevel, final String libdir, final byte[] logdir) {
        try {
            if (libdir == null)
                mMediaInterfaceCtx = InitMediaLibrary(apiLevel, null, logdir);
            else
                mMediaInterfaceCtx = InitMediaLibrary(apiLevel, libdir.getBytes(), logdir);
        } catch (Exception e) {
            mMediaInterfaceCtx = 0;
            YLog.error(this, "[call] InitMediaLibrary throw exception, failed!");
        } catch (UnsatisfiedLinkError ex) {
            mMediaInterfaceCtx = 0;
            YLog.error(this, "[call] InitMediaLibrary throw UnsatisfiedLinkError, failed!");
        }
    }

    /**
     * Creates the session on first call only; later calls return the same instance and ignore
     * their handler and networkType.
     */
    public ChannelSession getChannelSession(Handler handler, int networkType) {
        if (null == mChannelSession) {
            mChannelSession = new ChannelSession(handler, networkType);
        }
        return mChannelSession;
    }

    /**
     * Releases the given session if it is the one this interface created, so the next
     * getChannelSession creates a new one. The callback is cleared first, as in uninitialize.
     */
    public void destroyChannelSession(ChannelSession session) {
        if (session != null && session == mChannelSession) {
            mChannelSession.setChannelSessionCallback(null);
            mChannelSession.release();
            mChannelSession = null;
        }
    }

    /**
     * Set by MediaVideoImp before a leave that is followed at once by a join (a subchannel
     * change), so the leave is known not to end the channel.
     */
    public void setIsJoinAfterLeaving(boolean joinAfterLeaving) {
        mIsJoinAfterLeaving = joinAfterLeaving;
    }

    /**
     * The queue and session are released before DeinitMediaLibrary, and the native audio objects
     * are cleared after it. The handle and Context are reset even when deinit fails; true means
     * the native call returned exactly 0.
     */
    public boolean uninitialize() {

        int ret = -1;
        
        if (mTaskQueue != null) {
            mTaskQueue.release();
            mTaskQueue = null;
        }

        if (mChannelSession != null) {
            mChannelSession.setChannelSessionCallback(null);
            mChannelSession.release();
            mChannelSession = null;
        }

        ret = DeinitMediaLibrary();

        NativeSetAndroidAudioDeviceObjects(null);

        if (ret < 0) {
            YLog.error( this, "[call] Deinit media library failed.");
        }

        mMediaInterfaceCtx = 0;
        mContext = null;

        return (ret == 0);
    }



    private int getNetworkType() {
        return NetworkUtils.getMyNetworkType(mContext);
    }

    /**
     * Maps native log levels onto YLog; assert is logged as an error, and unknown levels are
     * dropped silently.
     */
    private void logText(int level, int module, String text) {
        switch (level) {
            case kLogTrace:
                YLog.verbose(TAG, "[module:%d] V: %s", module, text);
                break;
            case kLogDebug:
                YLog.debug(TAG, "[module:%d] D: %s", module, text);
                break;
            case kLogInfo:
                YLog.info(TAG, "[module:%d] I: %s", module, text);
                break;
            case kLogWarning:
                YLog.warn(TAG, "[module:%d] W: %s", module, text);
                break;
            case kLogError:
            case kLogAssert:
                YLog.error(TAG, "[module:%d] E: %s", module, text);
                break;
            default:
                break;
        }
    }

}
