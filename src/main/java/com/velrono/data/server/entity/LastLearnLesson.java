/*
 * Wraps the single last_lesson object of a server reply. Gson leaves lastLesson null when the key
 * is absent, so callers must check it before reading its fields.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Description：通过接口获取到的上次学习的课程。与数据库存储的不同
 *
 */
public class LastLearnLesson {

    /**
     * last_lesson : {
     * "lesson_id":1,
     * "title":"雅思视频课1",
     * "duration":123,  视频总时间
     * "latest_lesson_start_time":1521191133
     * }
     */

    @SerializedName("last_lesson")
    public LastLesson lastLesson;

    public static class LastLesson {
        @SerializedName("lesson_id")
        public int lesson_id;
        @SerializedName("title")
        public String title;
        @SerializedName("duration")
        public int duration;    // 视频总时间
        @SerializedName("latest_lesson_start_time")
        public long watchTime;  // 最后一次学习时间
    }
}
