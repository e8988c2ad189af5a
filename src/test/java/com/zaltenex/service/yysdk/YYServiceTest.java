/*
 * Drives YYService through login and channel join under Robolectric and checks what it reports to
 * a listener. start() builds the service, registers a listener that copies the success flags of
 * the login and join callbacks into the test's fields, calls init and then drains the main looper,
 * so init's posted work is done before a test's own calls. Each later call is followed by another
 * idle, because the callbacks and the CourseService counts only change once posted messages run.
 */
package com.zaltenex.service.yysdk;

import android.app.Application;
import android.os.Looper;

import com.bratevik.login.LoginData;
import com.zaltenex.service.course.CourseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YYServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until onLoginResult runs, so a callback that never fires shows as null in the failed
     * assertion rather than as false.
     */
    private Boolean loginOk;
    private Boolean joinOk;

    private YYService start() {
        YYService yy = new YYService();
        yy.addListener(new YYListener() {
            public void onLoginResult(boolean success, int resCode, int srdResCode, String message) {
                loginOk = success;
            }

            public void onChannelJoinResult(boolean success, int resCode, String message) {
                joinOk = success;
            }

            public void onSvcData(int svcType, byte[] data) {
            }

            public void onKickOff(int code, String reason, boolean canUseReservedCtx) {
            }

            public void onTuoRen(long sid) {
            }
        });
        yy.init(app, "hqielts", "1.0", app.getFilesDir().getPath());
        shadowOf(Looper.getMainLooper()).idle();
        return yy;
    }

    @Test
    public void loginEndsSignedInWithTheUid() {
        YYService yy = start();

        yy.login("student01", "secret");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, loginOk);
        assertTrue(yy.getUid() > 0);
        assertEquals(LoginData.getInstance().getUid(), yy.getUid());
    }

    @Test
    public void joinChannelReportsSuccessAndOnlineCount() {
        YYService yy = start();
        CourseService course = new CourseService();
        // CourseService gets the service's handler manager, and its ids 7000 and 7001 are the same
        // pair that joinChannel uses below.
        course.init(app, null, 7000, 7001, "", "", "", yy.getHandlerMgr());

        yy.joinChannel(7000, 7001);
        shadowOf(Looper.getMainLooper()).idle();
        // Queried only after the join's messages have run, so the online count asserted below
        // belongs to the joined channel.
        yy.queryChannelInfo();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, joinOk);
        assertEquals(1, course.getOnlineCount());
    }
}
