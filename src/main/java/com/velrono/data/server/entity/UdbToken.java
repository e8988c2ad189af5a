/*
 * Groups six account-related string fields with no behaviour; each stays null until something
 * assigns it.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class UdbToken extends BaseEntity{
    public String username;
    public String accountinfo;
    public String account_token;
    public String partner_nickname;
    public String partner_uid;
    public String yyuid;

}
