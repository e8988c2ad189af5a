/*
 * User profile record of nine public fields; id is a long here, while User keeps its Id as an int.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * 用户详情
 */

public class UserInfo extends BaseEntity {

    public String city;
    public String sex;
    public String userName;
    public String email;
    public String mobile;
    public String nickName;
    public String province;
    public boolean isMobileVerified;
    public long id;
}
