/*
 * Holds a chat user's uid, nick name, status and enabled flag, filled from JSON by fromJson or
 * through the setters.
 */
package com.zaltenex.im;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    private long uid = 0;
    private String nickName = "";
    private int status = 4;
    private boolean enabled = false;

    /**
     * Reads uid, nickName and status. A missing or mistyped key makes the JSONObject getter throw
     * JSONException, so no partial User is returned. enabled is not read and stays false.
     */
    protected static User fromJson(JSONObject json) throws JSONException {
        User user = new User();
        user.setUid(json.getLong("uid"));
        user.setNickName(json.getString("nickName"));
        user.setStatus(json.getInt("status"));
        return user;
    }

    public long getUid() {
        return uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
