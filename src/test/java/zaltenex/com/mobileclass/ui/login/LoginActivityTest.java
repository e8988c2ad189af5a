/*
 * Exercises the login form against a class-wide stub server. A correct password finishes the form,
 * starts the home screen and stores the user as logged in; a wrong password shows the server's
 * message in a dialog title; an unreachable server gives a failure toast. signIn fills both
 * fields, taps the button and polls the main looper until the activity finishes or a dialog other
 * than a progress dialog appears. The unreachable case points the shared user API at a dead port
 * and restores the stub's address in finally.
 */
package zaltenex.com.mobileclass.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.ui.home.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /** Fills the form, taps sign-in and waits (bounded) until the server's answer is handled. */
    private static LoginActivity signIn(String mobile, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_edittext_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_edittext_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        // The loop stops at whichever comes first: the activity finishing, a dialog that is not a
        // ProgressDialog, or 400 rounds (about 10 s). A progress dialog on its own does not mean
        // the server's answer has been handled.
        for (int i = 0; i < 400 && !activity.isFinishing()
                && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void studentWithRightPasswordGoesHome() throws InterruptedException {
        LoginActivity activity = signIn("13800000001", "student123");

        assertTrue(activity.isFinishing());
        // Read from the form's own shadow, because the form itself starts the next screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserHelper.getCurrentUser().isLogin);
        assertEquals("13800000001", UserHelper.getCurrentUser().mob);
    }

    /** The login server cannot be reached: the form stays open, says so, and nobody is signed in. */
    @Test
    public void unreachableServerSignsNobodyIn() throws InterruptedException {
        DataApiFactory.getInstance().getUserApi().setUserBaseUrl("127.0.0.1:1"); // nothing listens there
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.login_edittext_phone)).setText("13800000001");
            ((EditText) activity.findViewById(R.id.login_edittext_password)).setText("student123");
            activity.findViewById(R.id.login_btn).performClick();
            // Here the wait ends on a toast instead of a dialog, because this failure is reported
            // by toast.
            for (int i = 0; i < 400 && !activity.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertFalse(UserHelper.getCurrentUser().isLogin);
        } finally {
            // Restores the stub server's address in finally, so even a failed assertion leaves the
            // shared API usable for the tests that follow.
            DataApiFactory.getInstance().getUserApi().setUserBaseUrl("127.0.0.1:" + SERVER.server().port());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws InterruptedException {
        LoginActivity activity = signIn("13800000001", "wrong-pass");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The title view's id comes from another package's R class, the one that owns the dialog
        // layout.
        TextView title = dialog.findViewById(com.yy.android.educommon.R.id.common_dialog_tv_title);
        assertEquals("密码错误", title.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(UserHelper.getCurrentUser().isLogin);
    }
}
