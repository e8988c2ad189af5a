package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity Announce.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class AnnounceDao$Properties {
    /**
     * Each ordinal must equal the column's position in createTable and its cursor offset. Only Id
     * is the primary key, and it maps to "_id" rather than an upper-case name.
     */
    public final static Property Id = new Property(0, long.class, "id", true, "_id");
    public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    public final static Property Push_time = new Property(3, long.class, "push_time", false, "PUSH_TIME");
    public final static Property Pull_time = new Property(4, long.class, "pull_time", false, "PULL_TIME");
    public final static Property Is_readed = new Property(5, int.class, "is_readed", false, "IS_READED");
    public final static Property Is_pop = new Property(6, int.class, "is_pop", false, "IS_POP");
    public final static Property UserId = new Property(7, int.class, "userId", false, "USER_ID");
    public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
}
