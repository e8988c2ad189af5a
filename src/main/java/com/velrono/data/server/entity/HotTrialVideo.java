/*
 * Holds one trial video as a BaseEntity, using public fields plus a private expireTime behind a
 * getter and setter.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * Description：课程试听视频实体类
 *
 */
public class HotTrialVideo extends BaseEntity {

    public int id; // 热门视频id
    public String name; // 视频名字名称
    public String teacherName; // 教师名称
    public String cover; // 视频封面
    public String videoUrl; // 视频地址
    public int view; // 播放次数
    public String description; // 描述
    public int duration; // 视频时长; 秒
    public int LessonId; // 视频对应的课程id;

    private long expireTime;

    /**
     * This is the only constructor and it sets just id and name. The other public fields stay at 0
     * or null until assigned directly, and expireTime stays 0 until setExpireTime is called.
     */
    public HotTrialVideo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
