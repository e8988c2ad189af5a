/*
 * Checked exception for network failures that carries an integer error code.
 */
package com.velrono.data.server.exception;

public class NetworkException extends Exception {
    private int errorCode;

    /**
     * Delegates with error code 0, and the cause-only constructor below also stores 0.
     */
    public NetworkException(String msg) {
        this(0, msg);
    }

    public NetworkException(int i, String msg) {
        super(msg);
        this.errorCode = i;
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
