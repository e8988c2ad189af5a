/*
 * Holds a two-level, string-keyed map of Integer values in data, beside status.
 */
package com.velrono.data.server.response;

import java.util.Map;

public class DayTotalTasksRes extends BaseRes {
    public Map<String, Map<String, Integer>> data;
}
