/*
 * Wraps a list of Category entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Category;

import java.util.List;

public class CategoryRes extends BaseRes {
    public List<Category> data;
}
