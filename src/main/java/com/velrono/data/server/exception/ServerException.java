/*
 * Checked exception that embeds the code in its message, so 404 and "gone" yield "code: 404
 * message: gone".
 */
package com.velrono.data.server.exception;

public class ServerException extends Exception {
    private int code;

    public ServerException(int code, String msg) {
        super("code: " + code + " message: " + msg);
        this.code = code;
    }
}
