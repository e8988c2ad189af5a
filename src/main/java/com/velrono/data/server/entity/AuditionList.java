/*
 * Audition video entry mixing public fields (Id, Url, vidioType) with a private name and
 * expireTime behind accessors.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class AuditionList  extends BaseEntity  {

    public final static int COURSEWARERELATE=1;

    public int Id;
    public String Url;

    private String name;//视频名称
    public int vidioType;
    /**
     * expireTime is 0 until setExpireTime is called.
     */
    private  long expireTime = 0;


    public long getExpireTime() {
        return expireTime;
    }

    public String getName() {
        return name;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
