/*
 * Carries the agreement content as one string in data, beside the inherited status.
 */
package com.velrono.data.server.response;

public class AgreementDetailRes extends BaseRes {

    // 协议内容
    public String data;
}
