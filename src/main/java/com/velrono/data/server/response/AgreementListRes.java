/*
 * Holds a list of Agreement entities in data, alongside the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Agreement;

import java.util.List;

public class AgreementListRes extends BaseRes {

    /**
     * 我的协议列表
     */
    public List<Agreement> data;
}
