/*
 * Downloads lesson 1001 of course 101 from the stub server through the download controller and a
 * DownloadService fed by hand. It then walks from My Courses into the downloaded list and its
 * detail page. Tapping the lesson there must start the video player on a local file whose bytes
 * equal the stub's lesson-1001.mp4. While the detail page stays open, lesson 1002 is downloaded
 * from the same package URL, and the page's list must grow to two rows. The await helper polls
 * each condition while draining the main looper.
 */
package zaltenex.com.mobileclass.download;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.User;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;
import zaltenex.com.mobileclass.downloadcommon.http.CommonDownloadManager;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.mycourse.MyCourseActivity;
import zaltenex.com.mobileclass.video.VideoPlayerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlreadyDownloadActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * A lesson downloaded through the controller shows under its course in "downloaded"; tapping
     * it there opens the player on the local file. Another lesson that finishes while the course's
     * page is open shows on it at once.
     */
    @Test
    public void downloadedLessonIsListedAndPlaysOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = DataApiFactory.getInstance().getUserApi().login("13800000001", "student123").Data;
        user.isLogin = true;
        UserHelper.saveUser(user);
        // Reports an active, connected Wi-Fi network, so any connectivity check made by the
        // download code sees Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        // MyCourseActivity stores the bought course ids asynchronously; downloading waits until
        // they are known.
        await(() -> !PrefStore.getInstance().getBoughtCourseIds().isEmpty());
        DBLesson lesson = null;
        DBLesson next = null;
        // Takes the first emission of the lesson list, blocking, to get DBLesson objects for 1001
        // and 1002; if either is missing it stays null and the calls below fail.
        for (LessonListModel model : DataApiFactory.getInstance().getServerApi()
                .getLessonListWithLog(101, user.Passport, user.Id).toBlocking().first().lessonList) {
            for (DBLesson l : model.getLessons()) {
                if (l.getLesson_id() == 1001) {
                    lesson = l;
                }
                if (l.getLesson_id() == 1002) {
                    next = l;
                }
            }
        }
        // Creating the download records a service start on the activity; that intent is handed by
        // hand to a service created once and reused for the second download.
        DownloadFile file = VideoDownloadController.createLessonDownloadFile(courses, lesson);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.onStartCommand(shadowOf(courses).getNextStartedService(), 0, 1);
        String key = file.getKey();
        // The entry is looked up by key again on every poll until the controller reports state 5.
        await(() -> VideoDownloadController.findLessonDownloadByKey(key).getState() == 5);

        // The header's right view opens the downloaded list, and its recorded intent is replayed
        // into AlreadyDownloadActivity.
        courses.findViewById(R.id.right_view).performClick();
        AlreadyDownloadActivity downloaded = Robolectric.buildActivity(AlreadyDownloadActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().get();
        ListView classes = downloaded.findViewById(R.id.lv_class);
        // Only course 101 has a downloaded lesson, so exactly one row.
        assertEquals(1, classes.getAdapter().getCount());
        // Clicks by position only; no row view is passed.
        classes.performItemClick(null, 0, 0);
        AlreadyDownloadDetailActivity detail = Robolectric.buildActivity(AlreadyDownloadDetailActivity.class,
                shadowOf(downloaded).getNextStartedActivity()).setup().get();
        // The detail list may not exist or be filled yet, hence the null check inside the polled
        // condition.
        await(() -> detail.findViewById(R.id.list_view) != null
                && ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount() == 1);
        ((ListView) detail.findViewById(R.id.list_view)).performItemClick(null, 0, 0);

        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        File local = new File(play.getStringExtra("url").substring("file://".length()));
        // The expected bytes come from stubs/data/files under the basedir system property, or
        // under the working directory when it is unset.
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("basedir", "."), "stubs/data/files/lesson-1001.mp4").toPath()),
                Files.readAllBytes(local.toPath()));

        // The server keeps lesson 1001's package only; lesson 1002 is downloaded from it too.
        next.setPak_url(lesson.getPak_url());
        // Cleared so the next getNextStartedService returns the start intent for this second
        // download.
        shadowOf(detail).clearStartedServices();
        DownloadFile nextFile = VideoDownloadController.createLessonDownloadFile(detail, next);
        // The same service handles this one with start id 2, while the detail page stays open so
        // the list must update in place.
        service.onStartCommand(shadowOf(detail).getNextStartedService(), 0, 2);
        await(() -> ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount() == 2);
        // The download queue outlives the test; LessonListActivityTest downloads this lesson again.
        CommonDownloadManager.getInstance().removeDownload(file);
        CommonDownloadManager.getInstance().removeDownload(nextFile);
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and draining the main looper each time (about 5 s),
     * then asserts once more so a timeout fails the test.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
