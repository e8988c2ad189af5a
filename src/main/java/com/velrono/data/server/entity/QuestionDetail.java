/*
 * Holds a question's detail as parsed from JSON by Gson: the question's own fields, a MediaContent
 * of images, audios and text, and a list of Answer objects that each carry their own MediaContent.
 * The @SerializedName annotations bind snake_case keys such as category_id and created_time to
 * camelCase fields. The three toString methods nest: the outer one appends the MediaContent and
 * the answer list, and their own toString output is spliced in.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Desc : 课程详情------提单  查询答题详情
 */
public class QuestionDetail {
    public long id; //	提问id
    @SerializedName("category_id")
    public int categoryId; //	主科类型，0：通用；1：政治；2：英语；3：业务课；
    @SerializedName("course_id")
    public int courseId; //  非必填   课程id
    public String username; // 	用户名
    public String title; //  问题描述
    @SerializedName("content_text")
    public String contentText; // 	问题描述
    /**
     * The content key is an object parsed into MediaContent, separate from the flat content_text
     * string above; either field stays null when its key is missing.
     */
    @SerializedName("content")
    public MediaContent mMediaContent;
    @SerializedName("created_time")
    public long createdTime; // 	创建时间
    @SerializedName("updated_time")
    public long updatedTime; // 	更新时间
    @SerializedName("answers")
    public List<Answer> mAnswers;

    /**
     * Reused by both the question and each Answer; the lists and text stay null when the JSON
     * omits them.
     */
    public static class MediaContent {
        public List<String> images; //  图片
        public List<String> audios; // 	语音
        public String text; //  文字
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("MediaContent{");
            sb.append("images=").append(images);
            sb.append(", audios=").append(audios);
            sb.append(", text='").append(text).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Only mMediaContent is annotated here, so under Gson's default naming the other answer fields
     * match JSON keys by their Java names, such as questionId and isBest.
     */
    public static class Answer {
        public long id; //	回答id
        public long questionId; //	提问id
        @SerializedName("content")
        public MediaContent mMediaContent;
        public String contentText; //	回答描述
        public boolean isBest; //	是否最佳回答
        public long userId; //	用户id
        public String username; //	用户名
        public long createdTime; //	创建时间
        public long updatedTime; //	更新时间

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Answer{");
            sb.append("id=").append(id);
            sb.append(", questionId=").append(questionId);
            sb.append(", mMediaContent=").append(mMediaContent);
            sb.append(", contentText='").append(contentText).append('\'');
            sb.append(", isBest=").append(isBest);
            sb.append(", userId=").append(userId);
            sb.append(", username='").append(username).append('\'');
            sb.append(", createdTime=").append(createdTime);
            sb.append(", updatedTime=").append(updatedTime);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Strings are wrapped in single quotes and null objects print as null, so a question with
     * title Q and no answers yields ..., title='Q', ..., mAnswers=null}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QuestionDetail{");
        sb.append("id=").append(id);
        sb.append(", categoryId=").append(categoryId);
        sb.append(", courseId=").append(courseId);
        sb.append(", username='").append(username).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", contentText='").append(contentText).append('\'');
        sb.append(", mMediaContent=").append(mMediaContent);
        sb.append(", createdTime=").append(createdTime);
        sb.append(", updatedTime=").append(updatedTime);
        sb.append(", mAnswers=").append(mAnswers);
        sb.append('}');
        return sb.toString();
    }
}
