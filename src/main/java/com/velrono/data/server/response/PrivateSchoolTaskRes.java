/*
 * Groups PrivateSchoolTask lists under Integer keys in data; Gson converts the JSON object keys to
 * Integer.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.PrivateSchoolTask;

import java.util.List;
import java.util.Map;

public class PrivateSchoolTaskRes extends BaseRes {

    public Map<Integer, List<PrivateSchoolTask>> data;
}
