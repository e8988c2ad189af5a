/*
 * Category tree node with public fields, mirrored getters and setters, and a childs list of
 * subcategories that neither constructor sets, so it stays null until assigned. Ordering uses the
 * name alone.
 */
package com.velrono.data.server.entity;

import android.support.annotation.NonNull;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

public class Category implements Comparable<Category> {

    public long id;
    public String name;
    /**
     * parent_id is an int while id is a long.
     */
    public int parent_id;
    public String parent_ids;
    public int level;
    public boolean selected;
    public int is_show;    //分类是否显示
    public int sort;
    public List<Category> childs;  // 当前类别下的子类别

    public Category() {
    }

    public Category(long id, String name, int parent_id, String parent_ids, int level, boolean selected, int is_show, int sort) {
        this.id = id;
        this.name = name;
        this.parent_id = parent_id;
        this.parent_ids = parent_ids;
        this.level = level;
        this.selected = selected;
        this.is_show = is_show;
        this.sort = sort;
    }

    @Override
    public int compareTo(@NonNull Category another) {
        // Names compare under Chinese-locale collation rules rather than raw char codes. Ids,
        // level and sort play no part, so two categories with the same name compare as 0 and a
        // TreeSet would keep only one of them. A Collator instance is fetched on each comparison.
        return Collator.getInstance(Locale.CHINA).compare(this.name, another.name);
    }

    public long getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParent_ids() {
        return parent_ids;
    }

    /**
     * selected is a boolean but is read through getSelected, not isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public int getSort() {
        return sort;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_ids(String parent_ids) {
        this.parent_ids = parent_ids;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
