/*
 * Plain holder pairing an integer code with a message text; toString renders both as
 * Status{code=..., msg='...'}.
 */
package com.yy.android.educommon.models;

/**
 * 这个类型是从服务器返回的json格式数据中解析出来的,包含了status对象的字段
 */
public class Status {

    public int code;
    public String msg;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Status{");
        sb.append("code=").append(code);
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
