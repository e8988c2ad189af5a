/*
 * Serializable Gson record for one scheduled class; @SerializedName maps the JSON keys name to
 * courseName, num to class_number, category_name to categoryName and topid to topId, and the rest
 * keep matching names. TYPE_LIVE is 0 and TYPE_FACE is 1.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseInfo implements Serializable {

    /** 课程id */
    @SerializedName("sid")
    public long sid;

    /** 课程名称 */
    @SerializedName("name")
    public String courseName;

    /** 开始时间 */
    @SerializedName("start_time")
    public long start_time;

    /**
     * num is read into a String, so the field isn't limited to numeric values.
     */
    @SerializedName("num")
    public String class_number;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("address")
    public String address;
    /**
     * 结束时间
     */
    @SerializedName("end_time")
    public long end_time;

    /**
     * 直播间房间号
     */
    @SerializedName("room")
    public String room;
    /**
     * 上课类型，0-直播，1-面授
     */
    @SerializedName("type")
    public int type;

    @SerializedName("detail_url")
    public String detail_url;

    /**
     * 主id
     */
    @SerializedName("topid")
    public long topId;

    /**
     * 直播课程
     */
    public static final int TYPE_LIVE=0;

    /**
     * 面授课程
     */
    public static final int TYPE_FACE=1;
}
