package zaltenex.com.mobileclass.video;

import com.velrono.data.models.LessonDetailModel;
import com.velrono.data.server.response.VideoTagRes;

/**
 * What the player knows about the video being played: the lesson detail with its paragraphs and
 * questions, the tips shown over the picture, and which paragraph prompt was shown last. A new
 * one is made for each video.
 */
class VideoInfo {
    LessonDetailModel lessonDetail;
    VideoTagRes.VideoTag videoTag;
    /** Id of the paragraph whose question prompt was shown last. */
    long lastParagraphId = -1;
    /** When that prompt was shown (ms). */
    long lastPromptTime;
}
