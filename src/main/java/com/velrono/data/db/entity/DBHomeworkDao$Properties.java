package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

/**
   * Properties of entity DBHomework.<br/>
   * Can be used for QueryBuilder and for referencing column names.
*/
  public class DBHomeworkDao$Properties {
    /**
     * Each ordinal must equal the column's index in createTable and readEntity. Id is the only
     * primary key, and it maps to "_id", not "ID".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
    public final static Property CourseId = new Property(2, Long.class, "courseId", false, "COURSE_ID");
    public final static Property LessonId = new Property(3, Long.class, "lessonId", false, "LESSON_ID");
    public final static Property Qid = new Property(4, Long.class, "qid", false, "QID");
    public final static Property Tid = new Property(5, Long.class, "tid", false, "TID");
    public final static Property Seq = new Property(6, String.class, "seq", false, "SEQ");
    public final static Property QType = new Property(7, Integer.class, "qType", false, "Q_TYPE");
    public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
    public final static Property ContentJson = new Property(9, String.class, "contentJson", false, "CONTENT_JSON");
    public final static Property AnswerOption = new Property(10, String.class, "answerOption", false, "ANSWER_OPTION");
    public final static Property AnalysisText = new Property(11, String.class, "analysisText", false, "ANALYSIS_TEXT");
    public final static Property AnalysisJson = new Property(12, String.class, "analysisJson", false, "ANALYSIS_JSON");
    public final static Property AnswerJson = new Property(13, String.class, "answerJson", false, "ANSWER_JSON");
    public final static Property AnswerDetailJson = new Property(14, String.class, "answerDetailJson", false, "ANSWER_DETAIL_JSON");
  }
