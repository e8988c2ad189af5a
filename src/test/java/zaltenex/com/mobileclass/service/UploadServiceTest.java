/*
 * Robolectric tests run UploadService's lesson-log upload on records left in PrefStore. They check
 * the logs that the stub server received and what remains stored afterward. Each test signs in
 * first and signs out after. upload starts the service with the upload action and waits until the
 * last lesson's stored record is gone. logOf then finds that lesson's entry among the server's
 * video logs.
 */
package zaltenex.com.mobileclass.service;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @Before
    public void signIn() throws Exception {
        QuestionAnswerActivityTest.signIn();
    }

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * The player leaves "seconds,status" under the lesson; the one-lesson upload sends it, the
     * server keeps it and the stored value is dropped, with the lesson's place in the batch list.
     */
    @Test
    public void lessonLogReachesTheServer() throws Exception {
        // The record "95,0" should arrive on the server as a length of 95.
        PrefStore.getInstance().saveLessonTimeRecord(1001, "95,0");
        // The comma-separated list names the lessons whose logs are waiting to be sent.
        PrefStore.getInstance().setLocalLessonLogicCount("1001,1002");

        // With extra_lesson_id only lesson 1001 is sent, and only it is removed from the list,
        // which leaves "1002".
        upload(new Intent().putExtra("extra_lesson_id", 1001), 1001);

        assertEquals(95, logOf(1001).get("length").getAsLong());
        assertNull(PrefStore.getInstance().getLessonTimeRecord(1001));
        assertEquals("1002", PrefStore.getInstance().getLocalLessonLogicCount());
    }

    /** Without a lesson id every listed lesson's log goes in one batch, and the list is cleared. */
    @Test
    public void listedLogsGoInOneBatch() throws Exception {
        PrefStore.getInstance().saveLessonTimeRecord(1002, "40,1");
        PrefStore.getInstance().saveLessonTimeRecord(1003, "12,0");
        PrefStore.getInstance().setLocalLessonLogicCount("1002,1003");

        // Without a lesson id the whole list, 1002 and 1003, is sent together.
        upload(new Intent(), 1002, 1003);

        assertEquals(40, logOf(1002).get("length").getAsLong());
        assertEquals(12, logOf(1003).get("length").getAsLong());
        // Once the batch has been sent the list is left as an empty string.
        assertEquals("", PrefStore.getInstance().getLocalLessonLogicCount());
    }

    /** Starts the service and waits until the answer has dropped the lessons' stored logs. */
    private static void upload(Intent intent, int... lessonIds) throws InterruptedException {
        // setClass targets UploadService and the action selects its lesson-log upload command.
        intent.setClass(RuntimeEnvironment.getApplication(), UploadService.class).setAction("command_upload_lesson_log");
        // The service is created and started directly with start id 1, since Robolectric does not
        // start services itself.
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
        // Only the last lesson's record is polled, for at most 200 rounds. A timeout does not fail
        // here, but the assertions that follow then do.
        for (int i = 0; i < 200 && PrefStore.getInstance().getLessonTimeRecord(lessonIds[lessonIds.length - 1]) != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first server log whose lesson_id matches; if there is none, the failure message
     * lists every log the server holds.
     */
    private static JsonObject logOf(int lessonId) {
        JsonArray logs = SERVER.server().data().videoLogs();
        for (JsonElement e : logs) {
            if (e.getAsJsonObject().get("lesson_id").getAsInt() == lessonId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no log of lesson " + lessonId + " in " + logs);
    }
}
