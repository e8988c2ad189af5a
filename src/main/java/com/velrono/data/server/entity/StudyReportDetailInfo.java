/*
 * Holds one study report parsed by Gson, with an embedded StudyMaterialInfo read from the
 * vResource key.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Desc : 学习报告详情
 */
public class StudyReportDetailInfo implements Serializable {
    public static final int TYPE_KESHI = 1;
    @SerializedName("id")
    public long id; //报告id
    @SerializedName("uid")
    public long uid; //用户id
    @SerializedName("courseName")
    public String courseName; //课程名称
    @SerializedName("lessonName")
    public String lessonName; //课节名称
    @SerializedName("teacherName")
    public String teacherName; //辅导老师名称
    @SerializedName("userName")
    public String userName; //学生名称
    @SerializedName("creatorName")
    public String creatorName; //生成报告老师信息
    @SerializedName("createDate")
    public long createDate; //生成报告时间，秒时间戳
    @SerializedName("title")
    public String title; //报告标题
    @SerializedName("content")
    public String content; //报告内容
    /**
     * Compare with TYPE_KESHI: only the value 1 matches it, and every other value, including the
     * default 0 of a missing key, falls into the other kind.
     */
    @SerializedName("type")
    public int type; //type==1课时，type!=1考点（按主科划分）
    /**
     * StudyMaterialInfo is itself Serializable, which lets Java serialization write the report
     * together with this nested resource.
     */
    @SerializedName("vResource")
    public StudyMaterialInfo resource;
}
