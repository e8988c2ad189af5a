/*
 * Request for an SMS code that sends sigKey and smsTime along with the phone.
 */
package com.velrono.data.server.entity;

public class UserSendSmsCodeReqBean extends BaseUserRequestBean {
    public String sigKey;
    public long smsTime;
    public String phone;
}
