/*
 * Models the JSON reply of the user login service, deserialized with Gson, and turns its payload
 * into the app's User and UserInfo entities. A status code and message sit beside an optional data
 * block holding the account, token and profile fields, plus a nested message with parameters and
 * options. getUser and getUserInfo each copy a different subset of data into a new entity, and
 * both return null when data is absent.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.User;
import com.velrono.data.server.entity.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class UserResponseRes {

    /**
     * Only this field is renamed for Gson; the others are matched by their Java names.
     */
    @SerializedName("ResSign")
    public String resSign;
    public String resSeq;
    public long resTime;
    public int rCode;
    public String rMsg;
    public UserResponseData data;

    public static class UserResponseData {

        public int uid;

        public String token;

        public long tokenETime;

        public int orgId;

        public int isMobileVerified;

        /**
         * Carries a message text, a map of its parameters and a list of options, each an opt label
         * with a url.
         */
        public UserResponseMsgInfo msginfo;

        public String sec;

        public int topOrg;

        public String uName;

        public String nickName;

        public String faceUrl;

        public int sex;

        public String phone;

        public int userRole;
    }

    public static class UserResponseMsgInfo {
        public String msg;

        public Map<String, String> msgparam;

        public List<MsgOpt> msgopt;

        public static class MsgOpt {
            public String opt;

            public String url;
        }
    }

    public User getUser() {
        // A reply without a data block, such as a failed call, yields null rather than an empty
        // User.
        if (data == null) return null;
        User user = new User();
        user.Id = data.uid;
        // The token is stored as the User's Passport.
        user.Passport = data.token;
        user.Name = data.uName;
        user.Face = data.faceUrl;
        user.userRole = data.userRole;
        return user;
    }

    public UserInfo getUserInfo() {
        if (data == null) return null;
        UserInfo userInfo = new UserInfo();
        userInfo.userName = data.uName;
        userInfo.nickName = data.nickName;
        userInfo.id = data.uid;
        userInfo.mobile = data.phone;
        return userInfo;
    }

    /**
     * Success is the inclusive range 1 to 100, so rCode 1 and 100 pass while 0, negative codes and
     * 101 fail.
     */
    public boolean isSuccessful() {
        return rCode >= 1 && rCode <= 100;
    }
}
