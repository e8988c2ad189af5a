/*
 * Lists Question entries in data, each with a long id, a title and an int status.
 */
package com.velrono.data.server.response;

import java.util.List;

public class QuestionListRes extends BaseRes {

    public List<Question> data;

    public static class Question {

        public long id;
        public String title;
        public int status;
    }
}
