/*
 * Wraps a list of StudyMaterialInfo entries in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.StudyMaterialInfo;

import java.util.List;

public class StudyMaterialRes extends BaseRes {
    public List<StudyMaterialInfo> data;

}
