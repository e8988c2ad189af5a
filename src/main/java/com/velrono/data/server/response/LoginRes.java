/*
 * Standalone login response: SerializedName maps the status and data keys onto the capitalised
 * fields Status and Data.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.User;
import com.google.gson.annotations.SerializedName;

public class LoginRes {

    @SerializedName("status")
    public int Status;

    public String message;

    @SerializedName("data")
    public User Data;


}
