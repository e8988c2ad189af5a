/*
 * Wraps a list of AnswerDetail entries in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.AnswerDetail;

import java.util.List;

public class SubmitAnswerRes extends BaseRes {

    public List<AnswerDetail> data;
}
