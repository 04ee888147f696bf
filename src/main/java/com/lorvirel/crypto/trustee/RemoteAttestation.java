/*
 * A single method; callers read the outcome from its return value or from AttestationException.
 */
package com.lorvirel.crypto.trustee;

/**
 * Verifies a device's attestation evidence.
 */
public interface RemoteAttestation {
    boolean verify() throws AttestationException;
}
