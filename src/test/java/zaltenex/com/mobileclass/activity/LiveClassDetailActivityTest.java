/*
 * Signs in, opens the live-class detail screen for a LiveClass passed as a Parcelable extra, and
 * waits for its timetable list to fill from the stub server. It then taps the enter button of the
 * third row and follows the started intent into a ChannelActivity that is built by hand. Last, it
 * checks through the live-class library's singleton course service that the channel joined 88001
 * with one user online. The channel controller is kept in a field so the @After method can tear it
 * down before the user is logged out.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.velrono.data.server.entity.LiveClass;
import com.yy.android.yyedu.course.activity.ChannelActivity;
import com.zaltenex.android.hqielts.R;
import com.zaltenex.service.course.CourseService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveClassDetailActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /**
     * Kept as a field rather than a local so logout() can tear the channel down even when an
     * assertion after it fails; stays null when the test fails before the channel is built.
     */
    private ActivityController<ChannelActivity> channel;

    @After
    public void logout() {
        if (channel != null) {
            // Runs the teardown in Android's lifecycle order, and does so before the user is
            // logged out.
            channel.pause().stop().destroy();
        }
        UserHelper.logout();
    }

    /**
     * Tapping "enter" on a session of the timetable fetches the UDB token and starts the live
     * classroom for that session, which signs in and joins the session's channel.
     */
    @Test
    public void enteringASessionJoinsItsChannel() throws Exception {
        QuestionAnswerActivityTest.signIn();
        LiveClass liveClass = new LiveClass();
        liveClass.cls_id = 201;
        liveClass.topid = 88001;
        liveClass.sid = 88001;
        liveClass.cname = "雅思听力直播";
        LiveClassDetailActivity detail = Robolectric.buildActivity(LiveClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveClassDetailActivity.class)
                        .putExtra("LiveClass", (android.os.Parcelable) liveClass)).setup().get();
        ListView list = detail.findViewById(R.id.lv_live);
        // Polls up to 200 times with a 25 ms sleep (about 5 s) because the timetable arrives from
        // the stub server off the main thread; each idle() runs what that work posted. If the list
        // stays empty, getView(2) below fails.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The enter button drops taps within a second of the previous one (the first at time 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The third session is on air now.
        View enter = list.getAdapter().getView(2, null, list).findViewById(R.id.btn_enter_live);
        // Checked first so the click below cannot silently do nothing on a disabled button.
        assertTrue(enter.isEnabled());
        enter.performClick();
        ShadowActivity shadow = shadowOf(detail);
        Intent started = null;
        // Uses the same 5 s poll for the start intent, since entering fetches the token
        // asynchronously; the assignment inside the condition keeps the intent once one appears.
        for (int i = 0; i < 200 && (started = shadow.getNextStartedActivity()) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(started);
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric records the start but does not launch it, so the intent is replayed into a
        // new ChannelActivity; two seconds of looper time let its sign-in and join run.
        channel = Robolectric.buildActivity(ChannelActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Read from the library singleton rather than the activity; both ids must match the 88001
        // put into the LiveClass above, and one user must be online after joining.
        CourseService course = com.zaltenex.liveclass.LiveClass.INSTANCE.getCourseService();
        assertEquals(88001, course.getSid());
        assertEquals(88001, course.getSsid());
        assertEquals(1, course.getOnlineCount());
    }
}
