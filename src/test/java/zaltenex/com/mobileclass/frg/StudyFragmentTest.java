package zaltenex.com.mobileclass.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.MasterMessageActivity;
import zaltenex.com.mobileclass.adapter.StudyFragmentAdapter;
import zaltenex.com.mobileclass.adapter.StudyFragmentAdapter.ItemElement;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.ui.mycourse.MyCourseActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /** 老师消息 fetches the tutor's feedback and shows it as new. */
    @Test
    public void tutorMessagesAreShown() throws Exception {
        QuestionAnswerActivityTest.signIn();
        MasterMessageActivity messages = openStudyRow("老师消息", MasterMessageActivity.class);
        QuestionAnswerActivityTest.waitFor(messages, "本周精听完成得很好");
        TextView message = (TextView) QuestionAnswerActivityTest.find(messages.findViewById(R.id.list_view), "本周精听");
        assertTrue(message.getCurrentTextColor() == 0xFF666666);
    }

    /** The study tab's row with this title, tapped. Returns the screen that it starts, created. */
    public static <T extends Activity> T openStudyRow(String title, Class<T> type) throws InterruptedException {
        tapRow(homeWithCourses(), title);
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The signed-in student's home screen, once the study tab's 我的录播课 has cached the bought courses. */
    public static HomeActivity homeWithCourses() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_study).performClick();
        tapRow(home, "我的录播课");
        Robolectric.buildActivity(MyCourseActivity.class, started(MyCourseActivity.class)).setup();
        for (int i = 0; i < 200 && DbStore.getInstance().getCourseStorage().getActiveCourses() == null; i++) {
            QuestionAnswerActivityTest.idle(1);
        }
        return home;
    }

    public static void tapRow(Activity home, String title) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            QuestionAnswerActivityTest.idle(1);
            RecyclerView list = studyList(home.findViewById(R.id.home_content));
            for (int p = 0; list != null && p < list.getAdapter().getItemCount(); p++) {
                if (title.equals(((ItemElement) ((StudyFragmentAdapter) list.getAdapter()).getItem(p)).title)) {
                    list.scrollToPosition(p);
                    QuestionAnswerActivityTest.idle(1);
                    row = list.findViewHolderForAdapterPosition(p).itemView;
                }
            }
        }
        assertNotNull(title, row);
        ((View) QuestionAnswerActivityTest.find(row, title).getParent()).performClick();
    }

    private static RecyclerView studyList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StudyFragmentAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = studyList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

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
