package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Desc : 用户特征，目前只有面授
 */
public class UserFeature extends BaseEntity{
    public int face2face;  // 是否面授 0-否 1-是
    /**
     * These constants are not values of face2face or freeService. They describe the exam entry's
     * state.
     */
    public static final int EXAMHIDDEN = 0;  // 刷题入口隐藏
    public static final int EXAMSHOW = 1;  // 刷题入口显示
    public static final int EXAMJUMP = 2;  // 刷题入口跳转到h5比站


    @SerializedName("free_service")
    public int freeService; //是否有自习室权限 0-无 1-有

}
