/*
 * Goods groups response: data splits Group entries into a sale list and a free list. Each Group
 * holds a price as a double, category ids, display text, an image, a video and an int group_type,
 * next to the three type constants.
 */
package com.velrono.data.server.response;

import java.util.List;

public class GoodsGroupsRes extends BaseRes {

    public GoodsGroup data;

    public static class GoodsGroup {

        public List<Group> sale;
        public List<Group> free;
    }

    public static class Group  {

        public static final int TYPE_PACKAGE = 0; // 课程包
        public static final int TYPE_SINGLE_CLASS = 1; // 单课
        public static final int TYPE_QUESTION_BANK = 2; // 题库

        public int id;
        public double price;
        public int category_id;
        public String summary;
        public String name;
        public String image;
        public String video;
        public int group_type;
        public int first_category;
        public int second_category;
    }
}
