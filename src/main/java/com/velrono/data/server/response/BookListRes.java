/*
 * Holds first-level BookCategory entries in data, beside the inherited status field.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.BookCategory;

import java.util.List;

public class BookListRes extends BaseRes {
    /**
     * 一级分类
     */
    public List<BookCategory> data;
}
