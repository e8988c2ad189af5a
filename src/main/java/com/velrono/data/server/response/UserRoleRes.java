/*
 * Response carrying the user's numeric role, where role 2 counts as teacher.
 */
package com.velrono.data.server.response;

public class UserRoleRes extends BaseRes {
    public UserRole data;

    public static class UserRole {
        public int role;

        public boolean isTeacher() {
            return role == 2;
        }
    }
}
