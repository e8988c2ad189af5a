/*
 * Wraps a list of Goods entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Goods;

import java.util.List;

public class GoodsListRes extends BaseRes {

    public List<Goods> data;
}
