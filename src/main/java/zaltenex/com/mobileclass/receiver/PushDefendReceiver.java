/*
 * Restarts the push service on device events: power connected or disconnected, user unlock, or a
 * connectivity change where Wi-Fi is connected. Each trigger sends a message to a SignalHandler
 * subclass. Its handleMessage casts the context back and starts PushService with the current user
 * id unless the service is already running.
 */
package zaltenex.com.mobileclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.push.PushService;

import zaltenex.com.mobileclass.UserHelper;

import io.vov.vitamio.utils.SignalHandler;

public class PushDefendReceiver extends BroadcastReceiver {
	
    /**
     * Created lazily with the context of the first broadcast this receiver instance gets, then
     * reused.
     */
    private ReSetHandler handler;

	@Override
    public void onReceive(final Context context, final Intent intent) {
        if (handler == null) {
            handler = new ReSetHandler(context);
        }
        final String action = intent.getAction();
        // Set by any matching action; other actions leave it false and nothing happens.
        boolean sendMessage = false;
        if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            sendMessage = true;
        }
        else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
            sendMessage = true;
        }
        else if (action.equals("android.intent.action.USER_PRESENT")) {
            sendMessage = true;
        }
        else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            try {
                // Only a connected Wi-Fi network triggers a restart.
                final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getNetworkInfo can return null when the device has no Wi-Fi, hence the null
                // check below.
                final NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null) {
                    final NetworkInfo.State state = info.getState();
                    if (state != null && NetworkInfo.State.CONNECTED == state) {
                        sendMessage = true;
                    }
                }
            } catch (Exception e) {
                YLog.error("", e);
            }
        }
        if (sendMessage) {
            this.restartPushService(context);
        }
    }

    private void restartPushService(final Context context) {
        if (this.handler != null) {
            this.handler.sendSignalMessage(this.handler.obtainMessage());
        }
    }

    static class ReSetHandler extends SignalHandler {
        public ReSetHandler(final Context context) {
            super(context);
        }

        protected void startPushService(final Context context, final Message message) {
            // The isStarted flag keeps repeated triggers from starting the service a second time.
            if (!PushService.isStarted) {
                PushService.start(context, UserHelper.getUserId());
            }
        }

        @Override
        protected void handleMessage(final Object context, final Message msg) {
            // The context arrives as Object and is cast back to Context before use.
            this.startPushService((Context) context, msg);
        }

    }

}
