/*
 * Wraps a list of PrivateSchoolTask entries in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.PrivateSchoolTask;

import java.util.List;

public class PhaseDetailRes extends BaseRes {

    public List<PrivateSchoolTask> data;
}
