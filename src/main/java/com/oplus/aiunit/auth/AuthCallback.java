/*
 * Two outcomes: success carries no data, and failure carries only an int error code.
 */
package com.oplus.aiunit.auth;

/**
 * Hears the outcome of an authenticated connection.
 */
public interface AuthCallback {
    void onAuthSucceed();

    void onAuthFailed(int errorCode);
}
