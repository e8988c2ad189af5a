package com.edu24lib.exception;

/**
 * Thrown when stored JSON cannot be read back into an object.
 */
public class JsonException extends Exception {

    public JsonException(Throwable cause) {
        super(cause);
    }
}
