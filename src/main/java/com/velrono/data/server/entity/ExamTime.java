/*
 * Holds one user's exam choice as a BaseEntity. The id, userId and second_category fields are
 * public. The category, exam, subject and time values are private and reached through getters and
 * setters. The full constructor sets all seven fields at once, so code that rebuilds an instance
 * from stored values must pass them in its parameter order.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class ExamTime extends BaseEntity{

    /* 主键ID */
    public Long id;
    /* 用户ID */
    public int userId;
    /* 二级分类ID */
    public int second_category;
    /* 总科目ID */
    private int categoryId;
    /* 考试id */
    private int examId;
    /* 选择考试科目id */
    private int objectId;
    /* 选择考试时间 */
    private long examTime;

    public ExamTime() {
    }

    /**
     * The argument order is id, userId, second_category, categoryId, examId, objectId, examTime.
     * Five of these are plain ints, so swapping two compiles without error and silently stores the
     * wrong value.
     */
    public ExamTime(Long id, int userId, int second_category, int categoryId, int examId, int objectId, long examTime) {
        this.id = id;
        this.userId = userId;
        this.second_category = second_category;
        this.categoryId = categoryId;
        this.examId = examId;
        this.objectId = objectId;
        this.examTime = examTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getExamId() {
        return examId;
    }

    public long getExamTime() {
        return examTime;
    }

    /**
     * This may return null, since id is a boxed Long while every other field here is a primitive.
     */
    public Long getId() {
        return id;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getSecond_category() {
        return second_category;
    }

    public int getUserId() {
        return userId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setSecond_category(int second_category) {
        this.second_category = second_category;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
