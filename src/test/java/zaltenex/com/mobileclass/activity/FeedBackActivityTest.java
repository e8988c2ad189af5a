/*
 * Tests the feedback form against the local server from the class rule, whose data keeps received
 * feedback reports in a list. fill opens the form, marks it as a program bug report, enters text
 * and contact, and presses the title-bar entry labelled 提交 through UpdateAsyncTaskTest.click. One
 * test checks that blank text is refused with nothing sent; the other waits for the form to close
 * and reads the last report the server got.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.zaltenex.android.hqielts.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zaltenex.com.mobileclass.logic.UpdateAsyncTaskTest;
import zaltenex.com.mobileclass.StubServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    private FeedBackActivity fill(String text, String contact) {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.program_bug_feedback)).setChecked(true);
        ((EditText) activity.findViewById(R.id.fb_send_content)).setText(text);
        ((EditText) activity.findViewById(R.id.fb_telephone)).setText(contact);
        UpdateAsyncTaskTest.click(activity.findViewById(R.id.title_bar), "提交");
        return activity;
    }

    @Test
    public void emptyTextIsRefused() {
        // Count taken before submitting; the server and its report list live for the whole class,
        // so only the difference matters.
        int sent = SERVER.server().data().feedback.size();
        // Text of three spaces must be refused like empty text.
        FeedBackActivity activity = fill("   ", "13800000001");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("问题描述不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(sent, SERVER.server().data().feedback.size());
    }

    /** A bug report goes to the feedback server with the zipped logs, and the form closes. */
    @Test
    public void reportIsUploadedWithTheLogs() throws InterruptedException {
        FeedBackActivity activity = fill("播放到一半画面卡住不动", "13800000001");
        // Polls up to 200 rounds of 25 ms, about five seconds, idling the looper so the upload's
        // reply reaches the form.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // The newest report is the last one in the list, whatever earlier tests sent.
        JsonObject report = SERVER.server().data().feedback.get(SERVER.server().data().feedback.size() - 1)
                .getAsJsonObject();
        assertTrue(report.get("content").getAsString().contains("播放到一半画面卡住不动"));
        // The program-bug type chosen in fill is expected to arrive as level ERROR.
        assertEquals("ERROR", report.get("level").getAsString());
        // A positive log_size shows log data went with the report.
        assertTrue(report.get("log_size").getAsInt() > 0);
    }
}
