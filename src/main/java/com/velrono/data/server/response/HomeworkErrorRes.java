/*
 * Maps string keys to lists of HomeworkError entries in data, beside the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.HomeworkError;

import java.util.List;
import java.util.Map;

/**
 * 随堂练习文件
 */
public class HomeworkErrorRes extends BaseRes {

    public Map<String, List<HomeworkError>> data;
}
