/*
 * Holds one IM message and builds it from JSON text or objects through fromBytes, fromString and
 * fromJson, in that order of delegation. Field defaults matter only for the optional keys: a
 * message without reqSeq keeps 0, and one without status keeps 2.
 */
package com.zaltenex.im;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {

    private long id = 0;
    private int type = 1;
    private long fromUid = 0;
    private long toUid = 0;
    private long sendTime = 0;
    private String content = "";
    private long reqSeq = 0;
    private int status = 2;

    /**
     * id, type, fromUid, toUid, sendTime and content are required; a missing or mistyped one
     * throws JSONException. For example,
     * {"id":1,"type":1,"fromUid":2,"toUid":3,"sendTime":4,"content":"hi"} yields reqSeq 0 and
     * status 2.
     */
    protected static Message fromJson(JSONObject object) throws JSONException {
        Message message = new Message();
        message.setId(object.getLong("id"));
        message.setType(object.getInt("type"));
        message.setFromUid(object.getLong("fromUid"));
        message.setToUid(object.getLong("toUid"));
        message.setSendTime(object.getLong("sendTime"));
        message.setContent(object.getString("content"));

        if (object.has("reqSeq")) {
            message.setReqSeq(object.getLong("reqSeq"));
        }

        if (object.has("status")) {
            message.setStatus(object.getInt("status"));
        }

        return message;
    }

    /**
     * Decodes with the platform default charset before parsing, and passes on any JSONException.
     */
    protected static Message fromBytes(byte[] bytes) throws JSONException {
        return fromString(new String(bytes));
    }

    protected static Message fromString(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getToUid() {
        return toUid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public String getContent() {
        return content;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getReqSeq() {
        return reqSeq;
    }

    public void setReqSeq(long reqSeq) {
        this.reqSeq = reqSeq;
    }

    public int getStatus() {
        return status;
    }
}
