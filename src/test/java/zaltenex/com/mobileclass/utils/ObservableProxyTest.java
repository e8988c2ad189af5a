/*
 * Verifies the token renewal in ObservableProxy.withTokenRefresh against a class-wide stub server.
 * A real login is stored with its mobile and secret, the server is told to expire that user's
 * tokens, and the study-data request then goes through the proxy. The call is subscribed on the io
 * scheduler and blocked on with a 10 s timeout, so a retry that never finishes fails the test
 * instead of hanging it. Success means the data arrives with three courses and the stored passport
 * now differs from the first login's.
 */
package zaltenex.com.mobileclass.utils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.models.StudyDataModel;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.response.LoginRes;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ObservableProxyTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * The server answers 40042 to the expired token; the app logs in again with the stored mobile
     * and secret and repeats the request with the new token.
     */
    @Test
    public void staleTokenLogsInAgainAndRetries() throws Exception {
        LoginRes login = DataApiFactory.getInstance().getUserApi().login("13800000001", "student123");
        User user = login.Data;
        user.mob = "13800000001";
        user.sec = "student123";
        user.isLogin = true;
        UserHelper.saveUser(user);
        // From here on the passport just stored is stale to the server, which forces the refresh
        // path.
        SERVER.server().data().expireTokens("13800000001");

        // single() fails if the stream emits no item or more than one, and blocking means the
        // assertions only see the finished result.
        StudyDataModel data = ObservableProxy.withTokenRefresh(DataApiFactory.getInstance().getServerApi().getStudyData())
                .subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).toBlocking().single();

        assertEquals(3, data.getCourses().size());
        // A passport different from the first login's shows that the re-login's result replaced
        // the stored one.
        assertNotEquals(login.Data.Passport, UserHelper.getPassport());
        // The mobile survives the re-login, so the stored identity is still the same student.
        assertEquals("13800000001", UserHelper.getCurrentUser().mob);
    }
}
