/*
 * Checks that the question form refuses a question about a trial course. No server is needed: a
 * signed-in user, one category and one bought course are written straight into UserHelper, DbStore
 * and PrefStore before the form is built, so its setup reads them. The form is then filled and
 * submitted through the title bar's second child, and the toast plus the still-open form show the
 * refusal.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Looper;
import android.widget.EditText;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.User;
import com.yy.android.educommon.widget.TitleBar;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommitAnswerActivityTest {

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * A trial course (resource 2) is offered in the form, but a question about it is refused.
     */
    @Test
    public void questionAboutATrialCourseIsRefused() {
        User user = new User();
        user.Id = 1001;
        user.isLogin = true;
        // Saved before the activity is built, so the form starts with a signed-in user.
        UserHelper.saveUser(user);
        Category category = new Category();
        category.id = 14;
        category.name = "雅思口语";
        DbStore.getInstance().getCategoryStorage().saveCategories(Collections.singletonList(category));
        Course trial = new Course();
        trial.course_id = 103;
        trial.name = "雅思口语体验课";
        // Category 14 is the one saved above, so the course's category is found in storage.
        trial.category_id = 14;
        // The end time lies thirty days ahead, so the course has not run out.
        trial.end_time = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        trial.resource = 2;
        // Course 103 is also listed among the bought ids, which is how the form comes to offer it.
        PrefStore.getInstance().setBoughtCourseIds(Collections.singletonList(103));
        DbStore.getInstance().getCourseStorage().saveCourses(Collections.singletonList(trial));

        CommitAnswerActivity form = Robolectric.buildActivity(CommitAnswerActivity.class).setup().get();
        // One second of looper time lets the work the form posted during setup finish before the
        // fields are filled.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ((EditText) form.findViewById(R.id.commit_question_title_text)).setText("口语 Part 2 怎么准备？");
        ((EditText) form.findViewById(R.id.commit_question_detail_text)).setText("两分钟总是说不满。");
        ((TitleBar) form.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        // Runs the work the submit click posted, so the toast exists before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trying_lesson_list_homework_notice),
                ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
