/*
 * Records a user's viewing position in a video as a BaseEntity. The position, watchTime and
 * watchType fields sit beside lesson, course and subject ids and names, all private behind getters
 * and setters. watchType takes one of the two constants below: PLAYRECORD_RECORDED for on-demand
 * classes or PLAYRECORD_LIVE for live ones.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class PlayRecord extends BaseEntity {

    public static final int PLAYRECORD_RECORDED = 0;  //点播课
    public static final int PLAYRECORD_LIVE = 1;  //直播课

    /**
     * Public and boxed, unlike the other fields, so it can be null and can be read without getId.
     */
    public Long id;
    /* 课程id */
    private int lid;
    /* 课程 id */
    private int cid;
    /* 科目id */
    private int eid;
    /* 学生id */
    private String userId;
    /* 视频播放位置 */
    private long position;
    /* 课程名称 */
    private String name;
    /* 科目名称 */
    private String subjectName;
    /* 分类名称 */
    private String courseName;
    // 观看时间
    private long watchTime;
    // 记录类型： 0 点播课  | 1 直播课
    private int watchType;

    public PlayRecord() {
    }

    /**
     * The parameter order is id, lid, cid, eid, userId, position, name, subjectName, courseName,
     * watchTime, watchType. The three leading ints and the three middle Strings can be swapped
     * without a compile error, so match each argument by position.
     */
    public PlayRecord(Long id, int lid, int cid, int eid, String userId,
                      long position, String name, String subjectName,
                      String courseName, long watchTime, int watchType) {
        this.id = id;
        this.lid = lid;
        this.cid = cid;
        this.eid = eid;
        this.userId = userId;
        this.position = position;
        this.name = name;
        this.subjectName = subjectName;
        this.courseName = courseName;
        this.watchTime = watchTime;
        this.watchType = watchType;
    }

    public int getCid() {
        return cid;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getEid() {
        return eid;
    }

    public Long getId() {
        return id;
    }

    public int getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public long getPosition() {
        return position;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Returns a String, while ExamTime keeps its userId as an int.
     */
    public String getUserId() {
        return userId;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }



}
