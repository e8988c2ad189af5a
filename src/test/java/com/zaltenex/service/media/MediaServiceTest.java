/*
 * Tests MediaService on top of a YYService that has been initialised, logged in and joined to
 * channel 7000 with sub-channel 7001, in that order. The service's media is handed to MediaService
 * only after the join. A listener turns speaker and stream-arrival callbacks into strings in a
 * shared thread-safe list. hears then polls that list for the exact string each test expects.
 */
package com.zaltenex.service.media;

import android.app.Application;
import android.os.Looper;

import com.bratevik.login.LoginData;
import com.duowan.mobile.mediaproxy.VideoPreview;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.service.yysdk.YYService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener can be called from the media work thread while the test thread reads, which is
     * why a copy-on-write list is used.
     */
    private final List<String> heard = new CopyOnWriteArrayList<String>();

    private MediaService joinChannel() {
        YYService yy = new YYService();
        yy.init(app, "hqielts", "1.0", app.getFilesDir().getPath());
        yy.login("student01", "secret");
        // Idling after login and again after the join lets the callbacks they post run before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        yy.joinChannel(7000, 7001);
        shadowOf(Looper.getMainLooper()).idle();
        MediaService media = new MediaService();
        media.setMediaVideo(yy.getMedia());
        media.addListener(new MediaListener() {
            public void onSpeakerInfo(int uid, int status) {
                // Events are encoded as one string so tests compare them whole: uid 5 with status
                // 1 becomes "speaker 5 1".
                heard.add("speaker " + uid + " " + status);
            }

            public void onAudioVolume(int uid, int volume) {
            }

            public void onVideoDecoderInfo(long userGroup, long streamId, int videoType) {
            }

            public void onStreamArrive(long userGroup, long streamId, long subSid, int appId, int uid) {
                heard.add("arrive " + subSid + " " + appId + " " + uid);
            }

            public void onStreamStart(long userGroup, long streamId) {
            }

            public void onStreamStop(long userGroup, long streamId) {
            }

            public void onPreviewCreated(VideoPreview videoPreview) {
            }

            public void onPreviewStopped() {
            }
        });
        return media;
    }

    // The media work thread answers on its own; the main looper is idled until the event is heard.
    private boolean hears(String event) throws InterruptedException {
        // Up to 300 rounds of 10 ms sleeps, about 3 seconds, before giving up and returning false.
        for (int i = 0; i < 300 && !heard.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.contains(event);
    }

    @Test
    public void openMicInJoinedChannelReportsThisUserSpeaking() throws InterruptedException {
        MediaService media = joinChannel();

        media.openMic();

        assertTrue(hears("speaker " + LoginData.getInstance().getUid() + " 1"));
    }

    @Test
    public void publishedCameraStreamArrivesAtListener() throws InterruptedException {
        MediaService media = joinChannel();

        media.startLive();

        // The stream is expected on sub-channel 7001, the one joined, carrying AppId.VIDEO_LIVE
        // and this user's uid.
        assertTrue(hears("arrive 7001 " + AppId.VIDEO_LIVE + " " + LoginData.getInstance().getUid()));
    }
}
