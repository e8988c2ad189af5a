/*
 * Robolectric tests drive the home screen's study tab into the screens its rows start: the
 * homework course list reached through sign-in, and the tutor message list. They check how many
 * rows each screen shows and which messages are marked as new. The public static helpers
 * (openStudyRow, homeWithCourses, tapRow, started) are also used by other test classes. Each
 * helper polls through QuestionAnswerActivityTest.idle until a row, the cached courses or a
 * started intent appears, for at most 200 rounds. Robolectric only records the activities a tap
 * starts, so every test builds the next screen itself from the intent that started returns.
 */
package zaltenex.com.mobileclass.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.CourseLayerListActivity;
import zaltenex.com.mobileclass.activity.MasterMessageActivity;
import zaltenex.com.mobileclass.adapter.StudyFragmentAdapter;
import zaltenex.com.mobileclass.adapter.StudyFragmentAdapter.ItemElement;
import zaltenex.com.mobileclass.homework.activity.HomeworkListActivity;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /**
     * As a class rule it is applied once around the whole class, not around each test, so every
     * test here talks to the same server object.
     */
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /**
     * Signing out after every test keeps a saved user from leaking into the next one, which for
     * instance expects a guest when 作业 is tapped.
     */
    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * A guest's tap on 作业 asks for the sign-in; signed in through the login form, the student's
     * courses are known at once: 作业 lists them, and a course its lessons' homework.
     */
    @Test
    public void homeworkListsTheCoursesRightAfterSignIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_study).performClick();
        // As a guest this tap starts LoginActivity instead of the course list; started fails the
        // test if no such intent is recorded.
        tapRow(home, "作业");
        // The login screen is built from the intent the tap recorded, so it gets whatever extras
        // the app put there.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText("student123");
        login.findViewById(R.id.login_btn).performClick();
        // A successful sign-in goes on to start the course list, whose intent is taken from the
        // same recorded queue.
        Activity layer = Robolectric.buildActivity(CourseLayerListActivity.class, started(CourseLayerListActivity.class)).setup().get();
        ListView courses = layer.findViewById(R.id.course_layer_list);
        // Each bought course once, below its category: three of each.
        assertEquals(6, courses.getAdapter().getCount());
        // Row 0 is a category header, so position 1 is the first course below it; view_parent is
        // the part of the row that takes the click.
        courses.getChildAt(1).findViewById(R.id.view_parent).performClick();
        Activity homework = Robolectric.buildActivity(HomeworkListActivity.class, started(HomeworkListActivity.class)).setup().get();
        // The lesson title appearing shows the homework list has loaded from the server.
        QuestionAnswerActivityTest.waitFor(homework, "听力第2讲");
        // The home screen's fetch for the same sign-in has saved them as well by now.
        QuestionAnswerActivityTest.idle(20);
        // Three stored courses match the three course rows counted in the list.
        assertEquals(3, DbStore.getInstance().getCourseStorage().getActiveCourses().size());
    }

    /**
     * 老师消息 shows the tutor's feedback, new at first. Tapped again after the tutor writes once
     * more, it shows each message once, and only the newest as new.
     */
    @Test
    public void tutorMessagesAreShownOnceAndOnlyNewOnesAsNew() throws Exception {
        QuestionAnswerActivityTest.signIn();
        HomeActivity home = homeWithCourses();
        tapRow(home, "老师消息");
        MasterMessageActivity first = Robolectric.buildActivity(MasterMessageActivity.class, started(MasterMessageActivity.class)).setup().get();
        QuestionAnswerActivityTest.waitFor(first, "本周精听完成得很好");
        // On the first visit both earlier messages are new, and both have this color.
        assertEquals(0xFF666666, color(first, "第一阶段开始了"));
        assertEquals(0xFF666666, color(first, "本周精听"));

        // Stamping create and update with the current time makes the added feedback the newest
        // message.
        long now = System.currentTimeMillis();
        SERVER.server().data().addFeedback(JsonParser.parseString("{\"uid\": 1001, \"remark\": \"数字题已经全对了。\","
                + " \"create_date\": " + now + ", \"update_date\": " + now + "}").getAsJsonObject());
        // Tapping the same home screen's row again starts a second, separate message screen.
        tapRow(home, "老师消息");
        MasterMessageActivity second = Robolectric.buildActivity(MasterMessageActivity.class, started(MasterMessageActivity.class)).setup().get();
        QuestionAnswerActivityTest.waitFor(second, "数字题已经全对了");
        // Three rows are the two earlier messages plus the new one, each listed once.
        assertEquals(3, ((ListView) second.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(0xFF666666, color(second, "数字题"));
        // Once they have been seen, the earlier messages take the other color while only the
        // newest keeps the first one.
        assertEquals(0xFFcccccc, color(second, "第一阶段开始了"));
        assertEquals(0xFFcccccc, color(second, "本周精听"));
    }

    /**
     * 老师消息 turned with the phone (the screen made anew from its saved state) still shows each
     * message once.
     */
    @Test
    public void tutorMessagesAreShownOnceAfterTheScreenIsRecreated() throws Exception {
        QuestionAnswerActivityTest.signIn();
        tapRow(homeWithCourses(), "老师消息");
        // The controller is kept, not only the activity, because recreate is called on it later.
        ActivityController<MasterMessageActivity> messages = Robolectric.buildActivity(MasterMessageActivity.class, started(MasterMessageActivity.class)).setup();
        QuestionAnswerActivityTest.waitFor(messages.get(), "本周精听完成得很好");
        int shown = ((ListView) messages.get().findViewById(R.id.list_view)).getAdapter().getCount();

        // recreate saves the instance state, destroys the activity and builds a new one, which
        // messages.get() returns from here on.
        messages.recreate();
        QuestionAnswerActivityTest.waitFor(messages.get(), "本周精听完成得很好");
        // The same count as before the rebuild shows that no message was listed twice by the new
        // instance.
        assertEquals(shown, ((ListView) messages.get().findViewById(R.id.list_view)).getAdapter().getCount());
    }

    /**
     * Returns the current text color of the shown text view in the list that contains the text; if
     * none is found, the call on null throws and the test fails.
     */
    private static int color(Activity messages, String text) {
        return ((TextView) QuestionAnswerActivityTest.find(messages.findViewById(R.id.list_view), text)).getCurrentTextColor();
    }

    /** The study tab's row with this title, tapped. Returns the screen that it starts, created. */
    public static <T extends Activity> T openStudyRow(String title, Class<T> type) throws InterruptedException {
        // The caller must have signed in already, or the row may start the login screen instead of
        // the given type.
        tapRow(homeWithCourses(), title);
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The signed-in student's home screen on the study tab, once its start has cached the bought courses. */
    public static HomeActivity homeWithCourses() throws InterruptedException {
        // A new home screen is built on every call and opened on the study tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_study).performClick();
        // Polls at most 200 rounds (about 5 s of sleep) until the bought courses are cached; after
        // that it returns the home screen anyway without failing.
        for (int i = 0; i < 200 && DbStore.getInstance().getCourseStorage().getActiveCourses() == null; i++) {
            QuestionAnswerActivityTest.idle(1);
        }
        return home;
    }

    /**
     * Looks for the study list row whose adapter item has exactly this title and clicks it. The
     * list may not exist yet, so each round runs the looper first and then searches again, for up
     * to 200 rounds.
     */
    public static void tapRow(Activity home, String title) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            QuestionAnswerActivityTest.idle(1);
            RecyclerView list = studyList(home.findViewById(R.id.home_content));
            for (int p = 0; list != null && p < list.getAdapter().getItemCount(); p++) {
                if (title.equals(((ItemElement) ((StudyFragmentAdapter) list.getAdapter()).getItem(p)).title)) {
                    // Only rows that have been laid out have a view holder, so the list scrolls to
                    // the item and runs the looper before the holder is looked up.
                    list.scrollToPosition(p);
                    QuestionAnswerActivityTest.idle(1);
                    // If several items share the title, the loop keeps going and the last of them
                    // is the row used.
                    row = list.findViewHolderForAdapterPosition(p).itemView;
                }
            }
        }
        // The title serves as the assertion message for a missing row; the click then goes to the
        // parent of the matching text view rather than to the text itself.
        assertNotNull(title, row);
        ((View) QuestionAnswerActivityTest.find(row, title).getParent()).performClick();
    }

    /**
     * Searches depth first and returns the first RecyclerView whose adapter is a
     * StudyFragmentAdapter; other RecyclerViews are not returned, and the search goes on inside
     * them.
     */
    private static RecyclerView studyList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StudyFragmentAdapter) {
            return (RecyclerView) view;
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop at once
        // and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = studyList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Drains the application's queue of started activities each round and returns the first intent
     * naming this class. Intents for other classes and intents without a component are dropped, so
     * a later call cannot find them any more. After 200 rounds it throws.
     */
    public static Intent started(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            QuestionAnswerActivityTest.idle(1);
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        throw new AssertionError(type.getName() + " not started");
    }
}
