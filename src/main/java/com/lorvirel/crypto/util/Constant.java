/*
 * Holds the shared string constant ALIAS for this package.
 */
package com.lorvirel.crypto.util;

public class Constant {
    public static final String ALIAS = "andes_crypto_kit_key";
}
