package com.yy.android.educommon.utils;

import com.yy.android.educommon.upgrade.UpgradeRes;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 调用服务器的API
 * 
 */
public interface ServerAPI {
    
    /**
     * 版本升级
     * @param req 请求参数
     * @return 升级信息
     */
    @POST("/interface/v1.0/system/upgrade.php")
    @FormUrlEncoded
    UpgradeRes requestUpgrade(@Field("req") String req);
    
}
