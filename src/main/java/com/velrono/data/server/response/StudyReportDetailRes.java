/*
 * Wraps a list of StudyReportDetailInfo entries in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.StudyReportDetailInfo;

import java.util.List;

public class StudyReportDetailRes extends BaseRes {

    public List<StudyReportDetailInfo> data;
}
