/*
 * Robolectric tests that sign a student in, open the live classroom and then use ShadowWhiteboard
 * and ShadowHqim to raise teacher and assistant events, checking what ChannelActivity shows in
 * reply. Each test enters through the same path: QuestionAnswerActivityTest.signIn, then
 * LiveTeacherTest.sessionOnAir. The controller it returns is kept in a field so that leave can
 * destroy it and sign the user out after every test. Work that ends off the main thread is awaited
 * with bounded loops of idle(), which sleeps and then drains the main looper. Each loop stops
 * early once its condition holds.
 */
package com.zaltenex.liveclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.yyedu.course.activity.ChannelActivity;
import com.zaltenex.im.ShadowHqim;
import com.zaltenex.utils.photo.PhotoPickerActivity;
import com.zaltenex.whiteboard.ShadowWhiteboard;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.mycourse.MyLiveClassActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveWhiteboardImTest {

    /**
     * As a class rule, one server instance runs for all tests in the class rather than one per
     * test.
     */
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /**
     * JUnit builds a new instance for each test, so this stays null in tests that never call
     * enterSessionOnAir, such as the settings test.
     */
    private ActivityController<ChannelActivity> channel;

    @After
    public void leave() {
        if (channel != null) {
            channel.pause().stop().destroy();
        }
        // Logging out after each test means the next test's signIn starts from a signed-out user.
        UserHelper.logout();
    }

    /** 我的直播课 fetches the system settings; the server's turn its new online service on. */
    @Test
    public void myLiveClassesFetchTheSettings() throws Exception {
        QuestionAnswerActivityTest.signIn();
        Robolectric.buildActivity(MyLiveClassActivity.class).setup();
        // The settings answer arrives off the main thread, so the flag is polled up to 200 times,
        // about 5 seconds of sleeps. If it never flips, the assertion below reports it.
        for (int i = 0; i < 200 && !PrefStore.getInstance().isUseNewOnlineService(); i++) {
            idle();
        }
        assertTrue(PrefStore.getInstance().isUseNewOnlineService());
    }

    /**
     * The teacher grants whiteboard editing: the tools show; a photo picked from the gallery is
     * uploaded and becomes the student's own page. Taking editing back hides the tools.
     */
    @Test
    public void grantedWhiteboardTakesAnUploadedPhoto() throws Exception {
        ChannelActivity activity = enterSessionOnAir();
        // The grant value goes to ShadowWhiteboard as written. The 100 ms idle lets the posted
        // grant reach the activity and raise its toast.
        ShadowWhiteboard.grantEdit(1 | 2 | 4 | 8 | 16 | 32 | 128);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("老师已开启你的白板权限，请开始使用吧", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.lc_wbc_btn_add_page).isShown());

        activity.findViewById(R.id.lc_wbc_btn_add_page).performClick();
        activity.findViewById(R.id.lc_wbc_btn_add_page_gallery).performClick();
        // The picker is only recorded here, not run, so it is built below from this same intent
        // and its result is later handed back through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The photo must be in MediaStore before the picker is set up, so that its grid has a
        // first item to select.
        keepPhoto(activity);
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup();
        idle();
        RecyclerView grid = picker.get().findViewById(R.id.lc_photo_grid);
        grid.getChildAt(0).findViewById(R.id.lc_photo_item_select_halo).performClick();
        picker.get().findViewById(R.id.lc_photo_finish).performClick();
        // Delivers the picker's result intent to the classroom as RESULT_OK, as if the picker had
        // finished on its own.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        // Polls up to 400 rounds, about 10 seconds of sleeps, until the most recently shown dialog
        // has closed.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            idle();
        }
        activity.findViewById(R.id.lc_wbc_btn_thumb).performClick();
        idle();
        RecyclerView thumbs = activity.findViewById(R.id.lc_wbc_thumb_list);
        // Exactly one thumbnail means the photo became the only page, and that item shows the text
        // 1.
        assertEquals(1, thumbs.getAdapter().getItemCount());
        assertNotNull(QuestionAnswerActivityTest.find(thumbs.getChildAt(0), "1"));

        ShadowWhiteboard.takeBackEdit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("老师已关闭你的白板权限", ShadowToast.getTextOfLatestToast());
        // With editing taken back, the add-page tool is no longer shown.
        assertFalse(activity.findViewById(R.id.lc_wbc_btn_add_page).isShown());
    }

    /** With an assistant on duty, 咨询 opens the private chat; the assistant answers the question. */
    @Test
    public void assistantAnswersInConsultation() throws Exception {
        ChannelActivity activity = enterSessionOnAir();
        ShadowHqim.addAssistant(80001, "助教小林");
        idle();
        TextView consult = activity.findViewById(R.id.lc_im_open_chat);
        assertTrue(consult.getVisibility() == View.VISIBLE && consult.getText().toString().equals("咨询"));
        assertEquals(View.GONE, activity.findViewById(R.id.lc_im_open_list).getVisibility());

        consult.performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        assertNotNull(QuestionAnswerActivityTest.find(chat.getWindow().getDecorView(), "助教小林"));
        ((EditText) chat.findViewById(R.id.lc_private_chat_edit)).setText("Section 4 的答案在哪里看？");
        chat.findViewById(R.id.lc_private_chat_send).performClick();
        // The answer is queued right after sending and before any idle, so one idle delivers both
        // the sent line and the reply to the chat dialog.
        ShadowHqim.answer(80001, "课后在直播回放里看");
        idle();
        assertNotNull(QuestionAnswerActivityTest.find(chat.getWindow().getDecorView(), "Section 4 的答案在哪里看？"));
        assertNotNull(QuestionAnswerActivityTest.find(chat.getWindow().getDecorView(), "课后在直播回放里看"));
    }

    /** From 我的直播课, the student enters the session on air. */
    private ChannelActivity enterSessionOnAir() throws Exception {
        // The shared entry path from LiveTeacherTest is reused, and its controller is stored so
        // that leave can tear it down.
        channel = LiveTeacherTest.sessionOnAir();
        return channel.get();
    }

    /** The device keeps a photo in its gallery (MediaStore). */
    private static void keepPhoto(Activity activity) throws Exception {
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0001.png");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the row makes the resolver assign a file path, which is read back from the
        // DATA column below.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        File file;
        try (Cursor row = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The row alone leaves no file, so the parent folders are created and a real 64 by 48 PNG
        // is written at that path for the picker to read.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() throws InterruptedException {
        // The sleep gives other threads time to post work before idle runs, because idle only runs
        // tasks already queued on the main looper.
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
