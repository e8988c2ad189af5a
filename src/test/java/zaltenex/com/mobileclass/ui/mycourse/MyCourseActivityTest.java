/*
 * Checks the recorded-course tree screen against a class-wide stub server. Before each test a real
 * login is fetched from that server and saved. openFirstCategory builds the screen, waits until
 * loading is hidden and at least two rows exist, then expands the first category, which puts the
 * course row at child 2. One test follows the intent that row starts into the lesson list and
 * waits for its lesson titles. The other moves course 101's end time a few seconds ahead, waits
 * past it, and expects a refusal and, after a reload, a list with only its header.
 */
package zaltenex.com.mobileclass.ui.mycourse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.User;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.LessonListActivity;
import zaltenex.com.mobileclass.ui.treeview.TreeViewList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /**
     * Kept as a field, so the expiry test can call loadCourses on the same screen that
     * openFirstCategory built.
     */
    private MyCourseActivity activity;

    /** Signed in as the student, the way LoginPresenter keeps a login. */
    @Before
    public void signIn() throws Exception {
        // Signs in directly through the user API rather than the form, then sets the mobile,
        // secret and login flag on the returned user before saving it.
        User user = DataApiFactory.getInstance().getUserApi().login("13800000001", "student123").Data;
        user.mob = "13800000001";
        user.sec = "student123";
        user.isLogin = true;
        UserHelper.saveUser(user);
    }

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * The tap on a course of the tree starts LessonListActivity with that course, which lists the
     * course's lessons from the server.
     */
    @Test
    public void courseOpensItsLessonList() throws InterruptedException {
        TreeViewList tree = openFirstCategory();
        // Child 2 is the course under the expanded first category: the header is at 0 and the
        // category at 1.
        tree.getChildAt(2).findViewById(R.id.iv_click).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), started.getComponent().getClassName());
        // The course travels as a Serializable extra, and its id must be that of the row tapped.
        assertEquals(101, ((Course) started.getSerializableExtra("extra_course")).course_id);
        View lessons = Robolectric.buildActivity(LessonListActivity.class, started).setup().get()
                .findViewById(android.R.id.content);
        for (int i = 0; i < 200 && QuestionAnswerActivityTest.find(lessons, "听力第1讲：场景词汇") == null; i++) {
            idle();
        }
        assertNotNull(QuestionAnswerActivityTest.find(lessons, "听力第2讲：数字与拼写"));
    }

    /**
     * The study period of course 101 ends while the list is open: the tap is refused with the
     * notice and no lesson list opens; the refreshed list no longer holds the course.
     */
    @Test
    public void expiredCourseIsRefused() throws InterruptedException {
        // Six seconds ahead leaves time for openFirstCategory to load and expand the tree while
        // the server still lists the course.
        long end = System.currentTimeMillis() + 6000;
        SERVER.server().data().setCourseEnd(101, end);
        try {
            TreeViewList tree = openFirstCategory();
            // Waits in real time, because end was taken from System.currentTimeMillis. The <= test
            // ensures at least one millisecond past end has gone by.
            while (System.currentTimeMillis() <= end) {
                Thread.sleep(50);
            }
            tree.getChildAt(2).findViewById(R.id.iv_click).performClick();

            assertEquals("学习期已到，请重新购买后再观看", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            activity.loadCourses();
            // Polls until the adapter holds a single item or 200 rounds have passed.
            for (int i = 0; i < 200 && tree.getAdapter().getCount() > 1; i++) {
                idle();
            }
            assertEquals(1, tree.getAdapter().getCount()); // the header alone
        } finally {
            // Resets course 101's end in finally, so the shortened study period does not outlive
            // this test on the shared server.
            SERVER.server().data().setCourseEnd(101, 4102444800000L);
        }
    }

    /** Opens the screen, waits for the server's courses and expands the first category. */
    private TreeViewList openFirstCategory() throws InterruptedException {
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        TreeViewList tree = activity.findViewById(R.id.tvl_video_class);
        View loading = activity.findViewById(R.id.study_loading_layout);
        // Waits for both conditions: loading hidden, and at least the header plus one category
        // row. Without the second, the click at position 1 would find no row.
        for (int i = 0; i < 200 && (loading.getVisibility() != View.GONE || tree.getChildCount() < 2); i++) {
            idle();
        }
        tree.performItemClick(tree.getChildAt(1), 1, 1);
        idle();
        assertNotNull(QuestionAnswerActivityTest.find(tree.getChildAt(2), "雅思听力精讲班"));
        return tree;
    }

    /**
     * One polling step: 25 ms of real time for background threads, then runs the main-looper tasks
     * that are due.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
