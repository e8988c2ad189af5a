/*
 * Holds study progress for one category: completed, total, video and question counts, plus a list
 * of TutorPhase stages. Each TutorPhase can carry a TutorStudentTaskCount with one student's task
 * totals for that phase, which points back through phase_id and plan_id.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Phase {

  @SerializedName("category_id")
  public int categoryId;
  @SerializedName("category_name")
  public String categoryName;
  @SerializedName("complete_count")
  public int completeCount;
  @SerializedName("all_count")
  public int allCount;
  @SerializedName("video_count")
  public int videoCount;
  @SerializedName("question_count")
  public int questionCount;
  /**
   * The field name differs from the tutor_phases key, so only the annotation binds them. Renaming
   * the field keeps the binding, while changing the annotation's string breaks it.
   */
  @SerializedName("tutor_phases")
  public List<TutorPhase> mTutorPhases;

  public static class TutorPhase {

    public int id;
    @SerializedName("plan_id")
    public int planId;
    public String classes;
    public String name;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("update_date")
    public long updateDate;
    @SerializedName("create_date")
    public long createDate;
    @SerializedName("tutor_student_task_count")
    public TutorStudentTaskCount mTutorStudentTaskCount;

  }

  /**
   * count, complete and uncomplete arrive as three separate integers; nothing here checks that
   * complete plus uncomplete equals count.
   */
  public static class TutorStudentTaskCount {

    public int id;
    public long uid;
    @SerializedName("phase_id")
    public int phaseId;
    @SerializedName("plan_id")
    public int planId;
    public String classes;
    public int count;
    public int complete;
    public int uncomplete;
    @SerializedName("create_date")
    public long createDate;
    @SerializedName("update_date")
    public long updateDate;
  }
}
