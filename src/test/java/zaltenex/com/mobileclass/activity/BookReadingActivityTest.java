/*
 * Checks the e-book reader activity against small EPUB files the test writes itself into the cache
 * directory. Each test writes a two-chapter EPUB, optionally creates the licence file the SDK is
 * asked about, starts the reader through BookReadingActivity.start from a host activity, and polls
 * with waitFor while the reader's worker threads load and lay out text. Page turns are simulated
 * with a down/up touch pair on the BookView, and state is read from its first child TextView, its
 * index and the page label.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zaltenex.android.ebookviewsdk.BookView;
import com.zaltenex.android.ebookviewsdk.EBookSDKController;
import com.zaltenex.android.hqielts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookReadingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void epubOpensAtFirstChapterAndTurnsAPage() throws Exception {
        // Book id 7 matches the id passed to getPemFilePath in licensed, so the licence file
        // exists for this book.
        BookReadingActivity activity = open(licensed(writeEpub("<p>First chapter</p>")), 7);
        BookView bookView = activity.findViewById(R.id.book_view);
        waitFor(() -> shownText(bookView).contains("First chapter"));
        assertFalse(activity.isFinishing());
        // Index 0 is the first spine item, c1.xhtml.
        assertEquals(0, bookView.getIndex());

        // A tap five pixels inside the right edge turns forward; with this short chapter the turn
        // moves on to the second spine item, index 1.
        tap(bookView, bookView.getWidth() - 5);
        waitFor(() -> shownText(bookView).contains("Second chapter"));
        assertEquals(1, bookView.getIndex());
    }

    @Test
    public void longChapterTurnsPageByPageOnFirstOpen() throws Exception {
        BookReadingActivity activity = open(licensed(writeEpub(
                "<p>First chapter</p>" + "<p>A line of the first chapter.</p>".repeat(40))), 7);
        BookView bookView = activity.findViewById(R.id.book_view);
        TextView label = activity.findViewById(R.id.book_page_percent);
        // The label has the form page/total, so a leading "1/" means the first page, and an
        // adapter count above one shows the long chapter was split into pages.
        waitFor(() -> label.getText().toString().startsWith("1/") && bookView.getAdapter().getCount() > 1);

        tap(bookView, bookView.getWidth() - 5);
        waitFor(() -> label.getText().toString().startsWith("2/"));
        // Still index 0: the tap turned a page inside the first chapter instead of moving to the
        // next chapter.
        assertEquals(0, bookView.getIndex());
        // substring(2) drops the "2/" prefix and leaves the total, which must be the spine's total
        // pages plus one; a spine reporting 9 pages gives a label of 2/10.
        assertEquals(label.getText().toString().substring(2), String.valueOf(bookView.getPageSpine().getTotalPages() + 1));
    }

    @Test
    public void linkInChapterOpensItsTarget() throws Exception {
        BookReadingActivity activity = open(licensed(writeEpub(
                "<p><a href=\"c2.xhtml\">To the second chapter</a></p>")), 7);
        BookView bookView = activity.findViewById(R.id.book_view);
        // The first page must also be laid out, since the tap below targets its middle.
        waitFor(() -> shownText(bookView).contains("To the second chapter") && bookView.getChildAt(0).isLaidOut());

        // A centre tap hits the link text; following href c2.xhtml shows the second spine item,
        // index 1.
        tap(bookView, bookView.getWidth() / 2);
        waitFor(() -> shownText(bookView).contains("Second chapter"));
        assertEquals(1, bookView.getIndex());
    }

    @Test
    public void bookWithoutLicenceStaysClosed() throws Exception {
        File epub = writeEpub("<p>First chapter</p>");
        // Same book-info call as licensed, but no licence file is created, and the book is opened
        // as id 8.
        EBookSDKController.getInstance().setBookInfo(0, "", "", "", 0);

        BookReadingActivity activity = open(epub, 8);

        assertTrue(activity.isFinishing());
        BookView bookView = activity.findViewById(R.id.book_view);
        assertEquals(null, bookView.getPageSpine());
    }

    /**
     * start() only records an intent on the host, so the reader is built from that intent; the
     * closing idle runs the work it posted during setup.
     */
    private BookReadingActivity open(File book, int bookId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookReadingActivity.start(host, book.getPath(), bookId);
        ActivityController<BookReadingActivity> controller = Robolectric.buildActivity(
                BookReadingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Idles the main looper while the reader's io threads work, for at most ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms so the io threads progress, then advances the looper 50 ms so
        // what they posted is delivered; 200 rounds give the limit.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(BookView view, float x) {
        // Down and up share the down time t and lie 10 ms apart at the same point, y = 20, so the
        // pair reads as one tap at x.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 20, 0));
    }

    private static String shownText(BookView view) {
        // Returns an empty string before any page view exists, so waitFor conditions can call
        // contains without a null check.
        return view.getChildCount() == 0 ? "" : String.valueOf(((TextView) view.getChildAt(0)).getText());
    }

    private static File licensed(File book) throws Exception {
        // Asks the SDK for the licence path of (0, 7), creates parent directories first and then
        // an empty file there.
        File pem = new File(EBookSDKController.getInstance().getSdk().getPemFilePath(0, 7));
        pem.getParentFile().mkdirs();
        pem.createNewFile();
        EBookSDKController.getInstance().setBookInfo(0, "", "", "", 0);
        return book;
    }

    private File writeEpub(String firstChapter) throws Exception {
        // Every call writes the same test.epub in the cache directory, replacing the previous one.
        File file = new File(app.getCacheDir(), "test.epub");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        // mimetype goes first, as the EPUB container format expects of its first entry.
        put(zip, "mimetype", "application/epub+zip");
        // container.xml names content.opf as the package document.
        put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\""
                + " xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                + "<rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/>"
                + "</rootfiles></container>");
        // The spine lists c1 then c2, which become BookView indices 0 and 1.
        put(zip, "content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\""
                + " version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<dc:title>Test</dc:title></metadata><manifest>"
                + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                + "<item id=\"c2\" href=\"c2.xhtml\" media-type=\"application/xhtml+xml\"/>"
                + "</manifest><spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
        put(zip, "c1.xhtml", "<html><body>" + firstChapter + "</body></html>");
        put(zip, "c2.xhtml", "<html><body><p>Second chapter</p></body></html>");
        zip.close();
        return file;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        // Encoded as UTF-8, which matches the XML declarations that name no encoding.
        zip.write(text.getBytes("UTF-8"));
        zip.closeEntry();
    }
}
