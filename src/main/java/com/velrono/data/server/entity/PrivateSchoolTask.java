/*
 * Describes one task in a private-tutoring study plan as Gson maps it from the server. Each task
 * is tied to a plan and a phase and to three category levels. A task can list knowledge points in
 * mKnowledgeDtos and carry one TaskDetail naming the course, lesson and class it points to.
 */
package com.velrono.data.server.entity;

import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 京师私教直录播任务
 *
 */
public class PrivateSchoolTask {

  /**
   * Task type codes. The values 1, 4 and 5 have no constant here, so a type holding one of them
   * falls outside TaskType.
   */
  public final static int TYPE_RECORD = 0;    // 录播课
  public final static int TYPE_PAPER = 2;     // 试卷
  public final static int TYPE_QA = 3;        // 辅导批改
  public final static int TYPE_LIVE = 6;      // 直播课
  public final static int TYPE_DOWNLOAD = 7;  // 下载直播课

  public final static int STATE_UNDO = 0;  // 未学习
  public final static int STATE_STUDYING = 1;   // 正在学习
  public final static int STATE_FINISH = 2;     // 完成

  public int id;
  @SerializedName("plan_id")
  public int planId;
  @SerializedName("phase_id")
  public int phaseId;
  @SerializedName("first_category")
  public int firstCategory;
  @SerializedName("second_category")
  public int secondCategory;
  @SerializedName("category_id")
  public int categoryId;
  @SerializedName("category_name")
  public String categoryName;
  public int sort;
  public String title;
  @SerializedName("short_title")
  public String shortTitle;
  public String classes;
  @SerializedName("start_time")
  public long startTime;
  @SerializedName("end_time")
  public long endTime;
  public int status;
  @SerializedName("create_date")
  public long createDate;
  @SerializedName("update_date")
  public long updateData;
  public int hours;
  public int type;
  public String remark;
  @SerializedName("del_flag")
  public String delFlag;
  @SerializedName("is_new_record")
  public boolean isNewRecord;
  public String ip;

  /**
   * Gson matches keys exactly as written, so knowlegde_dtos here and restult below must stay as
   * they are to keep binding.
   */
  @SerializedName("knowlegde_dtos")
  public List<KnowledgeDto> mKnowledgeDtos;
  @SerializedName("task_detail")
  public TaskDetail mTaskDetail;

  public static class KnowledgeDto {

    @SerializedName("knowledge_id")
    public int knowledgeId;
    @SerializedName("knowledge_name")
    public String knowledgeName;
    @SerializedName("passed_percentage")
    public int passedPercentAge;
    @SerializedName("lesson_id")
    public int lessonId;
    @SerializedName("restult")
    public int result;
  }

  public static class TaskDetail {
    public int id;
    @SerializedName("is_send")
    public String isSend;
    public String content;
    public int patten;
    public int type;
    @SerializedName("detail_id")
    public int detailId;
    @SerializedName("course_id")
    public int courseId;
    @SerializedName("lesson_id")
    public int lessonId;
    @SerializedName("classes_id")
    public int classesId;
  }

  @IntDef({ TYPE_LIVE, TYPE_RECORD, TYPE_PAPER, TYPE_QA, TYPE_DOWNLOAD })
  @Retention(RetentionPolicy.SOURCE)
  public @interface TaskType {
  }

}
