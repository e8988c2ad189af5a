package com.velrono.data.server.exception;

/**
 * The server answered status code 40042: the passport is no longer valid and the user must log in
 * again.
 */
public class TokenExpiredException extends Exception {

    public TokenExpiredException() {
        super("token expired");
    }
}
