/*
 * Drives the study-plan phase screen from the stub server, reaching it through the
 * SetupActivityTest helpers: sign in, switch the reminder on, ring it and open its notification.
 * Before that it makes task 1202 current and adds task 1205, which begins a day later. It then
 * taps three rows by title and checks what each one starts: the video player with task extras, a
 * live channel whose WebView loads a URL for ssid 88001, or a toast refusing a live task that has
 * not begun. The tap helper finds a row by its visible text and fires the list's item click.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.yy.android.yyedu.course.activity.ChannelActivity;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.video.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaltenex.com.mobileclass.frg.StudyFragmentTest.started;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.find;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.idle;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PhaseDetailActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * The study plan's rows, reached from the reminder: the 录播课 task opens its lesson in the task
     * player; the 直播课 task, inside its time, enters its live session; one not begun is refused.
     */
    @Test
    public void taskRowsOpenWhatTheirTypeStarts() throws Exception {
        long now = System.currentTimeMillis();
        // Gives task 1202 a window from now to one hour later (3,600,000 ms), so it is in progress
        // when its row is tapped.
        SERVER.server().data().setTaskTime(1202, now, now + 3600000);
        // Task 1205 is type 6 and starts 86,400,000 ms (one day) from now, ending at 90,000,000 ms
        // (25 hours), so tapping it must be refused. It is added before the plan opens so the
        // phase lists it.
        SERVER.server().data().addTask(JsonParser.parseString("{\"id\": 1205, \"plan_id\": 1, \"phase_id\": 1,"
                + " \"category_id\": 11, \"title\": \"明日直播\", \"type\": 6, \"start_time\": " + (now + 86400000)
                + ", \"end_time\": " + (now + 90000000) + ", \"knowlegde_dtos\": [], \"task_detail\": {\"course_id\": 101}}").getAsJsonObject());
        SetupActivityTest.signIn();
        SetupActivityTest.reminderOn();
        PhaseDetailActivity tasks = SetupActivityTest.studyPlan(SetupActivityTest.ring());
        // Waiting for the added row also proves the phase's task list has loaded.
        waitFor(tasks, "明日直播");

        tap(tasks, "精听第1讲并完成练习");
        Intent lesson = shadowOf(tasks).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(4, lesson.getIntExtra("mode", 0));
        // The taskId 1201 and lid 1001 come from the stub server's data for this row, not from
        // anything the test set.
        assertEquals(1201, lesson.getIntExtra("taskId", 0));
        assertEquals(1001, lesson.getIntExtra("lid", 0));

        tap(tasks, "直播课：Section 4");
        // started() takes the intent the tap produced; the channel is built by hand and then given
        // two seconds of looper time.
        ActivityController<ChannelActivity> live = Robolectric.buildActivity(ChannelActivity.class, started(ChannelActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The live state is read from the URL last loaded by the first child of the web container;
        // the URL doubles as the assertion message, so a failure shows it.
        String state = shadowOf((WebView) ((ViewGroup) live.get().findViewById(R.id.lc_web_container)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(state, state.contains("ssid=88001&classstate=1"));
        // Torn down here because this class has no @After hook for the channel.
        live.pause().stop().destroy();

        tap(tasks, "明日直播");
        // The refusal shows only as the live_not_started toast; no started activity is checked.
        assertEquals(tasks.getString(R.string.live_not_started), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans only the children currently laid out (getChildCount), so a row that is scrolled out of
     * view is not found and raises the AssertionError below; idle(1) then runs what the click
     * posted.
     */
    private static void tap(PhaseDetailActivity tasks, String title) throws InterruptedException {
        ListView list = tasks.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, title) != null) {
                // getPositionForView maps the child to its adapter position, so the click stays
                // correct even when the first visible child is not position 0.
                list.performItemClick(row, list.getPositionForView(row), 0);
                idle(1);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
