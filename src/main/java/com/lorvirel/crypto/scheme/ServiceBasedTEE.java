/*
 * Builds cipher engines from caller-supplied cipher material, keyed by a public key that the
 * constructor requires from the configuration. Each factory method passes the stored public key,
 * the material and a key type to CipherMaterialUtil: KEYSTORE for the GCM engine, SE for the file
 * and transfer engines. It then wraps the returned key and TLV material in a new engine. When no
 * material entity comes back, the method logs the failure and returns null instead of throwing.
 */
package com.lorvirel.crypto.scheme;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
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
import com.lorvirel.crypto.util.TeeKeystoreUtil;

import java.io.IOException;
import java.io.InputStream;

@Keep
@RequiresApi(api = Build.VERSION_CODES.M)
public final class ServiceBasedTEE implements AndesCryptoKit {

    private static final String TAG = "ServiceBasedTEE";

    private final String mPublicKey;

    /**
     * TextUtils.isEmpty rejects both a null and an empty key, so mPublicKey is never null or empty
     * once construction succeeds.
     */
    public ServiceBasedTEE(ConfigureEntity entity) throws AuthException {
        if (TextUtils.isEmpty(entity.getPublicKey())) {
            LogUtil.e(TAG, "init", "public key is null!");
            throw new AuthException("public key is null!");
        }
        this.mPublicKey = entity.getPublicKey();
        // The returned instance is discarded; only the effect of the call during construction
        // matters here.
        TeeKeystoreUtil.getInstance();
    }

    @Override
    public EngineAesGCMCipher newEngineAesGCMCipher(byte[] cipherMaterial) throws IOException {
        CipherMaterialEntity entity = null;
        try {
            entity = CipherMaterialUtil.getGcmCipherMaterialEntity(EncryptKeyType.KEYSTORE, mPublicKey, cipherMaterial);
        } catch (SeException e) {
            e.printStackTrace();
        }

        if (entity == null) {
            LogUtil.e(TAG, "newEngineAesGCMCipher", "cipher material is null!");
            return null;
        }
        return new EngineAesGCMCipher(entity.getKey(), entity.getTlvCipherMaterial());
    }

    @Override
    public EngineFileCipher newEngineFileCipher(int operateType, byte[] cipherMaterial, InputStream inputStream, int compressLevel) throws IOException {
        // The hmac argument is fixed to false here, and the same inputStream goes to both the
        // material lookup and the engine.
        CipherMaterialEntity entity =
                CipherMaterialUtil.getCipherMaterialEntity(EncryptKeyType.SE, mPublicKey, operateType, cipherMaterial, inputStream, false);
        if (entity == null) {
            LogUtil.e(TAG, "newEngineFileCipher", "cipher material is null!");
            return null;
        }
        return new EngineFileCipher(
                operateType, entity.getTlvCipherMaterial(), entity.getKey(), inputStream, compressLevel);
    }

    @Override
    public EngineTransCipher newEngineTransCipher(
            int operateType, byte[] cipherMaterial, InputStream inputStream, boolean hmac) throws IOException {
        // The hmac flag is forwarded to the material lookup and again to the engine, so both see
        // the same setting.
        CipherMaterialEntity entity = CipherMaterialUtil.getCipherMaterialEntity(
                EncryptKeyType.SE, mPublicKey, operateType, cipherMaterial, inputStream, hmac);
        String errorMsg;
        if (entity != null) {
            try {
                return new EngineTransCipher(
                        operateType,
                        entity.getTlvCipherMaterial(),
                        entity.getKey(),
                        entity.getIv(),
                        inputStream,
                        hmac);
            } catch (UnsupportedOperationException e) {
                // UnsupportedOperationException is the only engine-construction failure that
                // propagates; any other exception is printed and turns into a null return.
                throw e;
            } catch (Exception exception) {
                exception.printStackTrace();
                errorMsg = "new Engine failed!";
            }
        } else {
            errorMsg = "cipher material is null!";
        }
        // Both failure paths reach this single log call, and errorMsg tells a missing entity apart
        // from a failed engine.
        LogUtil.e(TAG, "newEngineTransCipher", errorMsg);
        return null;
    }
}
