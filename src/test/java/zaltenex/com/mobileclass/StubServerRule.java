package zaltenex.com.mobileclass;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

import stubserver.CourseServer;

/**
 * Starts the stand-in course and login server (stubs/stubserver, data in stubs/data) on a free
 * port of 127.0.0.1 and points every base URL of the app at it. Used as a @ClassRule, so the
 * properties are set before Robolectric creates the application, whose onCreate reads them.
 */
public class StubServerRule extends ExternalResource {

    private CourseServer server;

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
        System.setProperty("url.livestate", base + "/live/state");
        System.setProperty("url.goodspay", base + "/mobile/goodspush/student/pay");
        System.setProperty("url.slideupload", base + "/whiteboard/servlet/whiteboard/SlideUpload");
    }

    @Override
    protected void after() {
        server.stop();
    }

    public CourseServer server() {
        return server;
    }
}
