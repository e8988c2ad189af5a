/*
 * Maps string keys to lists of long ids in data, with the inherited status.
 */
package com.velrono.data.server.response;

import java.util.List;
import java.util.Map;

/**
 * 随堂练习ID
 */
public class HomeworkIdsRes extends BaseRes {

    public Map<String, List<Long>> data;
}
