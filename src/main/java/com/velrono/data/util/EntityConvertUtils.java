/*
 * Looks up a category by id in the local database and returns its name, or an empty string when no
 * row exists.
 */
package com.velrono.data.util;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.server.entity.Category;

public class EntityConvertUtils {

    public static String getCategoryName(int categoryId) {
        Category category =
                DaoFactory.getInstance().getDaoSession().getCategoryDao().load((long) categoryId);
        return category != null ? category.name : "";
    }
}
