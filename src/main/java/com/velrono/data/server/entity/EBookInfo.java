/*
 * Holds one e-book listing in public fields: numeric ids and flags, a float price, and text and
 * link strings.
 */
package com.velrono.data.server.entity;

public class EBookInfo {
    public int goods_id;
    public int second_category;
    public int show_priority;
    public int is_hot;
    public float price;
    public String category_name;
    public String bookName;
    public String pic;
    public String url;
    public String summary;
}
