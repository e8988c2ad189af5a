/*
 * Request fields as public members: platform, app version and appid as Strings, and orgid, reqSeq
 * and uTime as longs.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class BaseUserRequestBean extends BaseEntity {

    public String platform;
    public String appVer;
    public long orgid;
    public long reqSeq;
    public long uTime;
    public String appid;

}
