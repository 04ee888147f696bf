/*
 * Builds the three cipher engines with key type REE, passing the public key taken from the
 * configuration to every CipherMaterialUtil lookup. Construction fails with AuthException when no
 * public key is configured, so a created instance always holds a non-empty key. Each factory
 * method gets a CipherMaterialEntity, returns null when it could not be produced (a SeException is
 * printed and swallowed), and otherwise passes its key and TLV material into the engine.
 */
package com.lorvirel.crypto.scheme;

import android.os.Build;
import android.text.TextUtils;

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
import com.lorvirel.crypto.exception.AuthException;
import com.lorvirel.crypto.exception.SeException;
import com.lorvirel.crypto.util.CipherMaterialUtil;
import com.lorvirel.crypto.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Encryption mode with a key sealed by the configured public key
 *
 */
@Keep
@RequiresApi(api = Build.VERSION_CODES.M)
public final class ServiceBasedKMS implements AndesCryptoKit {
    private static final String TAG = ServiceBasedKMS.class.getSimpleName();
    /**
     * Set once in the constructor and never changed; read by all three factory methods.
     */
    private final String mPublicKey;

    public ServiceBasedKMS(@NonNull final ConfigureEntity configureEntity) throws AuthException {
        // TextUtils.isEmpty is true for both null and an empty string, so either one is rejected.
        if (TextUtils.isEmpty(configureEntity.getPublicKey())) {
            LogUtil.e(TAG, "init", "public key is null!");
            throw new AuthException("public key is null!");
        }

        mPublicKey = configureEntity.getPublicKey();
    }

    @Override
    public EngineAesGCMCipher newEngineAesGCMCipher(byte[] cipherMaterial) throws IOException {
        CipherMaterialEntity cipherMaterialEntity = null;
        try {
            // Only the key type and public key differ from the keystore-based mode; material
            // errors surface as a null entity below.
            cipherMaterialEntity = CipherMaterialUtil
                    .getGcmCipherMaterialEntity(EncryptKeyType.REE,
                            mPublicKey, cipherMaterial);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (cipherMaterialEntity == null) {
            LogUtil.e(TAG, "newEngineAesGCMCipher", "cipher material is null!");
            return null;
        }

        return new EngineAesGCMCipher(cipherMaterialEntity.getKey(),
                cipherMaterialEntity.getTlvCipherMaterial());
    }

    @Override
    public EngineFileCipher newEngineFileCipher(int operateType, byte[] cipherMaterial,
            InputStream inputStream, int compressLevel) throws IOException {
        CipherMaterialEntity cipherMaterialEntity = null;
        try {
            // File ciphers request material with hmac fixed to false.
            cipherMaterialEntity = CipherMaterialUtil.getCipherMaterialEntity(EncryptKeyType.REE,
                    mPublicKey, operateType, cipherMaterial,
                    inputStream, false);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (cipherMaterialEntity == null) {
            LogUtil.e(TAG, "newEngineFileCipher", "cipher material is null!");
            return null;
        }

        // TLV material precedes the key here, the reverse of the GCM engine's argument order.
        return new EngineFileCipher(operateType, cipherMaterialEntity.getTlvCipherMaterial(),
                cipherMaterialEntity.getKey(),
                inputStream, compressLevel);
    }

    @Override
    public EngineTransCipher newEngineTransCipher(int operateType, byte[] cipherMaterial,
            InputStream inputStream,
            boolean hmac) throws IOException {

        CipherMaterialEntity cipherMaterialEntity = null;
        try {
            // The caller's hmac flag is used for the material lookup and again for the engine,
            // keeping both consistent.
            cipherMaterialEntity = CipherMaterialUtil.getCipherMaterialEntity(EncryptKeyType.REE,
                    mPublicKey, operateType, cipherMaterial,
                    inputStream, hmac);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (cipherMaterialEntity == null) {
            LogUtil.e(TAG, "newEngineTransCipher", "cipher material is null!");
            return null;
        }

        // Besides key and material, the transport engine also takes the IV stored in the entity.
        try {
            return new EngineTransCipher(operateType, cipherMaterialEntity.getTlvCipherMaterial(),
                    cipherMaterialEntity.getKey(),
                    cipherMaterialEntity.getIv(), inputStream, hmac);
        } catch (UnsupportedOperationException e) {
            // UnsupportedOperationException is rethrown unchanged; every other exception from the
            // constructor is printed and ends in the null return below.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(TAG, "newEngineTransCipher", "new Engine failed!");
        return null;
    }


}
