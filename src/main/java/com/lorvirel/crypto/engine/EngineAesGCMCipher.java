/*
 * Seals and opens whole byte arrays under one fixed AES key, making a new Cipher on every call so
 * an instance keeps no cipher state between calls. encrypt draws the IV, runs doFinal and puts the
 * IV in front; decrypt splits the IV off and runs doFinal, and both turn any failure into null.
 */
package com.lorvirel.crypto.engine;

import com.lorvirel.crypto.util.CryptoUtil;
import com.lorvirel.crypto.util.LogUtil;
import com.lorvirel.crypto.util.TransformUtil;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM on whole byte arrays: the output is a random 12-byte IV followed by the ciphertext and
 * tag. getCipherMaterial gives the TLV material from which the scheme recovers the same key.
 */
public class EngineAesGCMCipher {
    private static final String TAG = "EngineAesGCMCipher";
    /**
     * encrypt writes exactly this many bytes in front of the ciphertext, and decrypt takes exactly
     * this many back.
     */
    private static final int IV_LENGTH = 12;
    /**
     * A 128-bit tag adds 16 bytes, so a 20-byte plaintext encrypts to 12 + 20 + 16 = 48 bytes.
     */
    private static final int TAG_BITS = 128;

    private final byte[] key;
    /**
     * May be null, as ReeKeystoreUtil builds an instance with no material; it is only stored and
     * returned.
     */
    private final byte[] tlvCipherMaterial;

    public EngineAesGCMCipher(byte[] key, byte[] tlvCipherMaterial) {
        this.key = key;
        this.tlvCipherMaterial = tlvCipherMaterial;
    }

    public byte[] getCipherMaterial() {
        return tlvCipherMaterial;
    }

    /** Null on failure. */
    public byte[] encrypt(byte[] plainText) {
        byte[] iv = CryptoUtil.createIv(IV_LENGTH);
        byte[] cipherText = doFinal(Cipher.ENCRYPT_MODE, iv, plainText);
        return cipherText == null ? null : TransformUtil.mergeByteArray(iv, cipherText);
    }

    /** Null on failure, a wrong tag included. */
    public byte[] decrypt(byte[] cipherText) {
        // Only inputs of 12 bytes or fewer stop here; 13 to 27 bytes pass but cannot hold a
        // 16-byte tag, so doFinal fails and the result is null.
        if (cipherText == null || cipherText.length <= IV_LENGTH) {
            LogUtil.e(TAG, "decrypt", "Invalid cipherText or length too short.");
            return null;
        }
        return doFinal(Cipher.DECRYPT_MODE, Arrays.copyOf(cipherText, IV_LENGTH),
                Arrays.copyOfRange(cipherText, IV_LENGTH, cipherText.length));
    }

    private byte[] doFinal(int mode, byte[] iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The key length picks AES-128, -192 or -256; any other length throws and ends as
            // null.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            return cipher.doFinal(input);
        } catch (Exception e) {
            LogUtil.e(TAG, "doFinal", "AES-GCM failed: " + e.getMessage());
            return null;
        }
    }
}
