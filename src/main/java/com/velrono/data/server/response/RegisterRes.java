/*
 * Standalone register response with its own message, an int status and User data.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.User;

public class RegisterRes  {

    public String message;
    public int status;
    public User data;
}
