/*
 * Robolectric tests answer homework questions in QuestionAnswerActivity and check what is kept in
 * the local database and what reaches the stub server. The public static helpers are shared with
 * the other test classes. signIn logs in through the data API. waitFor, waitForDialog and
 * waitForMarking poll for a shown text, a showing dialog or a marked database row. Every poll
 * round goes through the same step as idle: sleep 25 ms, then run the main looper so that results
 * from background work get posted. Each wait gives up after 200 rounds and fails.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.DBHomework;
import com.velrono.data.db.entity.DBHomeworkDao;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.User;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.CourseLayerListActivity;
import zaltenex.com.mobileclass.frg.StudyFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * The study tab's 作业 (homework mode of the course list) → the course's homework → lesson 1002: a fill-in answered
     * right and a true/false answered wrong. The answers and the server's marking are kept in the
     * database, and the analysis shows the key beside the user's answer.
     */
    @Test
    public void answersAreStoredAndTheServersMarkingIsShown() throws Exception {
        signIn();
        Activity layer = StudyFragmentTest.openStudyRow("作业", CourseLayerListActivity.class);
        ListView courses = layer.findViewById(R.id.course_layer_list);
        courses.getChildAt(1).findViewById(R.id.view_parent).performClick(); // under its category
        // open first checks that the recorded intent names the expected class, then builds that
        // screen from it.
        Activity homework = open(HomeworkListActivity.class, shadowOf(layer).getNextStartedActivity());
        waitFor(homework, "听力第2讲");
        ListView lessons = homework.findViewById(R.id.list_view);
        // The click passes the row view for item 1, as a real tap on the list would.
        lessons.performItemClick(lessons.getChildAt(1), 1, 0);
        QuestionAnswerActivity qa = open(QuestionAnswerActivity.class, shadowOf(homework).getNextStartedActivity());
        waitFor(qa, "Postcode");

        // The first page's fill-in has one fill view per blank, and each is given its own text.
        ViewGroup blanks = options(qa, 0);
        ((TextView) blanks.getChildAt(0).findViewById(R.id.question_option_fill_view)).setText("CB2 1TN");
        ((TextView) blanks.getChildAt(1).findViewById(R.id.question_option_fill_view)).setText("Harrison");
        // Switching the page and then running the looper lets the pager lay out page 1 before its
        // options are read.
        qa.viewPager.setCurrentItem(1);
        idle(1);
        // Option index 1 on the true/false page is stored as ["B"], as checked below.
        options(qa, 1).getChildAt(1).performClick();
        // right_text is the title bar's submit button.
        qa.findViewById(R.id.right_text).performClick();
        Dialog result = waitForDialog("你已经成功提交本次课后作业啦");

        // The true/false answer "B" is stored under topic 50051 and marked is_right 0; the
        // fill-in's two blanks go under topic 50031 and are marked is_right 2.
        DBHomework judged = waitForMarking(50051);
        assertTrue(judged.getAnswerJson().contains("[\"B\"]"));
        assertTrue(judged.getAnswerDetailJson().contains("\"is_right\":0"));
        DBHomework filled = waitForMarking(50031);
        assertTrue(filled.getAnswerJson().contains("[\"CB2 1TN\",\"Harrison\"]"));
        assertTrue(filled.getAnswerDetailJson().contains("\"is_right\":2"));

        // 查看全部解析 in the result dialog switches the screen to showing the analysis.
        find(result.getWindow().getDecorView(), "查看全部解析").performClick();
        qa.viewPager.setCurrentItem(1);
        idle(1);
        // The pager's child at index 1 is taken to be the second page.
        View page = qa.viewPager.getChildAt(1);
        // The key A is shown beside the user's B.
        assertEquals("正确答案\nA", ((TextView) page.findViewById(R.id.right_answer)).getText().toString());
        assertEquals("你的答案\nB", ((TextView) page.findViewById(R.id.user_answer)).getText().toString());
    }

    /**
     * Submit saves the visible page's answer first, even an empty one, so a blank submission is
     * not refused as blank: it asks about the unfinished questions, and nothing is sent.
     */
    @Test
    public void blankSubmissionAsksAboutTheUnfinishedQuestions() throws Exception {
        signIn();
        // The lesson is built by hand with two question ids, so the screen opens without going
        // through the lists.
        DBLesson lesson = new DBLesson();
        lesson.setLesson_id(1001);
        lesson.questionIds = new ArrayList<>(Arrays.asList(5001L, 5002L));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from the plain host only records an intent; open builds the question screen
        // from it.
        QuestionAnswerActivity.startFromLesson(host, 101, lesson, 0);
        QuestionAnswerActivity qa = open(QuestionAnswerActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(qa, "rent");

        qa.findViewById(R.id.right_text).performClick();
        // The dialog counts 2 unfinished questions, one for each question id of the lesson.
        waitForDialog("亲，还有2道题目未完成哦");
        // The extra rounds give any send time to reach the server, so the empty result below means
        // nothing was sent.
        idle(20);

        // Asks the stub server directly through the server API, blocking for its single answer.
        assertTrue(DataApiFactory.getInstance().getServerApi().getHomeworkError(UserHelper.getPassport(), 1001L)
                .toBlocking().single().data.isEmpty());
    }

    /**
     * Signs in without any screen: the user API logs in, the user is marked as logged in and then
     * saved through UserHelper.
     */
    public static void signIn() throws Exception {
        User user = DataApiFactory.getInstance().getUserApi().login("13800000001", "student123").Data;
        user.isLogin = true;
        UserHelper.saveUser(user);
    }

    /**
     * A null intent throws here and an intent for another class fails the assertion, so a wrong
     * navigation stops the test at once.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The pager's child index is used as the page number.
     */
    private static ViewGroup options(QuestionAnswerActivity qa, int page) {
        return qa.viewPager.getChildAt(page).findViewById(R.id.option_view);
    }

    /**
     * Only the first row for the topic is checked. The wait ends once the answer JSON and the
     * marking detail JSON are both set, because the marking can come later than the answer.
     */
    public static DBHomework waitForMarking(long topicId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<DBHomework> rows = DaoFactory.getInstance().getHomeworkDao().queryBuilder()
                    .where(DBHomeworkDao.Properties.Tid.eq(topicId)).list();
            if (!rows.isEmpty() && rows.get(0).getAnswerJson() != null && rows.get(0).getAnswerDetailJson() != null) {
                return rows.get(0);
            }
            idle(1);
        }
        throw new AssertionError("topic " + topicId + " not stored");
    }

    /**
     * getLatestDialog sees only the most recent dialog, so an older dialog covered by a newer one
     * is never found.
     */
    static Dialog waitForDialog(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
            idle(1);
        }
        throw new AssertionError("no dialog " + text);
    }

    /**
     * Searches the activity's content view and fails with the text as the message if it is not
     * shown after 200 rounds.
     */
    public static void waitFor(Activity activity, String text) throws InterruptedException {
        View content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 200 && find(content, text) == null; i++) {
            idle(1);
        }
        assertNotNull(text, find(content, text));
    }

    /**
     * Each round sleeps 25 ms and then runs the main looper's due tasks, so idle(20) waits about
     * half a second in all.
     */
    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown text view whose text contains the given text. */
    public static View find(View view, String text) {
        // Matching uses contains, so "本周精听" finds "本周精听完成得很好". A match that is not shown yields
        // null, and the parent goes on to search its remaining children.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown() ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
