/*
 * Checks pausing and resuming a lesson download against a local JDK HttpServer. A request without
 * Range gets the first half of a 64 KiB body and then blocks on a latch. A Range request gets the
 * body from the requested offset, and each request's Range header is recorded. The test starts the
 * download and, once half has arrived, pauses it from DownloadingActivity and releases the stalled
 * response. It then resumes and checks that a range from the midpoint was sent and that the saved
 * file matches byte for byte.
 */
package zaltenex.com.mobileclass.download;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.User;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadingActivityTest {

    /**
     * 65,536 bytes, filled in the test: the first 32,768 with 'a' and the rest with 'b', so
     * resuming at a wrong offset shows in the final file comparison.
     */
    private static final byte[] VIDEO = new byte[64 * 1024];

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * The server stalls after the first half of the lesson; tapping the row pauses the download,
     * tapping it again resumes it from where it stopped (a range request) and it completes whole.
     */
    @Test
    public void downloadIsPausedAndResumed() throws Exception {
        Arrays.fill(VIDEO, 0, VIDEO.length / 2, (byte) 'a');
        Arrays.fill(VIDEO, VIDEO.length / 2, VIDEO.length, (byte) 'b');
        CountDownLatch stall = new CountDownLatch(1);
        Queue<String> ranges = new ConcurrentLinkedQueue<>();
        // Port 0 takes a free loopback port; the cached pool lets the resume request be served
        // while the first handler is still blocked.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/lesson.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Keeps only the header's digits, so "bytes=32768-" gives 32768; this holds only for a
            // single open-ended range.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // String.valueOf records "null" for a request without Range.
            ranges.add(String.valueOf(range));
            // The declared length runs from the offset to the end, even for the first response
            // that stalls halfway.
            exchange.sendResponseHeaders(range == null ? 200 : 206, VIDEO.length - from);
            OutputStream out = exchange.getResponseBody();
            try {
                // Without Range only 32,768 bytes are sent at first; with "bytes=32768-" it sends
                // 65,536 - 32,768 = 32,768 bytes from the midpoint.
                out.write(VIDEO, from, range == null ? VIDEO.length / 2 : VIDEO.length - from);
                out.flush();
                if (range == null) {
                    // Holds the first connection open until the test releases the latch after
                    // pausing, or for 60 s at most; the later write can then fail if the client
                    // has gone.
                    stall.await(60, TimeUnit.SECONDS);
                    out.write(VIDEO, VIDEO.length / 2, VIDEO.length / 2);
                }
                out.close();
            } catch (Exception e) {
                // A failed write closes the exchange so the handler thread ends.
                exchange.close();
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            User user = new User();
            // No login call is made: only the id and login flag are stored, since this server
            // serves only the file.
            user.Id = 1002;
            user.isLogin = true;
            UserHelper.saveUser(user);
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            DBLesson lesson = new DBLesson();
            lesson.setLesson_id(2001);
            lesson.setTitle("阅读第1讲");
            lesson.setStatus(1);
            lesson.setPak_url("http://127.0.0.1:" + server.getAddress().getPort() + "/lesson.mp4");
            // The lesson is passed through the DB API's filterLessons and its first result is
            // used, so the controller gets it as the app's database layer returns it.
            lesson = DataApiFactory.getInstance().getDBApi().filterLessons(Collections.singletonList(lesson), 201, 1002, 1).get(0);

            DownloadFile file = VideoDownloadController.createLessonDownloadFile(app, lesson);
            Robolectric.buildService(DownloadService.class).create().get()
                    .onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
            // Half the body has been read, so the server is now stalled on the latch.
            await(() -> file.getHaveRead() == VIDEO.length / 2);

            DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
            ListView rows = activity.findViewById(R.id.lv_chapter);
            // The first click on row 0 pauses the running download.
            rows.performItemClick(null, 0, 0);
            await(() -> file.getState() == 4);
            // Released only once the download is in state 4, so the stalled handler can finish or
            // fail.
            stall.countDown();
            // One second of looper time lets the row's state label refresh.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("已暂停", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());

            // The second click on the same row resumes the download.
            rows.performItemClick(null, 0, 0);
            await(() -> file.getState() == 5);
            // Proves the resume sent "bytes=32768-" rather than starting over.
            assertTrue(ranges.contains("bytes=" + VIDEO.length / 2 + "-"));
            // The saved file equals VIDEO, so both halves landed in order with no gap or
            // duplicate.
            assertArrayEquals(VIDEO, Files.readAllBytes(new File(file.getFilePath()).toPath()));
        } finally {
            // In finally so the server stops even when an assertion fails; stop(0) does not wait
            // for open exchanges.
            server.stop(0);
        }
    }

    /**
     * The same bounded poll as in the other download test: 200 rounds of 25 ms with looper idling,
     * then a final assertion.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
