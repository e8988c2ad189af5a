package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.User;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;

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
        DataApiFactory.getInstance().getDBApi().filterLessons(
                Arrays.asList(lesson(1001, "缓存的第1讲"), lesson(1002, "缓存的第2讲")), 101, 1001, 1);
        SERVER.server().stop();

        Course course = new Course();
        course.course_id = 101;
        course.name = "雅思听力精讲班";
        LessonListActivity activity = Robolectric.buildActivity(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class).putExtra("extra_course", course))
                .setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        View content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 200 && !showsText(content, "缓存的第2讲"); i++) {
            Thread.sleep(25);
            main.idle();
        }

        assertTrue(showsText(content, "缓存的第1讲"));
        assertTrue(showsText(content, "缓存的第2讲"));
    }

    private static DBLesson lesson(int id, String title) {
        DBLesson lesson = new DBLesson();
        lesson.setLesson_id(id);
        lesson.setTitle(title);
        lesson.setOrder(id - 1000);
        lesson.setStatus(1);
        return lesson;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
