package com.lorvirel.crypto.trustee;

/**
 * Exception raised when attestation fails.
 */
public class AttestationException extends Exception {
    /**
     * @param message String conveys the details of the exception.
     */
    public AttestationException(String message) {
        // Checked, so every verification step must declare or handle it.
        super(message);
    }

    /**
     * @param message String conveys the details of the exception.
     * @param cause   Throwable conveys the cause of the exception.
     */
    public AttestationException(String message, Throwable cause) {
        // Keeps the underlying exception so getCause() still shows the parse or security failure.
        super(message, cause);
    }
}
