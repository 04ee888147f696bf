/*
 * Keeps one AES-GCM key under a fixed AndroidKeyStore alias and uses it to encrypt and decrypt
 * byte arrays. The nested holder builds the single instance lazily, and its constructor runs
 * initKey, so the first getInstance call loads the key or creates it. Creation tries StrongBox
 * first on Android P and later, and falls back to an ordinary Keystore key. encrypt returns the
 * random IV followed by the ciphertext, and decrypt splits that layout apart again using a 12-byte
 * IV and a 128-bit tag. encrypt and decrypt are synchronized on the instance, while initKey goes
 * through ProcessLockUtil's lock.
 */
package com.lorvirel.crypto.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class TeeKeystoreUtil {
    public static final String TAG = TeeKeystoreUtil.class.getSimpleName();

    /**
     * Number of tries encrypt makes before it gives up and returns null.
     */
    private static final int MAX_ATTEMPTS = 3;

    /**
     * Every call loads or creates the key under this one alias, so a key made once is found again
     * on later runs until it is deleted.
     */
    private static final String ALIAS = "andes_crypto_kit_key";

    /**
     * Set only when initKey generates a key: true after a StrongBox key, false before the software
     * fallback; loading an existing alias leaves it as it was.
     */
    private boolean isStrongBox;

    private SecretKey mSecretKey;

    private TeeKeystoreUtil() {
        initKey();
    }

    /**
     * The JVM runs this holder's initializer only on its first use, so the constructor's key setup
     * happens once, on the first get.
     */
    public static class KeystoreUtilInstance {
        private static final TeeKeystoreUtil INSTANCE = new TeeKeystoreUtil();

        private KeystoreUtilInstance() {}

        public static TeeKeystoreUtil get() {
            return INSTANCE;
        }
    }

    public static TeeKeystoreUtil getInstance() {
        return KeystoreUtilInstance.get();
    }

    /**
     * Removes the alias if present, so the next initKey finds no entry and generates a new key;
     * errors are only logged.
     */
    private void deleteKey() {
        LogUtil.d(TAG, "deleteKey", "Deleting AndroidKeyStore alias: " + ALIAS);
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded with a null parameter before its entries can be
            // queried.
            keyStore.load(null);
            if (keyStore.containsAlias(ALIAS)) {
                keyStore.deleteEntry(ALIAS);
                LogUtil.d(TAG, "deleteKey", "Key deleted successfully.");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "deleteKey", "Failed to delete key: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Makes a key without StrongBox, using the same AES-GCM, no-padding, randomized spec as
     * initKey; on failure it only logs, and mSecretKey keeps its previous value.
     */
    @SuppressLint("NewApi")
    private void generateSoftwareKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes("GCM")
                            .setEncryptionPaddings("NoPadding")
                            .setRandomizedEncryptionRequired(true)
                            .build());

            mSecretKey = keyGenerator.generateKey();
            LogUtil.d(TAG, "generateSoftwareKey", "Key generated and stored in software Keystore.");
        } catch (Exception e) {
            LogUtil.e(TAG, "generateSoftwareKey", "Failed to generate key with software Keystore: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the IV followed by the ciphertext and tag, or null when no key is held or every try
     * fails.
     */
    public synchronized byte[] encrypt(byte[] plainText) {
        if (mSecretKey == null) {
            LogUtil.e(TAG, "encrypt", "SecretKey is null.");
            return null;
        }

        // Up to three tries. A failed try reloads the key; only a key that can no longer be used
        // is deleted and made anew, so other failures keep data encrypted under it readable.
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // No IV is passed: the key requires randomized encryption, so the Keystore picks a
                // fresh IV, which the next line reads back.
                cipher.init(Cipher.ENCRYPT_MODE, mSecretKey);
                byte[] initializationVector = cipher.getIV();

                byte[] cipherTextWithoutIV = cipher.doFinal(plainText);
                return TransformUtil.mergeByteArray(initializationVector, cipherTextWithoutIV);

            } catch (Exception e) {
                // The try index is zero-based, so the three tries log as 0, 1 and 2.
                LogUtil.e(TAG, "encrypt", "Encryption attempt " + i + " failed: " + e.getMessage());

                if (e instanceof KeyPermanentlyInvalidatedException) {
                    deleteKey();
                }
                // initKey takes the process lock while this monitor is held, then loads the key
                // from the alias or, after a delete, makes a new one.
                initKey();
                e.printStackTrace();

                if (i == MAX_ATTEMPTS - 1) {
                    LogUtil.e(TAG, "encrypt", "Max encryption attempts reached. Encryption failed.");
                }
            }
        }
        return null;
    }

    public synchronized byte[] decrypt(byte[] cipherText) {
        byte[] decryptedText = null;

        // At least one byte must follow the 12-byte IV, so an input of exactly 12 bytes is
        // rejected here.
        if (cipherText == null || cipherText.length <= 12) {
            LogUtil.e(TAG, "decrypt", "Invalid cipherText or length too short.");
            return null;
        }

        try {
            byte[] initializationVector = Arrays.copyOf(cipherText, 12);
            byte[] cipherTextWithoutIV = Arrays.copyOfRange(
                    cipherText, 12, cipherText.length);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // For example, a 33-byte input gives a 12-byte IV and 21 bytes holding 5 bytes of
            // ciphertext plus the 16-byte tag, so 5 plaintext bytes come back.
            GCMParameterSpec spec = new GCMParameterSpec(128, initializationVector);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKey, spec);

            // A wrong key or altered bytes fail the tag check and throw, so null is returned;
            // unlike encrypt, there is no retry or key reload.
            decryptedText = cipher.doFinal(cipherTextWithoutIV);
        } catch (Exception e) {
            LogUtil.e(TAG, "decrypt", "Decryption failed: " + e.getMessage());
            e.printStackTrace();
        }

        return decryptedText;
    }



    public void initKey() {
        // The lock is released after the try and its catch, so both the success path and a caught
        // exception reach the release.
        ProcessLockUtil.acquireProcessLock();
        LogUtil.d(TAG, "initKey", "Start Init");
        keyInit:
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            if (keyStore.containsAlias(ALIAS)) {
                LogUtil.d(TAG, "initKey","containsAlias");
                // AndroidKeyStore keys take no password, hence the null.
                mSecretKey = (SecretKey) keyStore.getKey(ALIAS, null);
            } else {
                // StrongBox-backed keys need Android P (API 28) or later; older versions go
                // straight to the software key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                                "AES", "AndroidKeyStore");

                        KeyGenParameterSpec spec = KeyGenSpecHelper.enableStrongBox(
                                new KeyGenParameterSpec.Builder(
                                        ALIAS,
                                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                        .setBlockModes("GCM")
                                        .setEncryptionPaddings("NoPadding")
                                        .setRandomizedEncryptionRequired(true)
                        ).build();

                        keyGenerator.init(spec);
                        mSecretKey = keyGenerator.generateKey();
                        isStrongBox = true;
                        LogUtil.d(TAG, "initKey", "Key generated in StrongBox.");
                        // Skip the software fallback but still release the lock below
                        break keyInit;
                    } catch (Exception e) {
                        // Generation fails here when, for instance, the device has no StrongBox;
                        // control then falls through to the software key.
                        LogUtil.e(TAG, "initKey", "StrongBox key generation failed, falling back to software Keystore.");
                    }
                }
                isStrongBox = false;
                generateSoftwareKey();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initKey", "Exception during key initialization: " + e.getMessage());
            e.printStackTrace();
        }
        ProcessLockUtil.releaseProcessLock();
    }

    public boolean isStrongBoxMode() {
        return isStrongBox;
    }
}
