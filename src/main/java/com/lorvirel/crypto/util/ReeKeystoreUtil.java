/*
 * Loads or creates the key once, in the private constructor that the holder class runs on the
 * first getInstance; class initialization runs only once. The process lock is held from reading
 * the key file to writing it and is released in finally, even on failure. A key file that is
 * absent or not 32 bytes long is replaced by a new key. If anything fails, mCipher stays null for
 * the life of the process, and encrypt and decrypt return null; both synchronize on the shared
 * instance.
 */
package com.lorvirel.crypto.util;

import com.lorvirel.crypto.engine.EngineAesGCMCipher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Singleton holding one AES-GCM key of the REE (software) keystore: a file named Constant.ALIAS
 * in the app's temp folder, made on first use under the process lock. Output of encrypt is the IV
 * followed by the GCM ciphertext and tag, as in TeeKeystoreUtil.
 */
public class ReeKeystoreUtil {
    public static final String TAG = ReeKeystoreUtil.class.getSimpleName();

    /**
     * The size of a key from CryptoUtil.createAesKey; a file of any other size counts as no key.
     */
    private static final int KEY_LENGTH = 32;

    private EngineAesGCMCipher mCipher;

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
            if (key == null || key.length != KEY_LENGTH) {
                key = CryptoUtil.createAesKey();
                Files.write(keyFile.toPath(), key);
            }
            // No material is needed here, so getCipherMaterial on this cipher returns null.
            mCipher = new EngineAesGCMCipher(key, null);
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "initKey", "Exception during key initialization: " + e.getMessage());
        } finally {
            ProcessLockUtil.releaseProcessLock();
        }
    }

    /** Null on failure. */
    public synchronized byte[] encrypt(byte[] plainText) {
        if (mCipher == null) {
            LogUtil.e(TAG, "encrypt", "SecretKey is null.");
            return null;
        }
        return mCipher.encrypt(plainText);
    }

    /** Null on failure, a wrong tag included. */
    public synchronized byte[] decrypt(byte[] cipherText) {
        if (mCipher == null) {
            LogUtil.e(TAG, "decrypt", "SecretKey is null.");
            return null;
        }
        return mCipher.decrypt(cipherText);
    }
}
