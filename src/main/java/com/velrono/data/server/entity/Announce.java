/*
 * Announcement record whose nine fields are public and also reachable through matching getters and
 * setters, so both paths read and write the same storage. The empty constructor leaves numbers at
 * 0 and strings null; the other sets all nine fields.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * 通告
 */
public class Announce extends BaseEntity {

    public long id;        // 主键
    public String title;   // 通告标题
    public String content; // 通告内容
    public long push_time; // 推送时间
    public long pull_time; // 拉取时间
    public int is_readed;  // 用户是否已读
    public int is_pop; // 是否弹框
    /**
     * userId is an int while id is a long, so the two are not interchangeable without a cast.
     */
    public int userId;
    /**
     * sort is only stored here; nothing in this class orders announcements by it.
     */
    public int sort;

    public Announce() {
    }

    /**
     * Arguments follow field order; push_time and pull_time are adjacent longs, so swapping them
     * still compiles.
     */
    public Announce(long id, String title, String content, long push_time, long pull_time, int is_readed, int is_pop, int userId, int sort) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.push_time = push_time;
        this.pull_time = pull_time;
        this.is_readed = is_readed;
        this.is_pop = is_pop;
        this.userId = userId;
        this.sort = sort;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    /**
     * is_pop and is_readed are int flags, returned as-is with no boolean conversion.
     */
    public int getIs_pop() {
        return is_pop;
    }

    public int getIs_readed() {
        return is_readed;
    }

    public long getPull_time() {
        return pull_time;
    }

    public long getPush_time() {
        return push_time;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_pop(int is_pop) {
        this.is_pop = is_pop;
    }

    public void setIs_readed(int is_readed) {
        this.is_readed = is_readed;
    }

    public void setPull_time(long pull_time) {
        this.pull_time = pull_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
