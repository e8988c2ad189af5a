/*
 * Wraps a list of EBookInfo entries in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.EBookInfo;

import java.util.List;

public class BookHotRecommendListRes extends BaseRes {
    public List<EBookInfo> data;
}
