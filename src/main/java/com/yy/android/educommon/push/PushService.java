package com.yy.android.educommon.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.yy.android.educommon.log.YLog;

/**
 * Keeps push running for the current user and turns each pushed message into a broadcast with
 * action ACTION_PUSH_MESSAGE and extra "message" (the JSON payload).
 * <p>
 * The push client itself is set up by the app's AnnounceService (command "command_init" with the
 * "uid" extra), which reads the push settings from the manifest meta-data; this service starts it
 * once and afterwards moves the running client to a new user id.
 */
public class PushService extends Service implements Push.OnPushListener {

    public static final String ACTION_PUSH_MESSAGE = "com.100yy.intent.action.PUSH_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    private static final String ANNOUNCE_SERVICE = "zaltenex.com.mobileclass.service.AnnounceService";
    private static final String EXTRA_COMMAND = "command";
    private static final String EXTRA_UID = "uid";
    private static final String COMMAND_START = "command_start";

    /**
     * True between onCreate and onDestroy.
     */
    public static boolean isStarted = false;

    private boolean pushStarted = false;
    private long userId = 0L;

    /**
     * Starts the service and push for the user.
     */
    public static void start(Context context, int uid) {
        sendCommand(context, COMMAND_START, uid);
    }

    /**
     * Registers the user for push; starts push when it is not running yet.
     */
    public static void registerUser(Context context, int uid) {
        sendCommand(context, COMMAND_START, uid);
    }

    /**
     * Binds the push connection to the user; starts push when it is not running yet.
     */
    public static void bindUser(Context context, int uid) {
        sendCommand(context, COMMAND_START, uid);
    }

    private static void sendCommand(Context context, String command, int uid) {
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(EXTRA_COMMAND, command);
        intent.putExtra(EXTRA_UID, (long) uid);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        Push.getInstance().setListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a sticky service with a null intent; push is started again by the
        // next command.
        if (intent != null) {
            String command = intent.getStringExtra(EXTRA_COMMAND);
            long uid = intent.getLongExtra(EXTRA_UID, 0L);
            if (COMMAND_START.equals(command)) {
                startPush(uid);
            }
        }
        return START_STICKY;
    }

    /**
     * The first call asks AnnounceService to set up push for the user; later calls with another
     * user id move the running client to it.
     */
    private void startPush(long uid) {
        if (!pushStarted) {
            pushStarted = true;
            userId = uid;
            Intent intent = new Intent();
            intent.setClassName(this, ANNOUNCE_SERVICE);
            intent.putExtra(EXTRA_COMMAND, "command_init");
            intent.putExtra(EXTRA_UID, uid);
            startService(intent);
        } else if (uid != userId) {
            userId = uid;
            Push.getInstance().setPushId(uid);
            Push.getInstance().connect();
        }
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        Push.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onError(String s) {
        YLog.error(this, "push error: %s", s);
    }

    @Override
    public void onMessage(String topic, String s) {
        YLog.info(this, "push message on %s", topic);
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_MESSAGE, s);
        sendBroadcast(intent);
    }

    @Override
    public void onConnectionLost() {
        YLog.warn(this, "push connection lost");
    }
}
