/*
 * Holds a user's answers for one topic as a list of strings, together with ids for the topic, the
 * user's attempt and the error-log row; Gson maps all three ids from snake_case keys.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswer implements Serializable {

    /**
     * "topic_id": "题目唯一标示",
     * “question_id”：”用户作题ID唯一标示”
     * “user_error_id”：”用户纠错表的ID唯一标示”
     */

    @SerializedName("topic_id")
    public long topicId;

    @SerializedName("question_id")
    public long questionId;

    @SerializedName("user_error_id")
    public long userErrorId;

    public List<String> answer;
}
