/*
 * Builds the three cipher engines on keys handled through the device keystore: every factory
 * method asks CipherMaterialUtil for a CipherMaterialEntity with key type KEYSTORE and no public
 * key, then hands the entity's key and TLV material to the engine constructor. Failures while
 * producing material are printed and turned into a null return, so callers must check for null
 * rather than catch an exception. Instances keep no per-object state.
 */
package com.lorvirel.crypto.scheme;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.lorvirel.crypto.api.AndesCryptoKit;
import com.lorvirel.crypto.engine.EngineAesGCMCipher;
import com.lorvirel.crypto.engine.EngineFileCipher;
import com.lorvirel.crypto.engine.EngineTransCipher;
import com.lorvirel.crypto.entity.CipherMaterialEntity;
import com.lorvirel.crypto.entity.ConfigureEntity;
import com.lorvirel.crypto.enums.EncryptKeyType;
import com.lorvirel.crypto.exception.SeException;
import com.lorvirel.crypto.util.CipherMaterialUtil;
import com.lorvirel.crypto.util.LogUtil;
import com.lorvirel.crypto.util.TeeKeystoreUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Equipment-based encryption mode
 *
 */
@Keep
@RequiresApi(api = Build.VERSION_CODES.M)
public final class ServiceBasedDevice implements AndesCryptoKit {
    private static final String TAG = ServiceBasedDevice.class.getSimpleName();

    public ServiceBasedDevice(@NonNull final ConfigureEntity configureEntity) {
        // The configuration is not read; construction only calls TeeKeystoreUtil.getInstance() and
        // discards the result.
        TeeKeystoreUtil.getInstance();
    }

    @Override
    public EngineAesGCMCipher newEngineAesGCMCipher(byte[] cipherMaterial) throws IOException {
        CipherMaterialEntity cipherMaterialEntity = null;
        try {
            // A SeException leaves cipherMaterialEntity null, which the check below converts into
            // a logged null return.
            cipherMaterialEntity = CipherMaterialUtil.getGcmCipherMaterialEntity(
                    EncryptKeyType.KEYSTORE,
                    null, cipherMaterial);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (cipherMaterialEntity == null) {
            LogUtil.e(TAG, "newEngineAesGCMCipher", "cipher material is null!");
            return null;
        }

        // The GCM engine takes the key first, then the TLV-encoded material.
        return new EngineAesGCMCipher(cipherMaterialEntity.getKey(),
                cipherMaterialEntity.getTlvCipherMaterial());
    }

    @Override
    public EngineFileCipher newEngineFileCipher(int operateType, byte[] cipherMaterial,
            InputStream inputStream, int compressLevel) throws IOException {
        CipherMaterialEntity cipherMaterialEntity = null;
        try {
            // File ciphers always request material with the hmac flag false.
            cipherMaterialEntity = CipherMaterialUtil.getCipherMaterialEntity(
                    EncryptKeyType.KEYSTORE,
                    null, operateType, cipherMaterial,
                    inputStream, false);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (cipherMaterialEntity == null) {
            LogUtil.e(TAG, "newEngineFileCipher", "cipher material is null!");
            return null;
        }

        // Argument order differs from the GCM engine: TLV material comes before the key, and the
        // input stream is handed on with the compression level.
        return new EngineFileCipher(operateType, cipherMaterialEntity.getTlvCipherMaterial(),
                cipherMaterialEntity.getKey(), inputStream, compressLevel);
    }

    @Override
    public EngineTransCipher newEngineTransCipher(int operateType, byte[] cipherMaterial,
            InputStream inputStream,
            boolean hmac) throws IOException {
        CipherMaterialEntity cipherMaterialEntity = null;
        try {
            // The hmac flag goes both into the material lookup and into the engine, so both see
            // the same setting.
            cipherMaterialEntity = CipherMaterialUtil.getCipherMaterialEntity(
                    EncryptKeyType.KEYSTORE, null,
                    operateType, cipherMaterial, inputStream, hmac);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (cipherMaterialEntity == null) {
            LogUtil.e(TAG, "newEngineTransCipher", "cipher material is null!");
            return null;
        }

        try {
            return new EngineTransCipher(operateType, cipherMaterialEntity.getTlvCipherMaterial(),
                    cipherMaterialEntity.getKey(),
                    cipherMaterialEntity.getIv(), inputStream, hmac);
        } catch (UnsupportedOperationException e) {
            // UnsupportedOperationException reaches the caller; any other constructor failure is
            // printed and falls through to the log and null return below.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(TAG, "newEngineTransCipher", "new Engine failed!");
        return null;
    }

}
