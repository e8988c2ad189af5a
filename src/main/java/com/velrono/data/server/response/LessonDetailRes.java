/*
 * Lesson detail response: Gson maps snake_case keys such as lesson_id and pak_url onto
 * LessonDetail fields, and toDBLesson builds a DBLesson from them for the db entity layer.
 */
package com.velrono.data.server.response;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.Paragraph;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LessonDetailRes extends BaseRes {

    public LessonDetail data;

    public static class LessonDetail {

        @SerializedName("lesson_id")
        public int lessonId;

        @SerializedName("course_id")
        public int courseId;

        @SerializedName("download_url")
        public String downloadUrl;

        @SerializedName("pak_url")
        public String pakUrl;

        public String title;
        public String draft;
        public String url;
        public List<Paragraph> paragraphs;

        /**
         * Copies draft, url as md_url, pakUrl, both ids, title and paragraphs into a fresh
         * DBLesson. downloadUrl is not set on it.
         */
        public DBLesson toDBLesson() {
            DBLesson dbLesson = new DBLesson();
            dbLesson.setDraft(draft);
            dbLesson.setMd_url(url);
            dbLesson.setPak_url(pakUrl);
            dbLesson.setLesson_id(lessonId);
            dbLesson.setCourse_id(courseId);
            dbLesson.setTitle(title);
            dbLesson.setParagraphs(paragraphs);
            return dbLesson;
        }
    }
}
