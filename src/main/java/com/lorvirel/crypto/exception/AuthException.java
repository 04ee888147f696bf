/*
 * A checked exception that carries only a message and no cause.
 */
package com.lorvirel.crypto.exception;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
