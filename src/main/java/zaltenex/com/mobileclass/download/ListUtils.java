/*
 * Turns server entities into lists and maps for the download screens. It parses a category list
 * from a JSON asset, removes duplicate courses by category key, builds category-keyed maps, sorts
 * download records in place and extracts course or video ids. The methods share no state and need
 * no call order. The de-duplicating methods keep the first entry seen for each key, in a
 * SparseArray. Null or empty input gives an empty result, except in the asset loader and the
 * task-map sorter, which return null.
 */
package zaltenex.com.mobileclass.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.PrivateSchoolTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.data.DownloadBean;
import zaltenex.com.mobileclass.data.EBookDownloadInfo;
import zaltenex.com.mobileclass.storage.DbStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ListUtils {
    /**
     * Returns null when the asset cannot be opened or read, because only IOException is caught and
     * logged.
     */
    public static List<Category> loadCategoriesFromAssets(Context context, String filename) {
        List<Category> categoryList = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(filename);
            final Reader isReader = new InputStreamReader(is);
            // The anonymous TypeToken subclass captures the full generic type, so Gson builds
            // Category objects and not generic maps.
            categoryList = new Gson().fromJson(isReader, new TypeToken<ArrayList<Category>>() {
            }.getType());
        } catch (IOException e) {
            YLog.error(ListUtils.class, e);
        } finally {
            // Closing the underlying asset stream also ends the reader that wraps it, which is
            // never closed on its own.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    YLog.error(ListUtils.class, e);
                }
            }
        }

        return categoryList;
    }

    /**
     * Keeps the first course for each second_category, then sorts by Course's own ordering. For
     * second_category values 7, 3, 7 the result holds the first 7 and the 3.
     */
    public static List<Course> uniqueBySecondCategory(List<Course> list) {
        SparseArray<Course> sparseArray = new SparseArray<>();
        if (list != null && list.size() > 0) {
            for (Course downloadBean : list) {
                // A negative indexOfKey means the key is absent, so later duplicates are skipped
                // rather than overwriting the first one.
                if (sparseArray.indexOfKey(downloadBean.second_category) < 0)
                    sparseArray.put(downloadBean.second_category, downloadBean);
            }
        }

        List<Course> noDupList = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            noDupList.add(sparseArray.valueAt(i));
        }

        Collections.sort(noDupList);
        return noDupList;
    }

    /**
     * Returns null, not an empty map, for null or empty input. Otherwise it copies into a TreeMap,
     * so iteration follows ascending key order.
     */
    public static Map<Integer, List<PrivateSchoolTask>> toSortedTaskMap(Map<Integer, List<PrivateSchoolTask>> taskMap) {
        Map<Integer, List<PrivateSchoolTask>> sortedTaskMap = null;
        if (taskMap != null && !taskMap.isEmpty()) {
            sortedTaskMap = new TreeMap<>(new Comparator<Integer>() {
                public int compare(Integer o1, Integer o2) {
                    return o1 - o2;
                }
            });
            sortedTaskMap.putAll(taskMap);
        }
        return sortedTaskMap;
    }

    /**
     * Unique by categoryId
     */
    public static List<Course> uniqueByCategoryId(List<Course> list) {
        // Like uniqueBySecondCategory but keyed on category_id, storing a clone of each kept
        // course. It is not sorted afterwards, so the order comes from SparseArray's ascending
        // keys.
        SparseArray<Course> sparseArray = new SparseArray<>();
        if (list != null && list.size() > 0) {
            for (Course downloadBean : list) {
                if (sparseArray.indexOfKey(downloadBean.category_id) < 0)
                    sparseArray.put(downloadBean.category_id, downloadBean.clone());
            }
        }

        List<Course> noDupList = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            noDupList.add(sparseArray.valueAt(i));
        }

        return noDupList;
    }


    /**
     * Makes two passes: the first collects the distinct category_ids, and the second rescans the
     * whole list once per id to build Course objects. Every live class therefore lands under its
     * own category_id. Null or empty input gives an empty map.
     */
    public static Map<Integer, List<Course>> groupLiveClassesByCategory(List<LiveClass> liveClasses) {
        SparseArray<LiveClass> sparseArray = new SparseArray<>();
        Map<Integer, List<Course>> resultMap = new HashMap<>();

        if (liveClasses != null && liveClasses.size() > 0) {
            for (LiveClass liveClass : liveClasses) {
                if (sparseArray.indexOfKey(liveClass.category_id) < 0) {
                    sparseArray.put(liveClass.category_id, liveClass);
                }
            }

            for (int i = 0; i < sparseArray.size(); i++) {
                int categoryId = sparseArray.keyAt(i);
                List<Course> currentList = new ArrayList<>();
                for (LiveClass downloadBean : liveClasses) {
                    if (downloadBean.category_id == categoryId) {
                        Course course = new Course();
                        // The category name is looked up by getAvailableIntId(), not by
                        // category_id. A category that cannot be found gives an empty name rather
                        // than null.
                        Category category = DbStore.getInstance().getCategoryStorage().getCategory(downloadBean.getAvailableIntId());
                        course.name = downloadBean.cname;
                        if (category != null) {
                            course.category_name = category.name;
                        } else {
                            course.category_name = "";
                        }
                        course.second_category = downloadBean.second_category;
                        course.start_time = downloadBean.goods_start_time;
                        course.end_time = downloadBean.goods_end_time;
                        // The live class's video id is used as the course id, so callers must
                        // treat these course_ids as video ids.
                        course.course_id = downloadBean.video;
                        course.category_id = categoryId;
                        currentList.add(course);
                    }
                }
                if (currentList.size() > 0) {
                    resultMap.put(categoryId, currentList);
                }
            }
        }
        return resultMap;
    }

    /**
     * Keys are category.id cast to int. On a duplicate id the first category wins.
     */
    public static HashMap<Integer, Category> indexCategoriesById(List<Category> zeroIdCategories) {
        HashMap<Integer, Category> zeroCategoryMap = new HashMap<>();
        if (zeroIdCategories != null && zeroIdCategories.size() > 0) {
            for (Category category : zeroIdCategories) {
                if (!zeroCategoryMap.containsKey((int) category.id)) {
                    zeroCategoryMap.put((int) category.id, category);
                }
            }
        }

        return zeroCategoryMap;
    }

    /**
     * Sorts the given list in place by ascending downloadInfo sort number and returns that same
     * list.
     */
    public static List<DownloadBean> sortDownloadBeans(List<DownloadBean> downloadBeans) {
        Collections.sort(downloadBeans, new Comparator<DownloadBean>() {
            @Override
            public int compare(DownloadBean lhs, DownloadBean rhs) {
                return lhs.downloadInfo.getSortNumber() > rhs.downloadInfo.getSortNumber() ? 1 :
                        (lhs.downloadInfo.getSortNumber() == rhs.downloadInfo.getSortNumber() ? 0 : -1);
            }
        });

        return downloadBeans;
    }

    /**
     * Sorts in place in descending order of dbeBook sort value. For example, values 1, 3, 2 become
     * 3, 2, 1.
     */
    public static List<EBookDownloadInfo> sortEBookDownloads(List<EBookDownloadInfo> books) {
        Collections.sort(books, new Comparator<EBookDownloadInfo>() {
            @Override
            public int compare(EBookDownloadInfo left, EBookDownloadInfo right) {
                return left.dbeBook.getSort() < right.dbeBook.getSort() ? 1 : left.dbeBook.getSort() > right.dbeBook.getSort() ? -1 : 0;
            }
        });

        return books;
    }

    @NonNull
    public static List<Integer> extractCourseIds(List<Course> courses) {
        List<Integer> ids;
        if (courses == null || courses.isEmpty()) {
            ids = new ArrayList<>(0);
        } else {
            ids = new ArrayList<>(courses.size());
            for (Course course : courses) {
                ids.add(course.course_id);
            }
        }
        return ids;
    }


    @NonNull
    public static String joinVideoIds(List<LiveClass> liveClasses) {
        String ids;
        if (liveClasses == null || liveClasses.isEmpty()) {
            ids = "";
        } else {
            StringBuilder videoSb = new StringBuilder(liveClasses.size() * 2 - 1);
            //comma-separated ids, e.g. 345,67,89,999
            for (LiveClass liveClass : liveClasses) {
                // Every id is followed by a comma, so videos 345 and 67 first give "345,67,". The
                // trailing comma is then removed to give "345,67".
                videoSb.append(liveClass.video).append(",");
            }
            if (videoSb.length() > 0) {
                videoSb.deleteCharAt(videoSb.length() - 1);
            }

            ids = videoSb.toString();
        }
        return ids;
    }
}
