/*
 * Carries one OnlineTask in data, holding two long ids and a name string.
 */
package com.velrono.data.server.response;

public class OnlineTaskRes extends BaseRes {

    public OnlineTask data;

    public static class OnlineTask {

        public long topid;
        public long sid;
        public String cname;
    }
}
