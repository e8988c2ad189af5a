/*
 * Opens the live-class list as a signed-in user after stopping the class-wide stub server. It then
 * polls with the shared idle helper, up to 200 steps, until the empty-notice layout becomes
 * visible. The login is cleared after the test.
 */
package zaltenex.com.mobileclass.ui.mycourse;

import android.view.View;

import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyLiveClassActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /** With the server down and no live class cached, 我的直播课 says it has none. */
    @Test
    public void unreachableServerWithNothingCachedShowsTheEmptyNotice() throws Exception {
        QuestionAnswerActivityTest.signIn();
        // Stopped only after signIn, which needs the server. This class has one test, so nothing
        // after it expects the server to be running.
        SERVER.server().stop();
        MyLiveClassActivity activity = Robolectric.buildActivity(MyLiveClassActivity.class).setup().get();
        View empty = activity.findViewById(R.id.rlyt_recent_live);
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            QuestionAnswerActivityTest.idle(1);
        }

        // Asserted again because the polling loop ends silently when it runs out of rounds.
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
