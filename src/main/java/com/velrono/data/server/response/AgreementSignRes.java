/*
 * Returns a single integer count in data, together with the inherited status field.
 */
package com.velrono.data.server.response;

public class AgreementSignRes extends BaseRes {

    /**
     * 返回签署数目
     */
    public int data;
}
