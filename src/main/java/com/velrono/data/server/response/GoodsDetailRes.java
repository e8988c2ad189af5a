/*
 * Carries one Goods entity in data, alongside the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Goods;

public class GoodsDetailRes extends BaseRes {

    public Goods data;
}
