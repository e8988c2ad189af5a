/*
 * Holds seven public fields, five ints plus the name and path strings, with no behaviour of its
 * own.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class Trival extends BaseEntity {

    public int examId;
    public int categoryId;
    public String name;
    public String path;
    public int isIndex;
    public int orderBy;
    public int objectId;

}
