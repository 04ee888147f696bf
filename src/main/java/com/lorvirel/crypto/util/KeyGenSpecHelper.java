/*
 * Switches StrongBox backing on for a key generation spec builder and returns the builder, so
 * callers can keep chaining.
 */
package com.lorvirel.crypto.util;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenSpecHelper {

    public static KeyGenParameterSpec.Builder enableStrongBox(
            KeyGenParameterSpec.Builder builder) {
        return builder.setIsStrongBoxBacked(true);
    }
}
