/*
 * Drives the home screen through Robolectric against one stub server shared by the whole class.
 * The tests cover a stored login carried through the splash and the study tab down to the
 * recorded-course tree, a tap on the news list's header row, and a shared link passed from the
 * launcher to the web page screen. Background work is awaited by bounded polling loops that sleep
 * briefly and then drain the main looper. nextStartedActivity reads started intents from the
 * application shadow, and find searches a view tree for an exact text. Each test's login is
 * cleared afterwards, so UserHelper state does not carry over between tests.
 */
package zaltenex.com.mobileclass.ui.home;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.server.entity.User;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.activity.LauncherActivity;
import zaltenex.com.mobileclass.frg.StudyFragmentTest;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.mycourse.MyCourseActivity;
import zaltenex.com.mobileclass.ui.start.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * As a JUnit class rule it wraps the whole class, so every test here talks to the same server
     * instance.
     */
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        // Runs after every test, so a user saved by one test is not seen as logged in by the next.
        UserHelper.logout();
    }

    /**
     * The student signed in on an earlier run: the splash logs in again and opens the home
     * screen, whose study tab opens the recorded courses, listed from the server by category.
     */
    @Test
    public void studyTabListsTheSignedInStudentsCourses() throws InterruptedException {
        User user = new User();
        user.isLogin = true;
        user.mob = "13800000001";
        user.sec = "student123";
        UserHelper.saveUser(user);
        PrefStore.getInstance().markLoginTimeNow();
        Application app = RuntimeEnvironment.getApplication();
        // Builds the splash from the package's launch intent, the same intent the system launcher
        // would send.
        Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Advances the main looper's clock by three seconds, so tasks the splash posted with a
        // delay inside that window run now.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        Intent home = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Robolectric only records a started intent, so the home screen is built by hand from it.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.home_tab_study).performClick();
        View content = activity.findViewById(R.id.home_content);
        // At most 200 rounds of 25 ms sleep followed by an idle, about 5 s of real time, which
        // lets the network thread answer and its results be posted to the main thread.
        for (int i = 0; i < 200 && find(content, "公开直播课") == null; i++) { // the server's public lecture joins the list
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StudyFragmentTest.tapRow(activity, "我的录播课"); // scrolled to, below the learning centre's rows

        Intent courses = nextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), courses.getComponent().getClassName());
        ViewGroup tree = Robolectric.buildActivity(MyCourseActivity.class, courses).setup().get()
                .findViewById(R.id.tvl_video_class);
        for (int i = 0; i < 200 && find(tree, "雅思听力") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((android.widget.ListView) tree).performItemClick(tree.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is true only if the view and all its ancestors are visible, so this checks that
        // the course row is really displayed and not merely in the tree.
        assertTrue(find(tree, "雅思听力精讲班").isShown());
    }

    /** A tap on the news list's tab row (a header of the list, beside its buttons) opens nothing and keeps the home screen. */
    @Test
    public void tappingTheNewsTabRowKeepsTheHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView news = activity.findViewById(R.id.inform_listview);

        // Passes the adapter's own id for position 1, so the click carries the same id a real tap
        // on that row would report.
        news.performItemClick(news.getChildAt(1), 1, news.getAdapter().getItemId(1));
        shadowOf(Looper.getMainLooper()).idle();

        // Both conditions together mean the tap neither closed the home screen nor started any
        // other screen.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A shared link opens in the web page screen; only a page on the app's own host gets the signed-in user's token. */
    @Test
    public void sharedLinkCarriesTheTokenOnlyToTheAppsOwnHost() throws Exception {
        // Signs in first, so UserHelper holds a passport for the assertions to compare against.
        QuestionAnswerActivityTest.signIn();

        // The two URLs differ only in their host, so the presence or absence of the token depends
        // on the host alone.
        assertEquals(UserHelper.getPassport(), openShared("https://mapp.learning.example/ielts?id=1").getQueryParameter("zaltenex_token"));
        assertNull(openShared("https://pages.other.test/ielts?id=1").getQueryParameter("zaltenex_token"));
    }

    /** The launcher hands the link to the home screen (the splash passes its launch bundle on), which opens the page. */
    private static Uri openShared(String url) {
        // The target URL is encoded into the shareUrl parameter, so its own ?, = and : survive
        // inside the outer URI.
        Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("hqyasiapp://share?shareUrl=" + Uri.encode(url)));
        Intent launch = shadowOf(Robolectric.buildActivity(LauncherActivity.class, share).setup().get()).getNextStartedActivity();
        // setClass retargets the launcher's intent, keeping its extras, straight at the home
        // screen instead of the splash.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                launch.setClass(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), page.getComponent().getClassName());
        // The page screen receives the URL as a string extra, and parsing it lets callers read its
        // query parameters.
        return Uri.parse(page.getStringExtra("extra_url"));
    }

    /**
     * Polls up to 200 rounds of 25 ms and returns null if nothing was started by then. It reads
     * the application's shadow rather than an activity's, so it also catches intents from
     * activities the caller holds no reference to, such as the splash.
     */
    private static Intent nextStartedActivity() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Depth-first in child-index order: it returns the first TextView, Buttons included, whose
     * whole text equals the given string, or null. A partial match does not count.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
