/*
 * One Robolectric test follows a push from the stub push server to a notification. The app opens
 * its home screen, waits for the home screen's announcement request, signs in through the login
 * form and then has the push services it started run by hand. A published announcement event is
 * then expected as one delivery, one notification and one stored announcement. Every wait sleeps
 * 25 ms and runs the main looper per round, up to a fixed number of rounds.
 */
package zaltenex.com.mobileclass.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EduPushReceiverTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * A student signs in on the home screen, which starts push; the push server then delivers an
     * announcement push, which is fetched, stored and shown as a notification.
     */
    @Test
    public void pushedAnnouncementIsStoredAndNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The main looper's shadow is kept so every wait below can run it.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The home's silent update check ends with an announcement request (ignored while signed
        // out), so the pushed announcement is not yet stored when the push arrives.
        for (int i = 0; i < 200 && !requestedAnnounce(app); i++) {
            Thread.sleep(25);
            main.idle();
        }
        // The login screen is built directly, not from an intent started by the home screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText("student123");
        login.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 200 && !UserHelper.getCurrentUser().isLogin; i++) {
            Thread.sleep(25);
            main.idle();
        }
        // One more looper run lets work posted right after the sign-in complete.
        main.idle();

        // The system runs the push services the app started, one instance of each.
        Map<String, Service> services = new HashMap<>();
        // Robolectric only records startService calls, so the test drains each recorded intent and
        // builds just the push and announce services from them.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            if (name.endsWith("PushService") || name.endsWith("AnnounceService")) {
                // A service is created once on its first intent and reused for the later ones, so
                // each service class has a single instance.
                if (!services.containsKey(name)) {
                    Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                    services.put(name, Robolectric.buildService(type, started).create().get());
                }
                // Every intent is handed over with flags 0 and start id 1.
                services.get(name).onStartCommand(started, 0, 1);
            }
        }
        // The event for uid 1001 carries announcement id 9002, which becomes the notification id
        // 1000 + 9002 = 10002 and the id looked up in storage.
        SERVER.push().publish(1001, "{\"uid\":1001,\"evType\":1,\"data\":{\"aid\":9002,\"title\":\"写作批改已返回\"}}");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // This wait allows 400 rounds, about 10 s, because the announcement has to be fetched
        // before it can be shown.
        for (int i = 0; i < 400 && notifications.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(25);
            main.idle();
        }

        // Exactly one delivery means the push server sent the event once.
        assertEquals(1, SERVER.push().delivered().size());
        Notification notification = notifications.getNotification(1000 + 9002);
        assertNotNull(notification);
        assertEquals("写作批改已返回", shadowOf(notification).getContentText().toString());
        assertNotNull(DbStore.getInstance().getAnnounceStorage().getAnnounceById(9002));
    }

    /**
     * True once any broadcast the application has sent carries the REQUEST_ANNOUNCE action.
     */
    private static boolean requestedAnnounce(Application app) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.100yy.intent.action.REQUEST_ANNOUNCE".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
