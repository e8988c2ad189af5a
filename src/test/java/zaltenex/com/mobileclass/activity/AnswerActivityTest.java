/*
 * Walks a signed-in student through asking a question from the Q&A screen, against the local
 * server started by the class rule. Splash, login, the study-tab row, the question form and the
 * result hand-back run in that order, because each later screen reads data an earlier one cached.
 * waitFor polls with real sleeps while idling the main looper, so replies from background threads
 * get delivered. Logging out after each test keeps the signed-in user from leaking into other test
 * classes.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.yy.android.educommon.widget.TitleBar;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.frg.StudyFragmentTest;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.ui.start.StartActivity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /**
     * Shared by the test body and waitFor; Robolectric only runs posted main-thread work when this
     * shadow is idled.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * A student asks a question about a bought course from the Q&A screen; after the form is sent
     * the unresolved tab lists it.
     */
    @Test
    public void askedQuestionIsListedAsUnresolved() throws InterruptedException {
        // The splash caches the exam categories, whose names the question form shows.
        Robolectric.buildActivity(StartActivity.class).setup();
        // Advancing the looper clock by three seconds lets the splash's delayed steps run before
        // login starts.
        main.idleFor(3, TimeUnit.SECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText("student123");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> UserHelper.getCurrentUser().isLogin);
        // The study tab's 答疑; the home screen has cached the bought courses, which the question form offers.
        AnswerActivity answer = StudyFragmentTest.openStudyRow("答疑", AnswerActivity.class);
        ((TitleBar) answer.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        // The title bar's second child opens the question form, but Robolectric only records the
        // started intent, so the form is built from that intent by hand.
        Intent ask = shadowOf(answer).getNextStartedActivity();
        CommitAnswerActivity form = Robolectric.buildActivity(CommitAnswerActivity.class, ask).setup().get();
        Spinner courses = form.findViewById(R.id.commit_answer_course_spinner);
        courses.setSelection(1);
        // Lets the spinner's selection callback, posted to the main looper, run before the text
        // fields are filled.
        main.idleFor(1, TimeUnit.SECONDS);
        ((EditText) form.findViewById(R.id.commit_question_title_text)).setText("同义替换怎么积累？");
        ((EditText) form.findViewById(R.id.commit_question_detail_text)).setText("听力里总听不出同义替换。");
        ((TitleBar) form.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        // The form's result is only read once it has finished.
        waitFor(form::isFinishing);
        // Robolectric does not route a finished activity's result back by itself, so it is
        // delivered to AnswerActivity by hand with the form's result code and intent.
        shadowOf(answer).receiveResult(ask, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        ViewPager pager = answer.findViewById(R.id.question_pager);
        pager.setCurrentItem(1);
        // After setCurrentItem(1), cached fragment 1 is the unresolved tab whose view is searched.
        View unresolved = ((AnswerActivity$QuestionPageAdapter) pager.getAdapter()).getCachedFragment(1).getView();
        waitFor(() -> QuestionAnswerActivityTest.find(unresolved, "同义替换怎么积累？") != null);
        // Besides the new question, the tab must still list this other one.
        assertNotNull(QuestionAnswerActivityTest.find(unresolved, "小作文需要写结论段吗？"));
    }

    /**
     * Polls up to 200 rounds of 25 ms real sleep, about five seconds, idling the main looper each
     * round; the final assert fails the test if the condition never held.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            main.idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
