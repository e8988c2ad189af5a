/*
 * Groups a list of EBookInfo goods under one second-level category id and name.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

import java.util.List;

public class BookCategory extends BaseEntity {
     public int second_category;
     public String category_name;
     public List<EBookInfo> goodsList;
}
