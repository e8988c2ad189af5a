package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

public class HomeworkError {

    /**
     *  "id" : 1,
     *             "uid" : 泛型<类型> 唯一标示,
     *             "lesson_id" : 泛型<类型> 课程ID,
     *             "paragraph_id" : 泛型<类型> 章节ID,
     *             "question_id" : 泛型<类型> 题目ID,
     *             "topic_id" : 泛型<类型> 问题id,
     *             "last_error_time" : "泛型<类型> 最后一次做题错误的时间",
     *             "last_error_answer" : "泛型<类型> 用户最后一次的错误答案",
     *             "is_new_record" : false,
     *             "del_flag" : 0(0-有效，1-删除)
     */
    public long id;
    public long uid;
    /**
     * delFlag is a String. Compare it as text against "0" (valid) or "1" (deleted), not as a
     * number.
     */
    @SerializedName("del_flag")
    public String delFlag;
    @SerializedName("lesson_id")
    public long lessonId;

    @SerializedName("paragraph_id")
    public long paragraphId;

    @SerializedName("question_id")
    public long questionId;

    @SerializedName("topic_id")
    public long topicId;

    /**
     * lastErrorTime is a long, and lastErrorAnswer stays text.
     */
    @SerializedName("last_error_time")
    public long lastErrorTime;

    @SerializedName("last_error_answer")
    public String lastErrorAnswer;

    @SerializedName("is_new_record")
    public boolean isNewRecord;
}
