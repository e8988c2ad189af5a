/*
 * Intention-course response with its own result fields, not a BaseRes. Success means rCode equals
 * 1, unlike the code 0 that BaseRes checks. data wraps a list of UserIntentionCourse items, each
 * an id and a name, and toString returns the name.
 */
package com.velrono.data.server.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserIntentionCourseRes {
    @SerializedName("ResSign")
    public String resSign;
    public String rMsg;
    public int rCode;
    public long resTime;
    public UserIntentData data;

    public boolean isSuccess() {
        return rCode == 1;
    }

    public static class UserIntentData {
        public List<UserIntentionCourse> sortIDList;
    }

    public static class UserIntentionCourse {

        public static final int NO_SELECTION_ID = 0;

        public int sortId;
        public String sortName;

        public UserIntentionCourse() {

        }

        public UserIntentionCourse(int sortId, String sortName) {
            this.sortId = sortId;
            this.sortName = sortName;
        }

        @Override
        public String toString() {
            return sortName;
        }

    }
}
