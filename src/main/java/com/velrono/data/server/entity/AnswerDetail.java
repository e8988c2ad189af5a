/*
 * Serializable homework-answer record filled from JSON by Gson: @SerializedName maps snake_case
 * keys onto camelCase fields, while unannotated fields use their own names. answer, pic, map3 and
 * file are string lists, and the ANSWER_ constants name the values 0, 1 and 2.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 作业答案
 */

public class AnswerDetail implements Serializable {

    /** 主键 */
    public long id;

    /**
     * Read from the sum_id key; without the annotation Gson would look for sumId.
     */
    @SerializedName("sum_id")
    public long sumId;

    /** 用户id */
    public long uid;

    /** 题目id */
    @SerializedName("question_id")
    public long questionId;

    /**
     * topicId likewise maps the topic_id key.
     */
    @SerializedName("topic_id")
    public long topicId;

    /** 选项id */
    @SerializedName("options_id")
    public long optionsId;

    /** 回答内容 */
    public List<String> answer;

    /** 回答时图片的地址路径 */
    public List<String> pic;

    /** 回答时语音地址路径 */
    public List<String> map3;

    /** 文件地址 */
    public List<String> file;

    /** 是否正确 */
    @SerializedName("is_right")
    public int isRight;

    /** 分数 */
    public double score;

    /** 回复的老师id */
    public long tuid;

    /** 老师的批语 */
    public String comment;

    /** 评语时间 */
    @SerializedName("comment_time")
    public long commentTime;

    /** 答案错误 */
    public final static int ANSWER_WRONG = 0;

    /** 部分正确 */
    public final static int ANSWER_NOT_ALL_RIGHT = 1;

    /** 答案完全正确 */
    public final static int ANSWER_RIGHT = 2;

    @Override
    public String toString() {
        // answer and comment are wrapped in single quotes and the other lists are not; a list
        // prints through its own toString, so answer ["A"] shows as answer='[A]' and a null one as
        // answer='null'.
        final StringBuilder sb = new StringBuilder("AnswerDetail{");
        sb.append("id=").append(id);
        sb.append(", sumId=").append(sumId);
        sb.append(", uid=").append(uid);
        sb.append(", questionId=").append(questionId);
        sb.append(", topicId=").append(topicId);
        sb.append(", optionsId=").append(optionsId);
        sb.append(", answer='").append(answer).append('\'');
        sb.append(", pic=").append(pic);
        sb.append(", map3=").append(map3);
        sb.append(", file=").append(file);
        sb.append(", isRight=").append(isRight);
        sb.append(", score=").append(score);
        sb.append(", tuid=").append(tuid);
        sb.append(", comment='").append(comment).append('\'');
        sb.append(", commentTime=").append(commentTime);
        sb.append('}');
        return sb.toString();
    }
}
