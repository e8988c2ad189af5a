package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity Category.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CategoryDao$Properties {
    /**
     * Ordinals match column positions and cursor offsets in CategoryDao. Selected is declared
     * boolean but lives in an INTEGER column holding 1 or 0.
     */
    public final static Property Id = new Property(0, long.class, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Parent_id = new Property(2, int.class, "parent_id", false, "PARENT_ID");
    public final static Property Parent_ids = new Property(3, String.class, "parent_ids", false, "PARENT_IDS");
    public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
    public final static Property Selected = new Property(5, boolean.class, "selected", false, "SELECTED");
    public final static Property Is_show = new Property(6, int.class, "is_show", false, "IS_SHOW");
    public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
}
