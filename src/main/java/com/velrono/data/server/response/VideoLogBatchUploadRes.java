/*
 * Batch upload response whose data is a list of integers.
 */
package com.velrono.data.server.response;

import java.util.List;

public class VideoLogBatchUploadRes extends BaseRes {

    public List<Integer> data;

}
