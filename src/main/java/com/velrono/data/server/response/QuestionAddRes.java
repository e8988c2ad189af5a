/*
 * Add-question response whose isSuccess needs status code 0 and a data string exactly equal to
 * "success".
 */
package com.velrono.data.server.response;

public class QuestionAddRes extends BaseRes {
    public String data;

    public boolean isSuccess() {
        if (mStatus.code == 0) {
            return "success".equals(data);
        }
        return false;
    }

    public static class QuestionAddResult {

        public boolean success;
    }
}
