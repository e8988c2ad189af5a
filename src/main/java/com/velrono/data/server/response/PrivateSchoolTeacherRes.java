/*
 * Carries a single teacher record in data that holds only a name.
 */
package com.velrono.data.server.response;

public class PrivateSchoolTeacherRes extends BaseRes {

    public PrivateSchoolTeacher data;

    public static class PrivateSchoolTeacher {

        public String name;
    }
}
