/*
 * Plain holder for a status block of one int code and five strings, which toString prints in
 * declared order with strings in single quotes, for example Status{code=0, msg='ok', tips='null',
 * ...} when tips is null.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

public class Status extends BaseEntity {

    public int code;
    public String msg;
    public String tips;
    public String time;
    public String sip;
    public String cip;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Status{");
        sb.append("code=").append(code);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", tips='").append(tips).append('\'');
        sb.append(", time='").append(time).append('\'');
        sb.append(", sip='").append(sip).append('\'');
        sb.append(", cip='").append(cip).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
