package com.velrono.data.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account service, which differs from BaseRes: rCode 1 to 100 means success.
 */
public class BaseUserRes {

    @SerializedName("ResSign")
    public String resSign;
    public String resSeq;
    public long resTime;
    public int rCode;
    public String rMsg;

    public boolean isSuccessful() {
        return rCode >= 1 && rCode <= 100;
    }
}
