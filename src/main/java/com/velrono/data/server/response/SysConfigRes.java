/*
 * System config response. isNewOnlineService is true when openNewOnlineService equals "yes" in any
 * letter case, and false when it is null.
 */
package com.velrono.data.server.response;

public class SysConfigRes extends BaseRes {

    public SysConfig data;

    public static class SysConfig {

        public String openNewOnlineService; // yes 为打开新客服

        public boolean isNewOnlineService() {
            return "yes".equalsIgnoreCase(openNewOnlineService);
        }
    }
}
