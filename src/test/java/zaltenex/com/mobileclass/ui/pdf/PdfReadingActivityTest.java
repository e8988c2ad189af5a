/*
 * Serves a two-page PDF from a local JDK HttpServer and opens the PDF reader with a record marked
 * as not downloaded. It then checks that the page label reads 1 / 2 once the file has arrived.
 * Robolectric records started services without running them, so readAfterDownload builds
 * DownloadService itself and hands it each service intent the reader started. It then polls the
 * label until it has text.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zaltenex.android.hqielts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import zaltenex.com.mobileclass.data.PdfBean;
import zaltenex.com.mobileclass.download.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfReadingActivityTest {

    /**
     * A minimal PDF written as text: a catalog, a page tree with Count 2, and two page objects.
     */
    private static final String PDF = "%PDF-1.4\n"
            + "1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
            + "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n"
            + "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 200]>> endobj\n"
            + "4 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 200]>> endobj\n"
            + "trailer <</Root 1 0 R>>\n%%EOF\n";

    @Test
    public void downloadedPdfShowsItsPageCount() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address; the chosen port is
        // read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/notes.pdf", exchange -> {
            // ISO-8859-1 maps each char to exactly one byte, so the length sent in the header
            // matches the bytes written.
            byte[] body = PDF.getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            assertEquals("1 / 2", readAfterDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/notes.pdf"));
        } finally {
            // stop(0) closes the server without waiting for open exchanges. Being in finally, it
            // also runs when the assertion fails.
            server.stop(0);
        }
    }

    /** Opens the reader as the material list does for a PDF not downloaded yet; the page label. */
    private static String readAfterDownload(String url) throws Exception {
        PdfBean pdf = new PdfBean();
        pdf.pdfId = 42;
        pdf.pdfName = "notes.pdf";
        pdf.pdfUrl = url;
        pdf.pdfDownloadState = -1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdfReadingActivity.start(host, pdf);
        PdfReadingActivity activity = Robolectric.buildActivity(PdfReadingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Intent started;
        // Drains every queued service intent, passing startId 1 for each, because Robolectric
        // records startService calls without delivering them.
        while ((started = shadowOf(activity).getNextStartedService()) != null) {
            service.onStartCommand(started, 0, 1);
        }

        TextView pageView = activity.findViewById(R.id.pdf_current_page_view);
        // Up to 200 rounds of 50 ms real time plus 50 ms of looper time, about 10 s, ending as
        // soon as the label shows any text.
        for (int i = 0; i < 200 && pageView.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return pageView.getText().toString();
    }
}
