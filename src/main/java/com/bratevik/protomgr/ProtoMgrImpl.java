/*
 * Runs the SDK's lifecycle and routes traffic between Java modules and the JNI layer. init stores
 * app details, initsdk starts the native side and the signal buffer pool, then initModule sets up
 * the modules, starts the background service and sends a login. Modules send through sendRequest,
 * which marshals each request into a pooled buffer and passes the bytes to native code. Native
 * events return through onEvent and are routed by module type. mStartSdk and mInited gate sending,
 * and deInit undoes init and drops every module reference. A private SharedPreferences file caches
 * LBS data and client config as Base64 strings.
 */
package com.bratevik.protomgr;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.SparseArray;

import com.duowan.mobile.utils.YLog;
import com.dw.android.itna.DwItna;
import com.norletix.video.MediaVideoImp;
import com.bratevik.base.IYYAPICallback;
import com.bratevik.base.MshBuffer;
import com.bratevik.base.ProtoReq;
import com.bratevik.base.YYSdkService;
import com.bratevik.jni.YYSdk;
import com.bratevik.login.LoginAccountInfo;
import com.bratevik.login.LoginImpl;
import com.bratevik.misc.ConfigLoader;
import com.bratevik.outlet.ILogin;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.ISession;
import com.bratevik.outlet.ISvc;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.outlet.SDKParam;
import com.bratevik.report.ReportImpl;
import com.bratevik.sess.SessionImpl;
import com.bratevik.svc.SvcImpl;

public class ProtoMgrImpl implements IYYAPICallback, IProtoMgr {
	private YYSdk mSdkJni;
	
	// 各个模块
	private SessionImpl mSess = null;
	
	private LoginImpl mLogin = null;
	private SvcImpl mSvc = null;
	private ReportImpl mReport = null;
	private MediaVideoImp mMedia = null;

	// 应用程序信息
	private SDKParam.AppInfo mAppInfo = null;
    private byte[] mAppName;
    private byte[] mAppVer; //程序的版本号
	private int mVerInt;//版本规则
	private byte[] mLogFilePath = null;
	/**
	 * Static, so it is shared by every instance. init sets it, and the service start and stop, the
	 * network helpers and getAntiRes all read it.
	 */
	private static Context mContext = null;

	/**
	 * Set true only after the JNI init succeeds, and cleared by deInit. While it is false,
	 * sendRequest tries init again.
	 */
	private boolean mInited = false;
	/**
	 * Set at the start of every init call, even one that later fails, and cleared first in deInit.
	 * While it is false, sendRequest returns 255.
	 */
	private boolean mStartSdk = false;
	private long mTerminalType = 0;
	
	private byte[] mAppKey = null;
	
	private int signalLocalPort = 0;
	
    /**
     * Filled by setType2Icon and handed out live by getType2Icon and buildAppInfo, not as a copy.
     */
    private SparseArray<byte[]> mType2Icon = new SparseArray<byte[]>();
    
    /**
     * Created in initsdk, so the cache methods below depend on initsdk having run.
     */
    private SharedPreferences mLbsCache;
    
	public ProtoMgrImpl() {
		mInited = false;

		mAppInfo = new SDKParam.AppInfo();
	}
    
	/**
	 * Copies the current field values into mAppInfo, so it must run after the setters.
	 * sendRequest's lazy init passes this object back into init.
	 */
	private void buildAppInfo(){
		mAppInfo.appname = mAppName;
		mAppInfo.appVer = mAppVer;
		mAppInfo.verInt = mVerInt;
		mAppInfo.logPath = mLogFilePath;
		mAppInfo.terminalType = mTerminalType;
        mAppInfo.type2Icon = mType2Icon;
	}
	
	/**
	 * Each config line is split on ':' as name, host and port. A name containing "signal" sets
	 * mode 1 and one containing "svc" sets mode 2. For example, "svc:h:p" calls configSignalAp(2,
	 * "h", "p").
	 */
	private void configDbgInfo() {
		String cfgStr = ConfigLoader.readConfig();
		
		// When there is no config, no debug request is sent at all.
		if (cfgStr.equals(""))
			return;
		
		LoginRequest.ConfigDbgAPReq req = new LoginRequest.ConfigDbgAPReq();
		String[] cfgItemLines = cfgStr.split("\n");
		String[] cfgParts = null;
		for (String item : cfgItemLines) {
			cfgParts = item.split(":");
			if (cfgParts[0].contains("signal")) {
				req.configSignalAp((byte)1, cfgParts[1].getBytes(), cfgParts[2].getBytes());
			}
			if (cfgParts[0].contains("svc")) {
				req.configSignalAp((byte)2, cfgParts[1].getBytes(), cfgParts[2].getBytes());
			}
		}
		
		YLog.info("YYSDK", "send ConfigDbgAPReq mode "+req.mDbgMode+" signal ip "+new String(req.mSignalApIp)+"signal port "+new String(req.mSignalApPort)+
				" svc ip "+new String(req.mSvcApIp)+"svc port "+new String(req.mSvcApPort));
		getLogin().sendRequest(req);

	}
	
	/**
	 * Media is initialised before the service starts. systemInit runs before the debug config and
	 * the login request, so both are sent after the login module's setup.
	 */
	private void initModule(SDKParam.AppInfo appInfo, SDKParam.LoginInfo logInfo) {
		mLogin = (LoginImpl) getLogin();
		
		getSess();
		getMedia();
		mMedia.init(mContext);

		Intent intent = new Intent(mContext,YYSdkService.class);
		mContext.startService(intent);

		mLogin.systemInit();
		
		configDbgInfo();
		
		// With no login info, the login request uses an empty account and an empty password.
		if (logInfo == null) {
			YLog.info("YYSDK", "ProtoMgrImpl::initModule: anonymous login");
			LoginRequest.LoginReqLogin loginRequest = new LoginRequest.LoginReqLogin(
					"", "");
			getLogin().sendRequest(loginRequest);
		} else {
			YLog.info("YYSDK", "ProtoMgrImpl::initModule: account login: account:" + logInfo.account);
			
			LoginRequest.LoginReqLogin loginRequest = new LoginRequest.LoginReqLogin(
					logInfo.account, logInfo.passwd);
			loginRequest.setLoginType(logInfo.loginType);

			// Copies each login property by its key. For example, props {5: "x"} gives setProps(5,
			// "x").
			if(logInfo.props.size()>0){
				for(int i = 0; i<logInfo.props.size();i++){
					int key = logInfo.props.keyAt(i);
					loginRequest.setProps(key, logInfo.props.get(key));
				}
			}
			getLogin().sendRequest(loginRequest);
		}
		
	}
	/**
	 * Returns false if init has not set mStartSdk or if the native init fails. In both cases
	 * mInited stays false, so a later sendRequest tries again. The buffer pool is allocated and
	 * the local port read only after native init succeeds.
	 */
	private boolean initsdk(Context context) {
		if (!mStartSdk) {
			YLog.info("YYSDK", "ProtoMgrImpl::initsdk: sdk has been not started");
			return false;
		}
		//lbs dyn
        mLbsCache = context.getSharedPreferences("lbscache", Context.MODE_PRIVATE); 

        //获取各个模块的对象
		mLogin = (LoginImpl) getLogin();
		mSess = (SessionImpl) getSess();
		mReport = getReport();
		mSvc = (SvcImpl) getSvc();
		mMedia = (MediaVideoImp) getMedia();
		
		// init sdk
		mSdkJni = new YYSdk(this);
		if (mSdkJni != null) {
			mSdkJni.init();
		}

		if (!mSdkJni.isInit()) {
			YLog.info("YYSDK", "ProtoMgrImpl::initsdk: init jni failed");
			return false;
		}

		SignalByteBufferPool.alloc();
		
		mInited = true;

		signalLocalPort = YYSdk.getLocalSockPort();

		YLog.info("YYSDK", "ProtoMgrImpl::initsdk: init successfully");
		return true;
	}

	/**
	 * Once inited, a later call returns early. This overload leaves out the icon map, the app key
	 * and the log level. The login info is stored in LoginAccountInfo so that sendRequest's lazy
	 * init can reuse it.
	 */
	public synchronized void init(Context context, byte[] appname, byte[] appVer, int verInt, byte[] logFilePath, long terminalType, SDKParam.LoginInfo info) {
		mStartSdk = true;
		
		if (mInited) {
			YLog.info("YYSDK", "ProtoMgrImp::init: with appname, system has been inited");
			return;
		}
		setAppName(appname);
		setAppVer(appVer);
		setVerInt(verInt);
		setTerminalType(terminalType);
		setLogFilePath(logFilePath);
		buildAppInfo();
		LoginAccountInfo.getInstance().setLoginInfo(info);
		mContext = context;
		if (!initsdk(context)) {
			YLog.info("YYSDK", "ProtoMgrImp::init: with appname, init sdk failed");
		} else {
			initModule(mAppInfo, info);
			YLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, appname: appname:"+new String(appname)+ ", appVer:"+ new String(appVer) +", verInt:"+ verInt);
		}
	}

	/**
	 * Like the other overload, but it also copies type2Icon and appKey and applies
	 * appInfo.logLevel before the SDK starts.
	 */
	public synchronized void init(Context context, SDKParam.AppInfo appInfo, SDKParam.LoginInfo logInfo) {
		mStartSdk = true;
		if (mInited) {
			YLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, system has been inited");
			return;
		}
		
		setAppName(appInfo.appname);
		setAppVer(appInfo.appVer);
		setVerInt(appInfo.verInt);
		setType2Icon(appInfo.type2Icon);
		setTerminalType(appInfo.terminalType);
		setLogFilePath(appInfo.logPath);
		setAppKey(appInfo.appKey);
		buildAppInfo();
		LoginAccountInfo.getInstance().setLoginInfo(logInfo);
		mContext = context;
		YLog.setLogLevel(appInfo.logLevel);
		if (!initsdk(context)) {
			YLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, init sdk failed");
		} else {
			initModule(mAppInfo, logInfo);
			YLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, successfully: appname:"+new String(appInfo.appname)+", appVer:"+ new String(appInfo.appVer) + ", verInt:"+ appInfo.verInt);
		}
	}
	
	@TargetApi(9)
	@Override
	public void cacheLbsIp(int resType, byte[] data) {
		// The key is the decimal resType, so resType 3 is stored under "3".
		String key = ""+resType;
		String value = Base64.encodeToString(data, Base64.DEFAULT);

		// On API 9 and later, apply writes to disk asynchronously. commit writes synchronously.
		if (Build.VERSION.SDK_INT >= 9) {
			YLog.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
			mLbsCache.edit().putString(key, value).apply();
		} else { 
			YLog.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
			mLbsCache.edit().putString(key, value).commit();
		}
	}
	
	@Override
	public byte[] getLbsIp(int resType) {
		YLog.info("YYSDK", "getLbsIp appId="+resType);
		String key = ""+resType;
		// A missing key decodes the empty default, which gives an empty array.
		return Base64.decode(mLbsCache.getString(key, ""), Base64.DEFAULT);
	}
	
	@TargetApi(9)
    @Override
    public void cacheDynDefLbs(byte[] data) {
        // Stored under a fixed key in the same preferences file as the per-type LBS entries.
        String value = Base64.encodeToString(data, Base64.DEFAULT);
        
        if (Build.VERSION.SDK_INT >= 9) {
            YLog.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            mLbsCache.edit().putString("lbsDynDefaultLbs", value).apply();
        } else {
            YLog.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            mLbsCache.edit().putString("lbsDynDefaultLbs", value).commit();
        }
    }
    
    @Override
    public byte[] getDynDefLbs() {
        // Returns an empty array if nothing has been cached yet.
        byte[] res = Base64.decode(mLbsCache.getString("lbsDynDefaultLbs", ""), Base64.DEFAULT);
        YLog.info("YYSDK", "getDynDefLbs data size=" + res.length);
        return res;
    }

    /**
     * @param context
     * @return true if the application is debuggable, otherwise false
     */

    public static boolean isDebugMode(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            YLog.error("isDebugMode", "error!!");
            e.printStackTrace();
        }
        // If the package lookup failed, info stays null and the result is false.
        boolean isDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
        YLog.info("Utils", "isDebugMode debuggable: " + isDebug);
        return isDebug;
    }

	/**
	 * Entries with null values are skipped, and existing entries are never removed, so repeated
	 * calls merge into mType2Icon.
	 */
	private void setType2Icon(SparseArray<byte[]> type2Icon) {
        for (int i=0; i<type2Icon.size(); i++) {
            int key = type2Icon.keyAt(i);
            if (type2Icon.get(key) != null) {
                mType2Icon.put(key, type2Icon.get(key));
            }
        }
		
	}

	@TargetApi(9)
	@Override
	public void cacheCliConfig(byte[] data) {
		// Stored under "clientConfig" in the same preferences file, with the same rule of apply or
		// commit by API level.
		String value = Base64.encodeToString(data, Base64.DEFAULT);
		if (Build.VERSION.SDK_INT >= 9) {
			YLog.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
			mLbsCache.edit().putString("clientConfig", value).apply();
		} else { 
			YLog.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
			mLbsCache.edit().putString("clientConfig", value).commit();
		}
	}

	@Override
	public byte[] getCliConfig() {
		return Base64.decode(mLbsCache.getString("clientConfig", ""), Base64.DEFAULT);
	}
	public byte[] getAppKey() {
		return mAppKey;
	}

	public int getSignalLocalPort() {
		return signalLocalPort;
	}

	/**
	 * Created on first call and reused until deInit clears it. The same pattern applies to the
	 * session, svc and media getters below.
	 */
	public ReportImpl getReport() {
		if (mReport == null) {
			mReport = new ReportImpl(this);
		}
		
		return mReport;
	}

	// 获取各个模块对象的引用，如果不存在，则创建一个。
	public ISession getSess() {
		if (mSess == null) {
			mSess = new SessionImpl(this);
		}
		return mSess;
	}

	/**
	 * The only module getter that locks this. deInit, synServerTime and getToken use the same
	 * lock.
	 */
	public ILogin getLogin() {
		synchronized (this) {
			if (mLogin == null) {
				mLogin = new LoginImpl(this);
			}
			return mLogin;
		}
	}

	public ISvc getSvc() {
		if (mSvc == null) {
			mSvc = new SvcImpl(this);
		}
		return mSvc;
	}

	public IMediaVideo getMedia() {
		if (mMedia == null) {
			mMedia = new MediaVideoImp(this);
		}
		return mMedia;
	}

	public Boolean loadMod(int modType) {
		return false;
	}

    public Context getAppContext() {
        return mContext;
    }

    /**
	 * send req to jni
	 */
	public int sendRequest(ProtoReq req) {
		// Return codes: 255 means not started or init failed, -1 means a null request, module
		// 10001 or request type -1, and 2 means marshalling threw. Any other value is the native
		// result.
		if (!mStartSdk) {
			return 255;
		}
		
		if (req == null) {
			return -1;
		}
		
		if (req.modType() == 10001 || req.reqType() == -1) {
			return -1;
		}
		
		// Lazily retries init with the stored app info and login info. init's own mInited check
		// makes this a no-op once it has succeeded.
		if (!mInited) {
			init(mContext, mAppInfo, LoginAccountInfo.getInstance().getLoginInfo());
		}
		
		if (!mInited) {
			return 255;
		}
		byte[] data;
		try {
			// Marshals into a buffer with a capacity of 4096 drawn from the signal pool. The
			// buffer is freed once the bytes are produced.
			MshBuffer dstBuffer = new MshBuffer(4096, SignalByteBufferPool.get());
			data = req.HPmarshall(dstBuffer);
			dstBuffer.freeBuffer();
		} catch (Exception e) {
			YLog.info("yysdk", "=====exception e="+e.toString() + " reqType=" + req.reqType() +" modtype="+req.modType());
			return 2;            			
		}
		
		return YYSdk.sendRequest(req.modType(), req.reqType(), data);
	}
	
	@Override
	public void onEvent(int modType, int eventType, byte[] data) {
		// Module types 0, 1, 3 and 4 go to login, session, report and svc. Any other type, or a
		// module not yet created, leaves the event undelivered.
		if (modType == 10001) {
			// events of module 10001 are not dispatched
		} else if (mLogin != null && modType == 0) {
			mLogin.onEvent(modType, eventType, data);
		} else if (mSess != null && modType == 1) {
			mSess.onEvent(modType, eventType, data);
		} else if (mReport != null && modType == 3) {
			mReport.onEvent(modType, eventType, data);
		} else if (mSvc != null && modType == 4) {
			mSvc.onEvent(modType, eventType, data);
		}
	}

	public void deInit() {
		// Cleared first so that sendRequest returns 255 during and after teardown instead of
		// lazily re-initialising.
		mStartSdk = false;
		if (!mInited) {
			YLog.info("YYSDK", "deInit error, ProtoSDKMgrImpl is not initialized!!");
			return;
		}
		
		mInited = false;

		Intent intent = new Intent(mContext,YYSdkService.class);
		// Teardown order: stop the service, deinit media, shut down native code, release the
		// buffer pool, then drop module references under the lock.
		mContext.stopService(intent);
		
		mMedia.deInit();
		
		YYSdk.DeInitSDK();
		
		SignalByteBufferPool.release();
		
		synchronized (this) {
			YLog.info("YYSDK", "ProtoMgrImpl jni deInit");
			mLogin = null;
			mSess = null;
			mMedia = null;
			mReport = null;
			mSvc = null;
			mSdkJni = null;
		}
		
		YLog.info("YYSDK", "protoMgrImp deinit success");
	}
	
	@Override
	public void synServerTime(int serverTime) {
		synchronized (this) {
			if (mLogin != null) {
				mLogin.synServerTime(serverTime);
			}
		}
	}
	
	@Override
	public byte[] getToken() {
		synchronized (this) {
			// Returns an empty byte array when no login module exists, for example after deInit.
			return (mLogin != null) ? mLogin.getToken() : "".getBytes();
		}
	}
	
	@Override
	public void updateNetInfo() {
		YYSdkService.updateNetInfo(mContext);
	}
	
	@Override
	public int getISPType() {
		return YYSdkService.getISPType(mContext);
	}
	
	@Override
	public byte[] getAntiRes(byte[] key, int len) {
		// Passes mAppName as a string, so init must have set the app name first.
		return DwItna.exec(mContext, key, new String(mAppName), len);
	}

	/**
	 * Null or empty input leaves the previous name. Otherwise a copy is stored, so later changes
	 * to the caller's array do not affect it. The other byte-array setters follow the same rule.
	 */
	void setAppName(byte[] name) {
        if (name != null && name.length >0) {
            int len = name.length;
            byte[] newName = new byte[len];
            System.arraycopy(name, 0, newName, 0, len);
            mAppName = newName;
        }
	}
	
	public byte[] getAppName() {
		return mAppName;
	}
	
	public void setAppKey(byte[] key) {
		int len;
		if (key != null && key.length > 0) {
			len = key.length;
			byte[] newKey = new byte[len];
			System.arraycopy(key, 0, newKey, 0, len);
			mAppKey = newKey;
		}
	}

	void setAppVer(byte[] version) {
        if (version != null && version.length > 0) {
            int len = version.length;
            byte[] newVersion = new byte[len];
            System.arraycopy(version, 0, newVersion, 0, len);
            mAppVer = newVersion;
        }
	}

	public byte[] getAppVer() {
		return mAppVer;
	}

	void setLogFilePath(byte[] path) {
        if (path != null && path.length > 0) {
            int len = path.length;
            byte[] newPath = new byte[len];
            System.arraycopy(path, 0, newPath, 0, len);
            mLogFilePath = newPath;
        }
	}
	
	public byte[] getLogFilePath() {
		return mLogFilePath;
	}
	
	void setTerminalType(long terminalType) {
		mTerminalType = terminalType;
	}

	public long getTerminalType() {
		return mTerminalType;
	}
	
	public SparseArray<byte[]> getType2Icon() {
	    return mType2Icon;
	}
	
	private void setVerInt(int versionInt) {
		mVerInt = versionInt;
	}
	
	public int getVerInt() {
		return mVerInt;
	}
}
