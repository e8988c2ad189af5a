/*
 * Robolectric tests drive the settings screen's update check against releases announced on the
 * stub server. They check the offer dialog, and what happens when a forced update's download fails
 * the MD5 check. announce adds a release with a rising version number. awaitDialog waits for a
 * showing dialog of a given type that belongs to the settings screen, and shows and click search a
 * dialog's views by exact text. Before each test the static instance field of UpdateAsyncTask is
 * cleared by reflection, so that test's check is able to start.
 */
package zaltenex.com.mobileclass.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltenex.android.hqielts.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.activity.SetupActivity;
import zaltenex.com.mobileclass.widget.UpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateAsyncTaskTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /** Only one check may run at a time; one that an earlier test left unfinished would block this test's. */
    @Before
    public void forgetUnfinishedChecks() throws ReflectiveOperationException {
        // setAccessible lets the test write the field whatever its access; null is passed as the
        // target because the field is static.
        Field instance = UpdateAsyncTask.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Settings' "check for update" offers the newer version that the server announces. */
    @Test
    public void offersTheNewerVersionTheServerAnnounces() throws InterruptedException {
        // force 0 with an empty md5 makes an optional release.
        announce(0, "修复了视频播放问题", "");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();

        setup.findViewById(R.id.rlty_app_upgrade).performClick();

        Dialog dialog = awaitDialog(setup, UpdateDialog.class);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "修复了视频播放问题"));
    }

    /**
     * A forced update whose download fails the MD5 check is not installed and cannot be put off:
     * cancelling the retry closes the screen and asks the app to exit.
     */
    @Test
    public void cancellingAFailedForcedUpdateExitsTheApp() throws InterruptedException {
        // force 1 makes the update mandatory; with this md5 the download made from downloadUrl
        // fails the check, which is the case this test expects.
        announce(1, "必须升级", "0123456789abcdef0123456789abcdef");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();

        setup.findViewById(R.id.rlty_app_upgrade).performClick();
        // click taps every text view that reads exactly 更新 inside the offer dialog.
        click(awaitDialog(setup, UpdateDialog.class).getWindow().getDecorView(), "更新");
        // The failure is shown in a CommonDialog, not in an UpdateDialog, so the wait looks for
        // that type.
        Dialog failed = awaitDialog(setup, com.yy.android.educommon.widget.CommonDialog.class);
        assertTrue(shows(failed.getWindow().getDecorView(), "更新失败，请重试!"));
        click(failed.getWindow().getDecorView(), "取消");
        // One more looper run lets the work posted by the cancel take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // No screen is started after the failed download, so nothing is installed.
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertTrue(setup.isFinishing());
        List<Intent> sent = shadowOf(setup.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so the exit request must be the most recent one the
        // application sent.
        assertEquals("com.100yy.intent.action.EXIT_APP", sent.get(sent.size() - 1).getAction());
    }

    /** Each announced release is newer than the ones before (the app is version 1). */
    private static int nextVersion = 2;

    private static void announce(int force, String info, String md5) {
        // Post-increment: the first call announces version 2 as "2.0", the next one 3 as "3.0";
        // the counter is static, so it keeps rising across tests.
        int versionId = nextVersion++;
        JsonObject release = new JsonObject();
        release.addProperty("platformId", 1);
        release.addProperty("appId", "YOUR_APP_ID");
        release.addProperty("versionId", versionId);
        release.addProperty("version", versionId + ".0");
        release.addProperty("updateInfo", info);
        release.addProperty("downloadUrl", "{base}/files/material.pdf");
        release.addProperty("force", force);
        release.addProperty("md5", md5);
        SERVER.server().data().addRelease(release);
    }

    /**
     * A dialog is accepted only if the owner activity turns up in its context's wrapper chain. The
     * dialog's context may be a wrapper around the activity, so the loop walks down through
     * getBaseContext; dialogs of other screens are skipped. It fails after 200 rounds of 25 ms
     * sleep and looper runs.
     */
    private static Dialog awaitDialog(Activity owner, Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                for (Context c = dialog.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                    if (c == owner) {
                        return dialog;
                    }
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + owner);
    }

    /**
     * Unlike QuestionAnswerActivityTest.find, the text must be equal, not just contained; a hidden
     * match gives false and the search goes on to its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps each view below this one whose text is the given text. */
    public static void click(View view, String text) {
        // The search does not stop at the first match, so every text view with this exact text
        // gets a click.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
