/*
 * Checked exception that pairs its message with an integer error code fixed at construction.
 */
package com.velrono.data.server.exception;

public class MobileInvalidException extends Exception {
    private int errorCode;

    public MobileInvalidException(int i, String msg) {
        super(msg);
        this.errorCode = i;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
