/*
 * Tests the in-app browser activity: its JavaScript bridges, its back-key handling on the pay page
 * and its reload after sign-in. Each test opens BrowseActivity on a URL of the local server from
 * the class rule and reaches the bridges through the WebView shadow, which keeps the objects
 * registered with addJavascriptInterface under their names 'android' and 'pay'. Bridge methods are
 * called straight from Java, as a page's script would call them, and the shadow's last loaded URL
 * shows where the activity navigated. Logging out after each test resets the user shared with the
 * other test classes.
 */
package zaltenex.com.mobileclass.activity;

import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * Builds the launch intent with BrowseActivity.buildIntent for the server root and runs the
     * activity through setup.
     */
    private BrowseActivity open() {
        return Robolectric.buildActivity(BrowseActivity.class, BrowseActivity.buildIntent(
                RuntimeEnvironment.getApplication(), SERVER.server().baseUrl() + "/")).setup().get();
    }

    /** A page asks the 'android' bridge for the app's identity and version. */
    @Test
    public void appInfoAnswersThePage() {
        BrowseActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        BrowseActivity.CommonJSInterface bridge =
                (BrowseActivity.CommonJSInterface) shadowOf(webView).getJavascriptInterface("android");

        // appInfo returns JSON text, parsed here into an object whose fields are checked one by
        // one.
        JsonObject info = JsonParser.parseString(bridge.appInfo()).getAsJsonObject();

        assertEquals("hqyasiapp", info.get("appid").getAsString());
        assertEquals("android", info.get("os").getAsString());
        assertEquals("1.0", info.get("appversion").getAsString());
    }

    /** Back from an order's pay page opens the order list, over https as it carries the token. */
    @Test
    public void backFromThePayPageOpensTheOrderList() {
        BrowseActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        webView.loadUrl(SERVER.server().baseUrl() + "/ydkt/android/pay?order=1");
        shadowOf(webView).setCanGoBack(true); // the page that led to it

        // The key goes straight to onKeyDown; although the WebView could go back, on the pay page
        // the activity is expected to load the order list instead.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The shadow keeps the URL of the last loadUrl call, which here is the one the back key
        // caused.
        Uri page = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("https", page.getScheme());
        assertEquals("/ydkt/android/order", page.getPath());
        assertFalse(activity.isFinishing());
    }

    /** WeChat is not installed here: an order page's WeChat pay request is refused and nothing is paid. */
    @Test
    public void weChatPayRequestEndsUnpaid() {
        BrowseActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        BrowseActivity.Pay pay = (BrowseActivity.Pay) shadowOf(webView).getJavascriptInterface("pay");

        // The request is a complete set of pay fields, so the outcome depends on the missing app,
        // not on the JSON.
        pay.wxpay("{\"appid\":\"YOUR_WECHAT_APP_ID\",\"partnerid\":\"1\",\"prepayid\":\"wx1\","
                + "\"packageValue\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");

        assertEquals(activity.getString(R.string.wechat_pay_no_support), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * The home page's live link carries the guest token; the page asks to sign in, and after
     * sign-in it reloads with the new token only.
     */
    @Test
    public void pageReloadsWithOnlyTheNewTokenAfterSignIn() throws InterruptedException {
        // Read before sign-in, so the page URL carries the guest token that must later be dropped.
        String guest = UserHelper.getPassport();
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, BrowseActivity.buildIntent(
                RuntimeEnvironment.getApplication(), SERVER.server().baseUrl() + "/live?id=3&token=" + guest)).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ((BrowseActivity.CommonJSInterface) shadowOf(webView).getJavascriptInterface("android")).login(0);

        // login(0) on the bridge starts LoginActivity; Robolectric only records the intent, so the
        // login screen is built from it by hand.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText("student123");
        login.findViewById(R.id.login_btn).performClick();
        // Polls up to 400 rounds of 25 ms, about ten seconds, until the login screen finishes,
        // idling the looper so the server reply and the browser's reload run.
        for (int i = 0; i < 400 && !login.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(UserHelper.getCurrentUser().isLogin);
        Uri page = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("3", page.getQueryParameter("id"));
        // getQueryParameters returns every token value, so a one-element list holding the new
        // passport shows the guest token was replaced, not kept beside it.
        assertEquals(Collections.singletonList(UserHelper.getPassport()), page.getQueryParameters("token"));
    }
}
