/*
 * All-lessons response: data holds the last-learned lesson under "log" and DBLesson lists under
 * "old" and "new". hasNewLesson and hasOldLesson report whether each list is both present and
 * non-empty. getLessonIds joins every lesson id from both lists into one comma-separated string.
 */
package com.velrono.data.server.response;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.LastLearnLesson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LessonAllListRes extends BaseRes {

    public AllListData data;

    public boolean hasNewLesson() {
        return data != null && data.newLessons != null && data.newLessons.size() > 0;
    }

    public boolean hasOldLesson() {
        return data != null && data.oldLessons != null && data.oldLessons.size() > 0;
    }

    // 以逗号拼接新旧课节ID，没有课节时返回null
    public String getLessonIds() {
        String lessonIds = null;
        StringBuilder lessonIdsBuilder = new StringBuilder();

        if (data != null) {
            // New lessons are added before old ones, so that order sets the order of the ids in
            // the result.
            List<DBLesson> dbLessons = new ArrayList<>();
            if (data.newLessons != null && data.newLessons.size() > 0) {
                dbLessons.addAll(data.newLessons);
            }
            if (data.oldLessons != null && data.oldLessons.size() > 0) {
                dbLessons.addAll(data.oldLessons);
            }
            if (dbLessons.size() > 0) {
                for (DBLesson dbLesson : dbLessons) {
                    lessonIdsBuilder.append(dbLesson.getLesson_id()).append(",");
                }
                // Runs only after at least one id was appended, so there is always a trailing
                // comma to drop. For example, ids 5 and 9 give "5,9," and then "5,9".
                lessonIdsBuilder.deleteCharAt(lessonIdsBuilder.length() - 1);
                lessonIds = lessonIdsBuilder.toString();
            }
        }

        return lessonIds;
    }

    public static class AllListData {

        @SerializedName("log")
        public LastLearnLesson lastLearnLesson;

        @SerializedName("old")
        public List<DBLesson> oldLessons;

        @SerializedName("new")
        public List<DBLesson> newLessons;

    }

}
