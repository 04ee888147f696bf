/*
 * Groups the kit's key operations as static methods that share one SecureRandom. createAesKey and
 * createIv make data keys and IVs. sealDEKByAsymKey wraps a data key for the server, using ECDH
 * with AES-GCM or RSA-OAEP depending on which key factory accepts the public key. seEncrypt and
 * seDecrypt keep a data key under one AndroidKeyStore AES key found by SE_ALIAS, which the first
 * seEncrypt creates. The public methods other than createIv turn failure into null.
 */
package com.lorvirel.crypto.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key material of the kit: data keys and IVs, the DEK sealed for the server, and the secure
 * element's own StrongBox key.
 */
public class CryptoUtil {
    private static final String TAG = "CryptoUtil";
    /**
     * The StrongBox key's alias in AndroidKeyStore; seEncrypt reuses whatever key is already
     * stored under it.
     */
    private static final String SE_ALIAS = Constant.ALIAS + "_se";
    private static final int AES_KEY_BITS = 256;
    private static final int GCM_IV_LENGTH = 12;
    private static final int GCM_TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A new 256-bit AES key, null on failure. */
    public static byte[] createAesKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(AES_KEY_BITS);
            // A 256-bit key gives a 32-byte array, the length ReeKeystoreUtil checks for.
            return keyGenerator.generateKey().getEncoded();
        } catch (GeneralSecurityException e) {
            LogUtil.e(TAG, "createAesKey", e.getMessage());
            return null;
        }
    }

    public static byte[] createIv(int length) {
        // A length of 0 gives an empty array; a negative length throws NegativeArraySizeException.
        byte[] iv = new byte[length];
        RANDOM.nextBytes(iv);
        return iv;
    }

    /**
     * Seals the DEK for the server that holds the private key of the Base64 X.509 public key. An
     * EC key: a fresh key pair on its curve, ECDH, SHA-256 of the shared secret as AES-GCM key;
     * the output is the fresh public key (X.509), the 12-byte IV and the ciphertext with its tag.
     * An RSA key: OAEP with SHA-256. Null on failure.
     */
    public static byte[] sealDEKByAsymKey(byte[] dek, String publicKey) {
        try {
            // The MIME decoder skips line breaks and other non-Base64 characters; bad padding
            // throws IllegalArgumentException, which is caught below as null.
            byte[] encoded = Base64.getMimeDecoder().decode(publicKey);
            PublicKey serverKey;
            try {
                serverKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
            } catch (GeneralSecurityException notEc) {
                Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                rsa.init(Cipher.ENCRYPT_MODE,
                        KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded)));
                // RSA output is the modulus size, 256 bytes for a 2048-bit key, where OAEP with
                // SHA-256 fits up to 256 - 2*32 - 2 = 190 bytes, so a 32-byte DEK fits.
                return rsa.doFinal(dek);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            // The new key pair takes the server key's curve parameters, because ECDH needs both
            // keys on one curve.
            generator.initialize(((ECPublicKey) serverKey).getParams());
            KeyPair ephemeral = generator.generateKeyPair();
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(ephemeral.getPrivate());
            agreement.doPhase(serverKey, true);
            // Hashing the shared secret gives a 32-byte AES-256 key whatever the curve size.
            byte[] sharedKey = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            byte[] iv = createIv(GCM_IV_LENGTH);
            Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sharedKey, "AES"),
                    new GCMParameterSpec(GCM_TAG_BITS, iv));
            byte[] cipherText = gcm.doFinal(dek);
            byte[] ephemeralKey = ephemeral.getPublic().getEncoded();
            // For a P-256 server key and a 32-byte DEK: a 91-byte X.509 public key, a 12-byte IV
            // and 32 + 16 bytes of ciphertext and tag, 151 bytes in all.
            return ByteBuffer.allocate(ephemeralKey.length + iv.length + cipherText.length)
                    .put(ephemeralKey).put(iv).put(cipherText).array();
        } catch (GeneralSecurityException | IllegalArgumentException | ClassCastException e) {
            LogUtil.e(TAG, "sealDEKByAsymKey", e.getMessage());
            return null;
        }
    }

    /**
     * Encrypts the DEK with the secure element's StrongBox key (IV then ciphertext and tag). Null
     * where the device has no StrongBox.
     */
    public static byte[] seEncrypt(byte[] dek) {
        try {
            SecretKey key = getSeKey();
            // The key is made only when the alias holds none, so every later call reuses it.
            if (key == null) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(KeyGenSpecHelper.enableStrongBox(new KeyGenParameterSpec.Builder(
                        SE_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes("GCM")
                        .setEncryptionPaddings("NoPadding")
                        .setRandomizedEncryptionRequired(true)).build());
                key = keyGenerator.generateKey();
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return TransformUtil.mergeByteArray(cipher.getIV(), cipher.doFinal(dek));
        } catch (Exception e) {
            LogUtil.e(TAG, "seEncrypt", "no secure element: " + e.getMessage());
            return null;
        }
    }

    /**
     * Decrypts a DEK sealed by seEncrypt; it is given only when its SHA-256 equals sha256DEK.
     * Null otherwise.
     */
    public static byte[] seDecrypt(byte[] seCipherDEK, byte[] sha256DEK) {
        try {
            SecretKey key = getSeKey();
            // A missing key or an input no longer than the 12-byte IV gives null; a null input
            // throws and is caught as null.
            if (key == null || seCipherDEK.length <= GCM_IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key,
                    new GCMParameterSpec(GCM_TAG_BITS, Arrays.copyOf(seCipherDEK, GCM_IV_LENGTH)));
            byte[] dek = cipher.doFinal(seCipherDEK, GCM_IV_LENGTH, seCipherDEK.length - GCM_IV_LENGTH);
            // The hash check runs after GCM has already verified the tag, and compares in time
            // that does not depend on where the bytes differ.
            return MessageDigest.isEqual(EnDecodeUtil.sha256(dek), sha256DEK) ? dek : null;
        } catch (Exception e) {
            LogUtil.e(TAG, "seDecrypt", e.getMessage());
            return null;
        }
    }

    private static SecretKey getSeKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded, with null, before use; getKey gives null for an absent
        // alias, so the cast passes and callers see null.
        keyStore.load(null);
        return (SecretKey) keyStore.getKey(SE_ALIAS, null);
    }
}
