package zaltenex.com.mobileclass;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

import stubserver.CourseServer;
import stubserver.PushServer;

/**
 * Starts the stand-in course and login server (stubs/stubserver, data in stubs/data) and the
 * stand-in push server on free ports of 127.0.0.1 and points every base URL and push_url at
 * them. Used as a @ClassRule, so the properties are set before Robolectric creates the
 * application, whose onCreate reads them.
 */
public class StubServerRule extends ExternalResource {

    private CourseServer server;
    private PushServer push;

    @Override
    protected void before() throws IOException {
        server = CourseServer.start(new File(System.getProperty("basedir", "."), "stubs/data"));
        String base = server.baseUrl();
        System.setProperty("url.kjapi", base + "/");
        System.setProperty("url.edu24olio", base + "/");
        System.setProperty("url.hq100yy", base + "/");
        System.setProperty("url.zhibo100yy", base + "/");
        System.setProperty("url.apiedu24ol", base);
        System.setProperty("url.login", "127.0.0.1:" + server.port());
        System.setProperty("upgrade_url", base + "/");
        System.setProperty("url.feedback", base + "/feedback.php");
        System.setProperty("url.sysconfig", base + "/interface/v1.0/system/sysconfig.php");
        push = PushServer.start();
        System.setProperty("push_url", push.url());
        System.setProperty("url.livestate", base + "/live/state");
        System.setProperty("url.goodspay", base + "/mobile/goodspush/student/pay");
        System.setProperty("url.slideupload", base + "/whiteboard/servlet/whiteboard/SlideUpload");
    }

    @Override
    protected void after() {
        server.stop();
        push.stop();
    }

    public CourseServer server() {
        return server;
    }

    public PushServer push() {
        return push;
    }
}
