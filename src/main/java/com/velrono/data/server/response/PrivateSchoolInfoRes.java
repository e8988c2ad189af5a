/*
 * Wraps a list of PrivateSchoolInfo entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.PrivateSchoolInfo;

import java.util.List;

public class PrivateSchoolInfoRes extends BaseRes {

    public List<PrivateSchoolInfo> data;
}
