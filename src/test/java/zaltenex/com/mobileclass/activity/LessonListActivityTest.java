/*
 * Tests the lesson list of course 101: offline fallback, the mobile-network download rule,
 * download completion and the finished tag. Users and lessons are written through UserHelper and
 * the DB API, or come from QuestionAnswerActivityTest.signIn against the local server, and the
 * network type is set on the ConnectivityManager shadow before the list opens. openCourse101 and
 * the other loops poll with real sleeps while idling the main looper, so the list's background
 * loads can post their results, and QuestionAnswerActivityTest.find searches the view tree for
 * shown text. Logging out after each test keeps the user from leaking into later tests.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.User;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import com.zaltenex.android.hqielts.R;

import android.widget.TextView;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.download.DownloadService;
import zaltenex.com.mobileclass.download.VideoDownloadController;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * With the course server down, the lesson list comes from the lessons cached in the database.
     */
    @Test
    public void showsCachedLessonsWhenTheServerIsDown() throws InterruptedException {
        User user = new User();
        user.Id = 1001;
        user.isLogin = true;
        UserHelper.saveUser(user);
        // Caches two lessons under course 101 and user 1001 in the database before the list is
        // opened.
        DataApiFactory.getInstance().getDBApi().filterLessons(
                Arrays.asList(lesson(1001, "缓存的第1讲"), lesson(1002, "缓存的第2讲")), 101, 1001, 1);
        // With the shared server stopped, the list's request fails and only the database can
        // supply the titles.
        SERVER.server().stop();

        Course course = new Course();
        course.course_id = 101;
        course.name = "雅思听力精讲班";
        LessonListActivity activity = Robolectric.buildActivity(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class).putExtra("extra_course", course))
                .setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        View content = activity.findViewById(android.R.id.content);
        // Waits up to about five seconds for the second cached title to show.
        for (int i = 0; i < 200 && QuestionAnswerActivityTest.find(content, "缓存的第2讲") == null; i++) {
            Thread.sleep(25);
            main.idle();
        }

        assertNotNull(QuestionAnswerActivityTest.find(content, "缓存的第1讲"));
        assertNotNull(QuestionAnswerActivityTest.find(content, "缓存的第2讲"));
    }

    /**
     * On a 3G network with mobile-data downloads off (the default), choosing lessons and tapping
     * download starts no download.
     */
    @Test
    public void noDownloadStartsOnMobileNetworkWith3GDownloadOff() throws Exception {
        User user = new User();
        user.Id = 1003;
        user.isLogin = true;
        UserHelper.saveUser(user);
        DBLesson lesson = lesson(1001, "缓存的第1讲");
        // Marked downloadable and given a package URL, so only the network setting can hold the
        // download back.
        lesson.setCan_download(1);
        lesson.setPak_url("http://127.0.0.1:1/lesson-1001.mp4");
        DataApiFactory.getInstance().getDBApi().filterLessons(Arrays.asList(lesson), 101, 1003, 1);
        // Reports an active, connected mobile network of subtype UMTS, a 3G type.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED));
        LessonListActivity activity = openCourse101("缓存的第1讲");

        ViewGroup titleBar = activity.findViewById(R.id.title_bar);
        // The title bar's second child enters selection mode; the two option buttons then choose
        // the lessons and ask for the download.
        titleBar.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_option_1).performClick();
        activity.findViewById(R.id.btn_option_2).performClick();

        assertEquals("当前为网络状态与下载设置不一致，请移步至设置界面...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        // The key is user, course and lesson joined by dashes, 1003-101-1001; no entry means
        // nothing was queued.
        assertNull(VideoDownloadController.findLessonDownloadByKey("1003-101-1001"));
    }

    /** A lesson downloaded from the open lesson list shows there as downloaded once it finishes. */
    @Test
    public void finishedDownloadShowsAsDownloaded() throws Exception {
        // Signs in against the server, whose course 101 lists the lesson 听力第1讲.
        QuestionAnswerActivityTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        LessonListActivity activity = openCourse101("听力第1讲");
        View content = activity.findViewById(android.R.id.content);

        ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        activity.findViewById(R.id.btn_option_1).performClick();
        activity.findViewById(R.id.btn_option_2).performClick();
        // Robolectric records the started service without running it, so DownloadService is
        // created and handed that intent by hand.
        Robolectric.buildService(DownloadService.class).create().get()
                .onStartCommand(shadowOf(activity).getNextStartedService(), 0, 1);
        // Waits up to about five seconds for the 已下载 tag while the download threads run.
        for (int i = 0; i < 200 && QuestionAnswerActivityTest.find(content, "已下载") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(QuestionAnswerActivityTest.find(content, "已下载"));
        // The download queue outlives the test; AlreadyDownloadActivityTest downloads this lesson again.
        CommonDownloadManager.getInstance().removeDownload(VideoDownloadController.findLessonDownloadByKey("1001-101-1001"));
    }

    /** A lesson the player played to the end shows as finished on its own tab, whichever tab holds it. */
    @Test
    public void lessonFinishedInThePlayerShowsOnItsOwnTab() throws Exception {
        QuestionAnswerActivityTest.signIn();
        LessonListActivity activity = openCourse101("听力第1讲");
        // Two pages are expected, and the loops below visit each one.
        LessonListActivity$LessonPageAdapter pages = (LessonListActivity$LessonPageAdapter) activity.viewPager.getAdapter();
        assertEquals(2, pages.getCount());

        // Posts one completion per tab, for that tab's first lesson, through the default EventBus
        // the player uses.
        for (int page = 0; page < 2; page++) {
            LessonListActivity$LessonListFragment list = (LessonListActivity$LessonListFragment) pages.getFragmentAt(page);
            // What the player posts when a lesson plays to the end.
            LogicMessage msg = LogicMessage.create(LogicType.ON_LESSON_COMPLETION);
            // The id comes from the row's download info, so the message names a lesson that this
            // tab really shows.
            msg.put("lessonId", Integer.valueOf(list.adapter.getItem(0).downloadInfo.getLessonId()));
            EventBus.getDefault().post(msg);
        }

        for (int page = 0; page < 2; page++) {
            LessonListActivity$LessonListFragment list = (LessonListActivity$LessonListFragment) pages.getFragmentAt(page);
            // getView with a null convertView builds a fresh row from the adapter's current data,
            // so the tag reflects the posted completions.
            View row = list.adapter.getView(0, null, (ViewGroup) list.getView());
            assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_study_tag)).getText().toString());
        }
    }

    /** Opens course 101's lesson list and waits until it shows {@code shown}. */
    private static LessonListActivity openCourse101(String shown) throws InterruptedException {
        Course course = new Course();
        course.course_id = 101;
        LessonListActivity activity = Robolectric.buildActivity(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class).putExtra("extra_course", course))
                .setup().get();
        View content = activity.findViewById(android.R.id.content);
        // At most 200 rounds of 25 ms; the method returns even if the text never shows and asserts
        // nothing itself.
        for (int i = 0; i < 200 && QuestionAnswerActivityTest.find(content, shown) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Public and static for use outside this class; order is id minus 1000, so lesson 1001 gets
     * order 1, and status is set to 1.
     */
    public static DBLesson lesson(int id, String title) {
        DBLesson lesson = new DBLesson();
        lesson.setLesson_id(id);
        lesson.setTitle(title);
        lesson.setOrder(id - 1000);
        lesson.setStatus(1);
        return lesson;
    }
}
