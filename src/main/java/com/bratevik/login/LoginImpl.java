/*
 * Implements ILogin for the login module. onEvent passes module-0 events to LoginEventHandler,
 * which calls back sendEvent to hand each decoded event to the watchers under this object's lock.
 * Outgoing requests, including the device and app profile built by systemInit, go through
 * sendRequest to ProtoMgrImpl. Time sync and token lookups delegate to UAuth.
 */
package com.bratevik.login;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.duowan.mobile.uauth.UAuth;
import com.duowan.mobile.utils.LogToES;
import com.duowan.mobile.utils.YLog;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.base.YYSdkService;
import com.bratevik.outlet.ILogin;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Keeps the watcher list, hands module-0 events to LoginEventHandler, and sends requests through
 * ProtoMgrImpl.
 */
public class LoginImpl implements ILogin {
    /**
     * Guarded by the lock on this in watch, revoke and sendEvent. watch keeps it free of
     * duplicates.
     */
    ArrayList<IWatcher> mWatchers = new ArrayList<IWatcher>();
    LoginEventHandler mEvtHandler;
    ProtoMgrImpl mProtoMgr;

    public LoginImpl(ProtoMgrImpl protoMgr) {
        mEvtHandler = new LoginEventHandler(this);
        mProtoMgr = protoMgr;
    }

    @Override
    public int sendRequest(ProtoReq req) {
        // Returns -1 for a null request or a missing ProtoMgrImpl; otherwise returns whatever
        // ProtoMgrImpl.sendRequest returns.
        if (req == null || mProtoMgr == null) {
            return -1;
        }
        return mProtoMgr.sendRequest(req);
    }

    @Override
    public void synServerTime(int timestamp) {
        UAuth.synServerTime(timestamp);
    }

    @Override
    public byte[] getPasswdSha1(String passwd) {
        MessageDigest digest;

        byte sha1str[] = null;

        try {

            digest = MessageDigest.getInstance("sha-1");
            // getBytes uses the platform default charset. A null passwd throws
            // NullPointerException here, because only NoSuchAlgorithmException is caught.
            int length = passwd.getBytes().length;
            byte[] src = passwd.getBytes();

            // For an empty password, update is skipped and digest() still returns the SHA-1 of
            // empty input.
            if (length > 0) {
                digest.update(src, 0, length);
            }

            byte[] sh1 = digest.digest();

            String hextable = "0123456789abcdef";
            int tablelen = hextable.length();
            byte[] hexbytes = new byte[tablelen];
            hexbytes = hextable.getBytes();

            // Each digest byte becomes two hex characters, so a 20-byte SHA-1 gives 40 bytes.
            sha1str = new byte[sh1.length * 2];

            // lowercase hex encoding of the digest, as ASCII bytes
            for (int i = 0; i < sh1.length; i++) {
                // Masking with 0xf0 before the shift stops sign extension. For example, byte 0xA3
                // (-93) masks to 0xA0, shifts to 10 and gives 'a'. Its low nibble 3 gives '3'.
                sha1str[2 * i] = hexbytes[(sh1[i] & 0xf0) >> 4];
                sha1str[2 * i + 1] = hexbytes[sh1[i] & 0xf];
            }

        } catch (NoSuchAlgorithmException e) {
            YLog.error("YYSDK", "kelvin getPasswdSha1 exception");
            e.printStackTrace();
        }

        // null is returned only when SHA-1 is unavailable.
        return sha1str;
    }

    public void systemInit() {
        // 收集手机doodle信息
        TelephonyManager phoneMgr = (TelephonyManager) mProtoMgr.getAppContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        // On Android these Configuration fields are 0 when the code is undefined, as on a device
        // with no SIM.
        int mcc = mProtoMgr.getAppContext().getResources().getConfiguration().mcc;
        int mnc = mProtoMgr.getAppContext().getResources().getConfiguration().mnc;
        LoginRequest.SystemInfoSetReq sysInfoSetReq = new LoginRequest.SystemInfoSetReq(
                (byte) 0,
                YYSdkService.getNetType(mProtoMgr.getAppContext()));

        sysInfoSetReq.mTelNetType = YYSdkService.getTelephoneNetType(mProtoMgr.getAppContext());

        sysInfoSetReq.mnc = mnc;
        sysInfoSetReq.mcc = mcc;
        sysInfoSetReq.terminalType = mProtoMgr.getTerminalType();
        sysInfoSetReq.appname = mProtoMgr.getAppName();
        sysInfoSetReq.appVer = mProtoMgr.getAppVer();
        sysInfoSetReq.logFilePath = mProtoMgr.getLogFilePath();
        sysInfoSetReq.mAppKey = mProtoMgr.getAppKey();
        sysInfoSetReq.lcid = Locale.getDefault().getISO3Language();

        // A null device id leaves imei at the value the request's constructor gave it.
        String deviceId = phoneMgr.getDeviceId();

        if (deviceId != null) {
            sysInfoSetReq.imei = deviceId;
        }

        String macAddress = null;

        try {
            WifiManager wifiManager = (WifiManager) mProtoMgr.getAppContext().getSystemService(
                    Context.WIFI_SERVICE);

            if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
                macAddress = wifiManager.getConnectionInfo().getMacAddress();

                sysInfoSetReq.mWiFiSSid = wifiManager.getConnectionInfo().getSSID().getBytes();
            }

        } catch (Exception expc) {
            // Any exception while reading Wi-Fi info leaves macaddr as an empty string. A null
            // connection info leaves both macaddr and mWiFiSSid unset.
            macAddress = "";
        }

        if (macAddress != null) {
            sysInfoSetReq.macaddr = macAddress;
        }

        String phoneModel = android.os.Build.MODEL; // 手机型号

        if (phoneModel != null) {
            sysInfoSetReq.mphoneModel = phoneModel;
        }

        String systemVer = android.os.Build.VERSION.RELEASE; // android系统版本号

        if (systemVer != null) {
            sysInfoSetReq.mSystemVer = systemVer;
        }

        // The fallback applies only when ProtoMgrImpl gives no log path. It is the external
        // storage path joined directly to LogToES's path, stored as bytes.
        if (sysInfoSetReq.logFilePath == null) {
            File sdcard = Environment.getExternalStorageDirectory();

            String sdcardDir = sdcard.getAbsolutePath();
            String logPath;

            logPath = LogToES.getLogFilePath();

            if (sdcardDir != null && logPath != null) {
                sysInfoSetReq.logFilePath = (sdcardDir + logPath).getBytes();
            }
        }

        SparseArray<byte[]> type2Icon = mProtoMgr.getType2Icon();

        // The entries are copied by index with keyAt, so the request map gets every icon keyed the
        // same way as the source.
        for (int i = 0; i < type2Icon.size(); i++) {
            int key = type2Icon.keyAt(i);

            sysInfoSetReq.mType2Icon.put(key, type2Icon.get(key));
        }

        YLog.info("YYSDK", "systemInit"
                + "  DeviceId(IMEI)= " + sysInfoSetReq.imei
                + " IMSI MCC (Mobile Country Code)= " + sysInfoSetReq.mcc
                + " IMSI MNC (Mobile Network Code)= " + sysInfoSetReq.mnc
                + " terminalType=" + sysInfoSetReq.terminalType
                + " phone model= " + sysInfoSetReq.mphoneModel
                + " phone system ver=" + sysInfoSetReq.mSystemVer
                + " logFilePath=" + (sysInfoSetReq.logFilePath == null ? "null" : new String(
                        sysInfoSetReq.logFilePath))
                + " mWifiSSid="
                + (sysInfoSetReq.mWiFiSSid == null ? "null" : new String(
                        sysInfoSetReq.mWiFiSSid)));

        // The result code from sendRequest is not checked.
        sendRequest(sysInfoSetReq);
    }

    @Override
    public void watch(IWatcher watcher) {
        // The outer check skips taking the lock for a null watcher. Adding a watcher already in
        // the list does nothing.
        if (watcher != null) {
            synchronized (this) {
                if (watcher != null && !mWatchers.contains(watcher)) {
                    YLog.info("LoginImp", "watch");
                    mWatchers.add(watcher);
                }
            }
        }
    }

    @Override
    public void revoke(IWatcher watcher) {
        synchronized (this) {
            // Revoking a null or unregistered watcher does nothing.
            if (watcher != null && mWatchers.contains(watcher)) {
                mWatchers.remove(watcher);
            }
        }
    }

    public void onEvent(int modType, int evtType, byte[] buf) {
        // Events for any module other than 0 are dropped here.
        if (modType == 0)
            mEvtHandler.onEvent(modType, evtType, buf);
    }

    public void sendEvent(ProtoEvent evt) {
        if (evt != null) {
            // Watchers run while the lock is held, so watch and revoke on other threads wait for
            // delivery to finish. A watcher that calls watch or revoke from onEvent changes the
            // list, not the copy being iterated.
            synchronized (this) {
                Iterator<IWatcher> itr = new ArrayList<IWatcher>(mWatchers).iterator();

                while (itr.hasNext()) {
                    IWatcher watcher = itr.next();

                    watcher.onEvent(evt);
                }
            }
        }
    }

    @Override
    public byte[] getToken() {
        return UAuth.getTokenB("linkd");
    }
}
