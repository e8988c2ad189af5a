package com.velrono.data.server.exception;

/**
 * A login that the account service refused, or could not be tried. status is the service's status
 * (0 when the login was not sent at all).
 */
public class LoginException extends Exception {
    private int status;

    public LoginException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }
}
