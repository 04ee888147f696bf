/*
 * Declares what a scheme must supply: engines bound to one data key. These are the AES-GCM
 * byte-array cipher, the compressing file stream and the CTR transfer stream, each built from
 * given cipher material or from a fresh key.
 */
package com.lorvirel.crypto.api;

import com.lorvirel.crypto.engine.EngineAesGCMCipher;
import com.lorvirel.crypto.engine.EngineFileCipher;
import com.lorvirel.crypto.engine.EngineTransCipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * A scheme of the kit: where the data key comes from and where it is sealed. operateType 1
 * encrypts and 2 decrypts; a null cipher material makes a new key when encrypting and is read from
 * the stream when decrypting.
 */
public interface AndesCryptoKit {
    EngineAesGCMCipher newEngineAesGCMCipher(byte[] cipherMaterial) throws IOException;

    /**
     * The inputStream is the source read through the engine: plaintext when operateType is 1,
     * ciphertext when it is 2.
     */
    EngineFileCipher newEngineFileCipher(int operateType, byte[] cipherMaterial,
            InputStream inputStream, int compressLevel) throws IOException;

    EngineTransCipher newEngineTransCipher(int operateType, byte[] cipherMaterial,
            InputStream inputStream, boolean hmac) throws IOException;
}
