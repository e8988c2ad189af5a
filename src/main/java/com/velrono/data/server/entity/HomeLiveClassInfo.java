/*
 * Holds one home-screen live class in public fields. Implementing Serializable lets an instance be
 * put into an Android Intent or Bundle extra.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

import java.io.Serializable;

/**
 * 首页直播课  url 为直播间地址
 *
 */
public class HomeLiveClassInfo extends BaseEntity implements Serializable {

    public int courseId;
    public String teacherName;
    public int sectionId;
    public String sectionName;
    public int exGoodId;
    public String categoryName;
    public String image;
    public String url;
    public String description;
    public String overview;
    public String examinationUrlH5;
    public long startTime;
    public long endTime;
    public boolean isSummit;
}
