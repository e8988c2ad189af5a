/*
 * Describes an e-book list response. Each EBookList entry in data carries its category ids, an int
 * type, a school id, start and end times and a list of EBookResource items. Each item holds a
 * cover, a sort order, a publish time, an int isTry value, a video url and a product id. The two
 * int constants declared here sit beside the type field.
 */
package com.velrono.data.server.response;

import java.util.List;

public class EBookListRes extends BaseRes {

    public static final int SINGLEBOOK = 0; // 单书名
    public static final int CATEGORYEBOOK = 1; // 分类电子书

    public List<EBookList> data;

    public static class EBookList  {

        public int id;
        public int categoryId;
        public int firstCategory;
        public int secondCategory;
        public String name;
        public int type;
        public int schId;
        public long startTime;
        public long endTime;
        public List<EBookResource> resources;
    }

    public static class EBookResource {

        public int id;
        public String name;
        public String frontCover;
        public int sort;
        public long publishTime;
        public int isTry;
        public String resourceVideoUrl;
        public int productId;
    }

}
