/*
 * Because it is an IOException, it can leave any method that declares IOException.
 */
package com.lorvirel.crypto.exception;

import java.io.IOException;

/**
 * A failure of the secure element.
 */
public class SeException extends IOException {
    public SeException(String message) {
        super(message);
    }
}
