package zaltenex.com.mobileclass.activity;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltenex.android.hqielts.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zaltenex.com.mobileclass.StubServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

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

        JsonObject info = JsonParser.parseString(bridge.appInfo()).getAsJsonObject();

        assertEquals("hqyasiapp", info.get("appid").getAsString());
        assertEquals("android", info.get("os").getAsString());
        assertEquals("1.0", info.get("appversion").getAsString());
    }

    /** WeChat is not installed here: an order page's WeChat pay request is refused and nothing is paid. */
    @Test
    public void weChatPayRequestEndsUnpaid() {
        BrowseActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        BrowseActivity.Pay pay = (BrowseActivity.Pay) shadowOf(webView).getJavascriptInterface("pay");

        pay.wxpay("{\"appid\":\"YOUR_WECHAT_APP_ID\",\"partnerid\":\"1\",\"prepayid\":\"wx1\","
                + "\"packageValue\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");

        assertEquals(activity.getString(R.string.wechat_pay_no_support), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
