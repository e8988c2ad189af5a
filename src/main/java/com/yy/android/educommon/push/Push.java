/*
 * Keeps one process-wide MQTT push connection and forwards its events to a single listener. init
 * stores the device, app and server settings, then starts a background thread that creates the
 * client under a lock on the instance and connects it. connect rebuilds the shared mqttContext
 * from those stored settings each time, so its fields always reflect the latest values. The
 * callback reconnects or disconnects when the link drops, and passes errors and decoded messages
 * to the weakly held listener. subscribe and subscribeDefault only act once the client exists, so
 * they need init to have run first.
 */
package com.yy.android.educommon.push;

import android.content.Context;

import com.ibm.mqtt.ILogger;
import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttContext;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.NetworkUtil;

import java.lang.ref.WeakReference;

public class Push {
    final static String TAG = Push.class.getSimpleName();
    private String appVersion;
    /**
     * Set once, by the background thread in connectInBackground, and left null if creation throws;
     * volatile so other threads see it once set, and every public method checks it for null.
     */
    volatile IMqttClient client;
    /**
     * Created lazily by connect and then reused; each connect overwrites its fields from the
     * stored values, so a setPushId call only reaches the server on the next connect.
     */
    MqttContext mqttContext;
    String workPath;
    private String deviceId;
    private String appId;
    private long pushId;
    private byte platform;
    /**
     * Weak so this singleton does not keep the listener alive; every callback checks both the
     * reference and its referent for null before calling it.
     */
    WeakReference<OnPushListener> listenerRef;

    String serverUri;

    Context context;
    boolean debug = false;

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first loaded, on the first
     * getInstance call, and JVM class initialization runs that creation once even with concurrent
     * callers.
     */
    public static Push getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static final class SingletonHolder {
        static final Push INSTANCE = new Push();
    }

    Push() {

    }

    MqttSimpleCallback callback = new MqttSimpleCallback() {
        // connection lost: reconnect when the network is up, otherwise disconnect
        @Override
        public void connectionLost() throws Exception {
            // Reconnects on the callback's own thread with the same 60 value connect uses; if
            // connect throws, the exception leaves connectionLost before the listener below is
            // notified.
            if (NetworkUtil.isNetworkAvailable(context)) {
                client.connect(mqttContext, (short) 60);
            } else {
                disconnect();
            }

            if (listenerRef != null) {
                OnPushListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onConnectionLost();
                }
            }
        }

        // error reported by the client
        @Override
        public void onError(int i, String s) {
            YLog.error(TAG, "Push onError : " + s);
            if (listenerRef != null) {
                OnPushListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onError(s);
                }
            }
        }

        // message arrived on a topic
        @Override
        public void publishArrived(String topic, byte[] bytes, int i, boolean b) throws Exception {
            // new String(bytes) decodes with the platform default charset, once for the log line
            // and again for the listener.
            YLog.info(TAG, "Topic: " + topic + " Message: " + new String(bytes));
            if (listenerRef != null) {
                OnPushListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onMessage(topic, new String(bytes));
                }
            }
        }
    };

    /**
     * Moves client creation and the first connect off the caller's thread. The lock on the Push
     * instance plus the null check let at most one client be created, even if init is called
     * repeatedly; once a client exists, later runs do nothing.
     */
    private void connectInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (Push.this) {
                if (client == null) {
                    try {
                        client = MqttClient.create(serverUri, workPath, callback);
                        if (debug) {
                            client.setLogger(new ILogger() {
                                @Override
                                public void log(int i, String s) {
                                    YLog.debug(this, "%s: %s ", TAG, s);
                                }
                            });
                        }
                    } catch (MqttException e) {
                        if (debug)
                            YLog.logException(this, e);
                    }
                    // Runs even when create threw; connect then only fills mqttContext because
                    // client is still null, and a later init tries creation again.
                    connect();
                }
                }
            }
        }).start();
    }

    /**
     * Only stores the id; mqttContext takes it on the next connect, while subscribe and
     * subscribeDefault read it directly.
     */
    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    /**
     * Returns at once while the client is created asynchronously, so subscribe calls made right
     * after this usually do nothing until the connection is up.
     */
    public void init(Context context, String workPath, long pushId, String deviceId, String appId, byte platform, String appVersion, String serverUri, boolean debug) {
        this.context = context;
        this.workPath = workPath;
        this.pushId = pushId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.platform = platform;
        this.appVersion = appVersion;
        this.serverUri = serverUri;
        this.debug = debug;

        connectInBackground();
    }

    /**
     * Replaces any earlier listener; passing null leaves a reference whose get returns null, so
     * later events are dropped.
     */
    public void setListener(OnPushListener listener) {
        if (listenerRef != null) {
            listenerRef.clear();
        }

        listenerRef = new WeakReference<OnPushListener>(listener);
    }

    public void subscribe(String topic){
        // Does nothing unless a client exists and its isConnected() check passes. Errors are only logged,
        // and only in debug mode.
        if (null != client && this.client.isConnected()) {
            try {
                this.client.subscribe(pushId, appId, new String[]{topic});
            } catch (MqttException e) {
                if (debug)
                    YLog.logException(this, e);
            }
        }
    }

    /**
     * Before the client exists this only fills mqttContext; connection failures are swallowed and
     * logged in debug mode only.
     */
    public void connect() {
        if (null == mqttContext) {
            mqttContext = new MqttContext();
        }

        mqttContext.setDeviceId(deviceId);
        mqttContext.setAppId(appId);
        mqttContext.setUid(pushId);
        mqttContext.setPlatform(platform);
        mqttContext.setAppVersion(appVersion);

        try {
            if (null != client) {
                client.connect(mqttContext, (short) 60);
            }
        } catch (MqttException e) {
            if (debug)
                YLog.logException(this, e);
        }
    }

    /**
     * The client object is kept after disconnecting, so a later connect reuses it.
     */
    public void disconnect() {
        try {
            if (null != client)
                client.disconnect();
        } catch (MqttPersistenceException e) {
            if (debug)
                YLog.logException(this, e);
        }
    }

    /**
     * Sends a logout for the current pushId and appId with the flag byte 0x1; nothing happens
     * before the client exists.
     */
    public void subscribeDefault() {
        if (null != client)
            client.logout(pushId, appId, (byte) 0x1);
    }

    /**
     * Receives events forwarded by the callback; onMessage gets the raw payload already decoded to
     * a String.
     */
    public interface OnPushListener {
        public void onError(String s);

        public void onMessage(String topic, String s);

        public void onConnectionLost();
    }
}
