package zaltenex.com.mobileclass.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.PlayRecord;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.vov.vitamio.widget.VideoView;
import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.LessonListActivityTest;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivity;
import zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.ActUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    private Activity host;

    @Before
    public void signIn() throws Exception {
        QuestionAnswerActivityTest.signIn();
        // Robolectric's player decodes nothing: each video is given a length (addMediaInfo) and
        // every player a picture size, without which the app takes the video for broken.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        // Frames run as the looper is idled; a tip's endless animation would otherwise keep
        // moving the clock on.
        ShadowChoreographer.setPaused(true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * Leaving a lesson stores its play record and the watched time (the seek is not watched);
     * opening the lesson from the record, as "continue watching" does, seeks back there.
     */
    @Test
    public void lessonResumesAtItsPlayRecord() throws Exception {
        Course course = new Course();
        course.course_id = 101;
        course.second_category = 11;
        DbStore.getInstance().getCourseStorage().saveCourse(course);
        String url = video("lesson-1001.mp4");
        ActUtils.startVideoPlayer(host, false, url, "听力第1讲", 1001, 101, 0L, "雅思听力精讲班", "雅思听力");
        ActivityController<VideoPlayerActivity> first = open();
        VideoView view = first.get().surfaceVideoView;
        run(20000, view::isPlaying);
        view.seekTo(600000);
        run(2000, () -> false);
        first.pause().stop().destroy();

        PlayRecord record = DbStore.getInstance().getPlayRecordStorage().getRecordByCid(101);
        assertEquals(1001, record.getLid());
        assertEquals(602000, record.getPosition(), 1000);
        long watched = DbStore.getInstance().getTimeKeeperStorage()
                .getTimeKeeperBean(1001, UserHelper.getUserId()).getCurrentTime();
        assertTrue("watched " + watched, watched > 1000 && watched < 10000);

        ActUtils.startVideoPlayer(host, false, null, record.getName(), record.getLid(), record.getCid(),
                record.getPosition(), record.getCourseName(), record.getSubjectName());
        VideoView resumed = open().get().surfaceVideoView;
        run(20000, () -> resumed.isPlaying() && resumed.getCurrentPosition() > 0);
        assertEquals(record.getPosition(), resumed.getCurrentPosition(), 500);
    }

    /** A downloaded lesson opens from its file in the local (libvlc) player and plays. */
    @Test
    public void downloadedLessonPlaysFromItsFile() throws Exception {
        File file = new File(host.getFilesDir(), "lesson-1001.mp4");
        assertTrue(file.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + file.getPath()),
                new ShadowMediaPlayer.MediaInfo(1800000, 100));
        ActUtils.startVideoPlayer(host, false, file.getPath(), "听力第1讲", 1001, 101, 0L, "雅思听力精讲班", "雅思听力");
        VideoView view = open().get().surfaceVideoView;
        run(5000, view::isPlaying);
        assertTrue(view.isPlaying());
        assertTrue(view.isVLCPlayer());
    }

    /** A task's lesson loads its video tags; a tip shows over the picture once playback reaches it. */
    @Test
    public void taskLessonShowsItsTipWhenPlaybackReachesIt() throws Exception {
        video("lesson-1001.mp4");
        ActUtils.startVideoPlayerForTask(host, 1201, 0, 1001, 101);
        VideoPlayerActivity activity = open().get();
        run(20000, () -> activity.surfaceVideoView.isPlaying() && activity.videoInfo.videoTag != null);
        activity.surfaceVideoView.seekTo(58000);
        run(1000, () -> false);
        assertEquals(0, activity.rlytMediaController.getVideoTipsView().getChildCount());
        run(3000, () -> false);
        assertEquals(1, activity.rlytMediaController.getVideoTipsView().getChildCount());
    }

    /**
     * At a paragraph's point a task's lesson offers its questions; 做题 opens them for the lesson,
     * at the first. Answered and submitted, they are marked by the server.
     */
    @Test
    public void paragraphQuestionsOpenForTheLesson() throws Exception {
        video("lesson-1001.mp4");
        ActUtils.startVideoPlayerForTask(host, 1201, 0, 1001, 101);
        VideoPlayerActivity activity = open().get();
        run(20000, () -> activity.surfaceVideoView.isPlaying() && activity.videoInfo.lessonDetail != null);
        activity.surfaceVideoView.seekTo(900000);
        run(3000, () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_dialog_right_button).performClick();

        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, answer.getIntExtra("courseId", 0));
        assertEquals(1001, answer.getIntExtra("lessonId", 0));
        assertEquals(2, answer.getLongExtra("paragraphId", 0));
        assertEquals(0, answer.getIntExtra("questionPosition", -1));
        QuestionAnswerActivity qa = Robolectric.buildActivity(QuestionAnswerActivity.class, answer).setup().get();
        View content = qa.findViewById(android.R.id.content);
        run(5000, () -> QuestionAnswerActivityTest.find(content, "Which TWO services") != null);
        assertNotNull(QuestionAnswerActivityTest.find(content, "Which TWO services"));
        ViewGroup options = qa.findViewById(R.id.option_view);
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        qa.findViewById(R.id.right_text).performClick();
        run(3000, () -> false); // the submission and its marking
        assertTrue(QuestionAnswerActivityTest.waitForMarking(50021).getAnswerDetailJson().contains("\"is_right\":2"));
    }

    /**
     * The old lessons are stored after the new ones, as the lesson list saves them; 下一讲 on the
     * first old lesson plays the second.
     */
    @Test
    public void nextPlaysTheNextLessonOfTheSameType() throws Exception {
        IDBApi db = DataApiFactory.getInstance().getDBApi();
        int user = UserHelper.getUserId();
        db.filterLessons(Arrays.asList(LessonListActivityTest.lesson(1001, "听力第1讲"),
                LessonListActivityTest.lesson(1002, "听力第2讲")), 101, user, 1);
        db.filterLessons(Arrays.asList(LessonListActivityTest.lesson(1003, "听力第0讲"),
                LessonListActivityTest.lesson(1004, "听力补充讲")), 101, user, 0);
        ActUtils.startVideoPlayer(host, false, video("lesson-1001.mp4"), "听力第0讲", 1003, 101, 0L, "雅思听力精讲班", "雅思听力");
        VideoPlayerActivity activity = open().get();
        run(20000, activity.surfaceVideoView::isPlaying);
        activity.findViewById(R.id.iv_controller_next).performClick();

        assertEquals(1004, (int) ReflectionHelpers.getField(activity, "lessonId"));
    }

    private String video(String name) {
        String url = SERVER.server().baseUrl() + "/files/" + name;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1800000, 100));
        return url;
    }

    private ActivityController<VideoPlayerActivity> open() {
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** Plays for up to ms of looper time, stopping once until holds; server answers may arrive. */
    private static void run(long ms, BooleanSupplier until) throws InterruptedException {
        for (long t = 0; t < ms && !until.getAsBoolean(); t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }
}
