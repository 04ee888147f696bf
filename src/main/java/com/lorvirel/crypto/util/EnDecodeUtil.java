/*
 * Computes SHA-256 digests; CipherMaterialUtil stores one of the plain key in SE materials. The
 * result is 32 bytes, or an empty array if the platform lacks SHA-256.
 */
package com.lorvirel.crypto.util;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EnDecodeUtil {
    /**
     * get SHA-256 digest of the data, empty on failure
     * @param src source data
     * @return encode result
     */
    public static byte[] sha256(@NonNull byte[] src) {
        byte[] data = new byte[0];
        try {
            data = MessageDigest.getInstance("SHA-256").digest(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return data;
    }
}
