/*
 * Covers the splash screen against a class-wide stub server. It is the launch target and shows the
 * app name, and after its three seconds it stores the server's categories in the local database. A
 * stored login is renewed with the server before the home screen opens, and a recreation during
 * the delay still leads to exactly one home screen. Each timed test advances the main looper's
 * clock past the delay with idleFor, then polls with 25 ms sleeps so background threads can
 * deliver their results. The login is cleared after each test.
 */
package zaltenex.com.mobileclass.ui.start;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.User;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.home.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    @Test
    public void launcherIntentOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to StartActivity.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();

        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The app name is taken from resources, so the check follows whatever string the app
        // declares.
        assertNotNull(QuestionAnswerActivityTest.find(content, app.getString(R.string.app_name)));
    }

    /**
     * After the splash's 3 s the categories are fetched on the io thread and cached in the
     * database: the server's list holds two categories (15, 16) that the asset copy lacks.
     */
    @Test
    public void syncCachesTheServersCategories() throws InterruptedException {
        Robolectric.buildActivity(StartActivity.class).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(3, TimeUnit.SECONDS);
        // Up to 200 rounds. Category 16 serves as the signal that the server's list has been
        // written to the database.
        for (int i = 0; i < 200 && DbStore.getInstance().getCategoryStorage().getCategory(16) == null; i++) {
            Thread.sleep(25);
            main.idle();
        }

        Category category = DbStore.getInstance().getCategoryStorage().getCategory(16);
        assertNotNull(category);
        assertEquals("雅思模考", category.name);
        assertEquals(7, DbStore.getInstance().getCategoryStorage().getAllCategories().size());
    }

    /**
     * A stored student account signs in again with the server during the splash, which then
     * opens the student home.
     */
    @Test
    public void signedInStudentGoesHome() throws InterruptedException {
        User user = new User();
        user.isLogin = true;
        user.mob = "13800000001";
        user.sec = "student123";
        UserHelper.saveUser(user);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(3, TimeUnit.SECONDS);
        // Up to 400 rounds, about 10 s, for the re-login round trip and the move to the home
        // screen.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            main.idle();
        }

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The saved user was built without a passport, so a passport here means a login result was
        // stored during the splash.
        assertNotNull(UserHelper.getPassport());
    }

    /**
     * The splash recreated within its 3 s (a turn of the phone) opens the home screen once; the
     * categories were fetched within the hour, so none is fetched again.
     */
    @Test
    public void recreatedSplashOpensHomeOnce() throws InterruptedException {
        // An update time of now makes the categories count as fetched within the hour.
        PrefStore.getInstance().setCategoryUpdateTime(System.currentTimeMillis());
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // One second into the splash's three, so the recreation falls inside the delay.
        main.idleFor(1, TimeUnit.SECONDS);
        splash.recreate();
        // Four seconds covers the new instance's full delay even if it starts its timer afresh.
        main.idleFor(4, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && !splash.get().isFinishing(); i++) {
            Thread.sleep(25);
            main.idle();
        }
        // Three more seconds let any timer left over from the destroyed instance fire, so a second
        // start would be recorded before the count.
        main.idleFor(3, TimeUnit.SECONDS);

        int homes = 0;
        // Drains the application's whole queue of started activities, counting only those aimed at
        // the home screen.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            homes += HomeActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, homes);
    }
}
