/*
 * Carries one UdbToken entity in data, beside the inherited status field.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.UdbToken;

public class UdbTokenRes extends BaseRes {

    public UdbToken data;
}
