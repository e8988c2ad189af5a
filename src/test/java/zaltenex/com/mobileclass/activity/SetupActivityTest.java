/*
 * Tests the study reminder end to end, and holds the sign-in, settings, alarm and
 * notification-to-plan helpers that PhaseDetailActivityTest reuses. The test adds a task for
 * today, switches the reminder on from settings reached through the home screen, picks 21:30 in
 * the time dialog and checks the scheduled alarm. It then fires the alarm, reads the notification
 * text, adds a second task and opens the plan through the notification. Before ringing again it
 * waits until the stored counts reach 2. State passes through the stub server's data, PrefStore
 * and the shadow alarm and notification managers, so ring() needs an alarm armed by reminderOn()
 * and studyPlan() needs a notification from ring().
 */
package zaltenex.com.mobileclass.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.User;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.home.HomeActivity;
import zaltenex.com.mobileclass.ui.start.StartActivity;
import zaltenex.com.mobileclass.widget.MyTimePicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zaltenex.com.mobileclass.frg.StudyFragmentTest.homeWithCourses;
import static zaltenex.com.mobileclass.frg.StudyFragmentTest.started;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.find;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.idle;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * With a task planned for today, the study reminder turned on in the settings at 21:30 rings
     * then with today's count; its notification starts the app, whose home screen brings the
     * counts up to date, and opens the study plan (云私塾), whose phase lists its tasks.
     */
    @Test
    public void studyReminderOpensTheStudyPlan() throws Exception {
        signIn();
        // Added before the reminder is switched on, so the first ring counts exactly one task.
        SERVER.server().data().addTask(todaysTask(1203, "今日精听"));
        SetupActivity setup = reminderOn();
        // Opens the time dialog; its content view is the app's MyTimePicker, taken from the shadow
        // dialog.
        setup.findViewById(R.id.private_school_setup_notice_time_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        MyTimePicker picker = (MyTimePicker) shadowOf(dialog).getView();
        picker.setCurrentHour(21);
        picker.setCurrentMinute(6); // the wheel's 7th step: 30
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the OK button run before the chosen time's label is read.
        idle(20);
        assertEquals("21:30", ((TextView) setup.findViewById(R.id.private_school_setup_notice_select_time)).getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        // The peek returns the earliest pending alarm without removing it, so ring() can still
        // fire that same alarm later.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares minutes since midnight (21 * 60 + 30 = 1290) and checks only the time of day,
        // not the date.
        assertEquals(21 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        Notification reminder = ring();
        assertEquals("今天有1个云私塾任务哦。快开始学习吧！", shadowOf(reminder).getContentText().toString());

        // Added after the first ring, so only a refresh of the counts during the cold start can
        // make the next ring say 2.
        SERVER.server().data().addTask(todaysTask(1204, "今日泛听"));
        PhaseDetailActivity tasks = studyPlan(reminder);
        waitFor(tasks, "今日精听");
        assertEquals(null, find(tasks.findViewById(android.R.id.content), "暂无任务"));
        // Polls up to 200 idle steps until the stored count string contains ":2}", the form it
        // takes once both of today's tasks are counted.
        for (int i = 0; i < 200 && !PrefStore.getInstance().getTotalTaskCountString().contains(":2}"); i++) {
            idle(1);
        }
        assertEquals("今天有2个云私塾任务哦。快开始学习吧！", shadowOf(ring()).getContentText().toString());
    }

    /** The stub's student, signed in as the app keeps a user (with the number and password). */
    public static void signIn() throws Exception {
        // Logs in against the stub server; mob and sec are stored on the user alongside the
        // server's data, and markLoginTimeNow records the sign-in time in PrefStore.
        User user = DataApiFactory.getInstance().getUserApi().login("13800000001", "student123").Data;
        user.mob = "13800000001";
        user.sec = "student123";
        user.isLogin = true;
        UserHelper.saveUser(user);
        PrefStore.getInstance().markLoginTimeNow();
    }

    /** The settings, opened from the home screen's 我的 tab, with the study reminder switched on. */
    public static SetupActivity reminderOn() throws Exception {
        HomeActivity home = homeWithCourses();
        // The 我的 tab must be shown first so its setup row exists; idle(1) lets the tab switch
        // finish.
        home.findViewById(R.id.home_tab_person).performClick();
        idle(1);
        home.findViewById(R.id.rlyt_mine_setup).performClick();
        // started() takes the intent the row click recorded, and the activity is built from it by
        // hand.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, started(SetupActivity.class)).setup().get();
        setup.findViewById(R.id.private_school_setup_button).performClick();
        // Switching the reminder on fetches the task counts, so this waits up to 200 idle steps
        // until PrefStore holds a count string.
        for (int i = 0; i < 200 && PrefStore.getInstance().getTotalTaskCountString() == null; i++) {
            idle(1);
        }
        return setup;
    }

    /** Rings the armed reminder and returns its notification. */
    public static Notification ring() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Fires the alarm's PendingIntent directly instead of advancing the clock; this needs an
        // alarm armed by reminderOn(), or the peek yields null and this line throws.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        idle(1);
        // Returns the first of the posted notifications.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    /** The reminder's notification opened: the cold start, the study plan and its phase's tasks. */
    public static PhaseDetailActivity studyPlan(Notification reminder) throws Exception {
        // Sending the content intent only records a start of StartActivity; that screen and each
        // one after it is built by hand from its recorded intent.
        reminder.contentIntent.send();
        Robolectric.buildActivity(StartActivity.class, started(StartActivity.class)).setup();
        // Three seconds of looper time let the splash's delayed start of HomeActivity fire, so
        // started() finds it.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS); // the splash
        Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
        PrivateSchoolActivity plan = Robolectric.buildActivity(PrivateSchoolActivity.class, started(PrivateSchoolActivity.class)).setup().get();
        // The phase title appearing means the plan's phase list has loaded from the server.
        waitFor(plan, "第一阶段：听力基础");
        ListView phases = plan.findViewById(R.id.listview);
        // Clicks the first phase (position 0), which records the PhaseDetailActivity start built
        // below.
        phases.performItemClick(phases.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(PhaseDetailActivity.class, started(PhaseDetailActivity.class)).setup().get();
    }

    /**
     * Builds a type-0 task for phase 1 of plan 1 that starts now and points at lesson 1002 of
     * course 101. The title is pasted into the JSON unescaped, so it must not contain quotes or
     * backslashes.
     */
    private static JsonObject todaysTask(int id, String title) {
        return JsonParser.parseString("{\"id\": " + id + ", \"plan_id\": 1, \"phase_id\": 1, \"category_id\": 11,"
                + " \"title\": \"" + title + "\", \"type\": 0, \"start_time\": " + System.currentTimeMillis() + ", \"knowlegde_dtos\": [],"
                + " \"task_detail\": {\"course_id\": 101, \"lesson_id\": 1002}}").getAsJsonObject();
    }
}
