package com.lorvirel.crypto.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Singleton holding one AES-GCM key of the REE (software) keystore: a file named Constant.ALIAS
 * in the app's temp folder, made on first use under the process lock. Output of encrypt is the IV
 * followed by the GCM ciphertext and tag, as in TeeKeystoreUtil.
 */
public class ReeKeystoreUtil {
    public static final String TAG = ReeKeystoreUtil.class.getSimpleName();

    private static final int IV_LENGTH = 12;

    private SecretKey mSecretKey;

    private ReeKeystoreUtil() {
        initKey();
    }

    private static class KeystoreUtilInstance {
        private static final ReeKeystoreUtil INSTANCE = new ReeKeystoreUtil();
    }

    public static ReeKeystoreUtil getInstance() {
        return KeystoreUtilInstance.INSTANCE;
    }

    private void initKey() {
        ProcessLockUtil.acquireProcessLock();
        try {
            File keyFile = new File(System.getProperty("java.io.tmpdir"), Constant.ALIAS);
            byte[] key = keyFile.isFile() ? Files.readAllBytes(keyFile.toPath()) : null;
            if (key == null || key.length != 32) {
                key = CryptoUtil.createAesKey();
                Files.write(keyFile.toPath(), key);
            }
            mSecretKey = new SecretKeySpec(key, "AES");
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "initKey", "Exception during key initialization: " + e.getMessage());
        } finally {
            ProcessLockUtil.releaseProcessLock();
        }
    }

    public synchronized byte[] encrypt(byte[] plainText) {
        if (mSecretKey == null) {
            LogUtil.e(TAG, "encrypt", "SecretKey is null.");
            return null;
        }
        try {
            byte[] iv = CryptoUtil.createIv(IV_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKey, new GCMParameterSpec(128, iv));
            return TransformUtil.mergeByteArray(iv, cipher.doFinal(plainText));
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt", "Encryption failed: " + e.getMessage());
            return null;
        }
    }

    public synchronized byte[] decrypt(byte[] cipherText) {
        if (mSecretKey == null || cipherText == null || cipherText.length <= IV_LENGTH) {
            LogUtil.e(TAG, "decrypt", "Invalid key or cipherText.");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, mSecretKey,
                    new GCMParameterSpec(128, Arrays.copyOf(cipherText, IV_LENGTH)));
            return cipher.doFinal(cipherText, IV_LENGTH, cipherText.length - IV_LENGTH);
        } catch (Exception e) {
            LogUtil.e(TAG, "decrypt", "Decryption failed: " + e.getMessage());
            return null;
        }
    }
}
