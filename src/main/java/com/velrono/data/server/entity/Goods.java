/*
 * Holds one purchasable product as a BaseEntity, with every field private behind a getter and
 * setter pair. The sample above shows the server keys category_id, goods_id, name, old_price,
 * price and summary. The first_category and second_category fields sit alongside category_id as
 * further category ids.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class Goods extends BaseEntity {

    /**
     * category_id : 1
     * goods_id : 1
     * name : 雅思直播班黑钻视频班
     * old_price : 2999
     * price : 2799.00
     * summary : 提供完整的全科直播课，保底88分
     */

    private int category_id;
    private int goods_id;
    private String name;
    /**
     * old_price is an int while price is a float, so the former price keeps only whole units and
     * the current one can carry decimals such as 2799.00.
     */
    private int old_price;
    private float price;
    private String summary;

    private int first_category;
    private int second_category;

    public int getCategory_id() {
        return category_id;
    }

    public int getFirst_category() {
        return first_category;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public int getOld_price() {
        return old_price;
    }

    public float getPrice() {
        return price;
    }

    public int getSecond_category() {
        return second_category;
    }

    public String getSummary() {
        return summary;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setFirst_category(int first_category) {
        this.first_category = first_category;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSecond_category(int second_category) {
        this.second_category = second_category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
