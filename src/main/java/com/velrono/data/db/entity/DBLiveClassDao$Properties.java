package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity DBLiveClass.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class DBLiveClassDao$Properties {

    /**
     * The first argument is the column position and must match createTable and readEntity. true
     * marks the primary key. Unlike the other columns, whose names are the field names in upper
     * case, it is stored as "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * The third argument is the DBLiveClass field name and the last is the database column. A
     * renamed field or column has to be changed here as well.
     */
    public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
    public final static Property Cls_id = new Property(2, Integer.class, "cls_id", false, "CLS_ID");
    public final static Property Cname = new Property(3, String.class, "cname", false, "CNAME");
    public final static Property Category_id = new Property(4, Integer.class, "category_id", false, "CATEGORY_ID");
    public final static Property First_category = new Property(5, Integer.class, "first_category", false, "FIRST_CATEGORY");
    public final static Property Category_name = new Property(6, String.class, "category_name", false, "CATEGORY_NAME");
    public final static Property Second_category = new Property(7, Integer.class, "second_category", false, "SECOND_CATEGORY");
    public final static Property Second_category_name = new Property(8, String.class, "second_category_name", false, "SECOND_CATEGORY_NAME");
    /**
     * Topid, Sid and the four time properties are Long, while the other numeric properties are
     * Integer. Query values should use the same type as the property.
     */
    public final static Property Topid = new Property(9, Long.class, "topid", false, "TOPID");
    public final static Property Sid = new Property(10, Long.class, "sid", false, "SID");
    public final static Property Start_time = new Property(11, Long.class, "start_time", false, "START_TIME");
    public final static Property End_time = new Property(12, Long.class, "end_time", false, "END_TIME");
    public final static Property Out_line = new Property(13, String.class, "out_line", false, "OUT_LINE");
    public final static Property Sign_status = new Property(14, Integer.class, "sign_status", false, "SIGN_STATUS");
    public final static Property Video = new Property(15, Integer.class, "video", false, "VIDEO");
    public final static Property Goods_start_time = new Property(16, Long.class, "goods_start_time", false, "GOODS_START_TIME");
    public final static Property Goods_end_time = new Property(17, Long.class, "goods_end_time", false, "GOODS_END_TIME");
    public final static Property Is_expired = new Property(18, Integer.class, "is_expired", false, "IS_EXPIRED");
    public final static Property Resource = new Property(19, Integer.class, "resource", false, "RESOURCE");
}
