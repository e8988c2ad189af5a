/*
 * Checks that the phone-input screen, opened with action 1 and submitted with the number field
 * empty, shows the empty-number notice as a toast. The screen must also keep its submit button
 * enabled, start no other screen and stay open. No stub server is set up here.
 */
package zaltenex.com.mobileclass.ui.login;

import android.content.Intent;
import android.os.Looper;

import com.zaltenex.android.hqielts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputPhoneActivityTest {

    /** The register form refuses an empty number itself: a notice, no request, no next screen. */
    @Test
    public void emptyPhoneNumberIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPhoneActivity.class).putExtra("action", 1);
        InputPhoneActivity activity = Robolectric.buildActivity(InputPhoneActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_submit).performClick();
        // Draining the main looper lets any posted toast or navigation run before the checks read
        // the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.register_phone_format_empty), ShadowToast.getTextOfLatestToast());
        // submitButton is read directly as a field of the activity, which the shared package makes
        // possible.
        assertTrue(activity.submitButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
