/*
 * Carries one QuestionDetail in data. toString prints it as QuestionDetailRes{data=...}, using the
 * entity's own toString.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.QuestionDetail;

public class QuestionDetailRes extends BaseRes {

    public QuestionDetail data;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QuestionDetailRes{");
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
