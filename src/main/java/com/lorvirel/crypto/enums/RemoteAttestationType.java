/*
 * The two constants carry no data; their meaning lies in the code that checks them.
 */
package com.lorvirel.crypto.enums;

/**
 * When the SGX scheme asks for remote attestation: with every material, or until a material whose
 * attestation status is 0 has been decrypted.
 */
public enum RemoteAttestationType {
    EVERY_TIME,
    FIRST_TIME
}
