/*
 * One play or download record for a lesson; type holds TYPE_PLAY or TYPE_DOWNLOAD, and lessonId is
 * read from the lesson_id JSON key.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class VideoDPLog extends BaseEntity {
    public static final int TYPE_PLAY = 1; //播放
    public static final int TYPE_DOWNLOAD = 2; //下载
    @SerializedName("lesson_id")
    public int lessonId;
    public int length;
    public int type;    // 1 播放  2 下载
    public int status;  // 状态保留，后删除
}
