/*
 * Plain constants with no data; code tells the key's location by which constant it holds.
 */
package com.lorvirel.crypto.enums;

/**
 * Where the client keeps the data key: REE software keystore, secure element, or Android keystore.
 */
public enum EncryptKeyType {
    REE,
    SE,
    KEYSTORE
}
