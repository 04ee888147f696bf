/*
 * Builds the three cipher engines on protobuf CipherMaterialV2 records rather than a material
 * utility lookup. For new material a random AES key is sealed twice, by the configured public key
 * into server material and by ReeKeystoreUtil into client material, and the record is re-encoded
 * as TLV for the engine. To reuse or decrypt, the record is parsed from TLV bytes or the stream
 * and the key is recovered by decrypting its client material through ReeKeystoreUtil. The shared
 * isFirstRemoteAttestation flag links both directions: file and transport encryption attach a
 * nonce while the policy asks, and decrypted material reporting status 0 clears the flag.
 */
package com.lorvirel.crypto.scheme;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lorvirel.crypto.api.AndesCryptoKit;
import com.lorvirel.crypto.engine.EngineAesGCMCipher;
import com.lorvirel.crypto.engine.EngineFileCipher;
import com.lorvirel.crypto.engine.EngineTransCipher;
import com.lorvirel.crypto.entity.ConfigureEntity;
import com.lorvirel.crypto.enums.RemoteAttestationType;
import com.lorvirel.crypto.exception.AuthException;
import com.lorvirel.crypto.proto.AndesCryptoKitProto;
import com.lorvirel.crypto.util.CipherMaterialUtil;
import com.lorvirel.crypto.util.CryptoUtil;
import com.lorvirel.crypto.util.LogUtil;
import com.lorvirel.crypto.util.ReeKeystoreUtil;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * Encryption mode with optional remote attestation
 *
 */
@Keep
public final class ServiceBasedSGX implements AndesCryptoKit {
    private static final String TAG = ServiceBasedSGX.class.getSimpleName();
    /**
     * One generator is shared by every instance and used only for attestation nonces.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    private final String mPublicKey;
    private final RemoteAttestationType mRemoteAttestationType;
    /**
     * Starts true and only goes false, once a decrypted record reports attestation status 0; under
     * FIRST_TIME, nonces keep being attached to new encryption material until then. volatile makes
     * the change visible to other threads using the same instance.
     */
    private volatile boolean isFirstRemoteAttestation = true;


    public ServiceBasedSGX(@NonNull final ConfigureEntity configureEntity) throws AuthException {
        if (TextUtils.isEmpty(configureEntity.getPublicKey())) {
            LogUtil.e(TAG, "init", "public key is null!");
            throw new AuthException("public key is null!");
        }

        // The policy is required because isNeedAttestation switches on it, and a switch on a null
        // enum throws NullPointerException.
        if(configureEntity.getRemoteAttestationType()==null){
            LogUtil.e(TAG, "init", "remoteAttestationType is null!");
            throw new AuthException("remoteAttestationType is null!");
        }

        mPublicKey = configureEntity.getPublicKey();
        mRemoteAttestationType = configureEntity.getRemoteAttestationType();
    }

    @Override
    public EngineAesGCMCipher newEngineAesGCMCipher(byte[] materialTlvBytes) throws IOException {

        AndesCryptoKitProto.CipherMaterialV2 cipherMaterialV2 = null;

        // The GCM path has no operateType: null material means a new key, anything else is parsed
        // as existing material.
        if (materialTlvBytes == null) {
            byte[] key = CryptoUtil.createAesKey();
            if (key == null) {
                LogUtil.e(TAG, "newEngineAesGCMCipher", "create key failed!");
                return null;
            }
                // GCM material is always created with hmac false and never gets an attestation
                // nonce.
                cipherMaterialV2 = createCipherMaterial(key, false);

        } else {
            byte[] tlvData = CipherMaterialUtil.analysisTLVData(materialTlvBytes);
            // A null TLV result gives null material and a null return; malformed protobuf bytes
            // make parseFrom throw InvalidProtocolBufferException, an IOException that propagates.
            cipherMaterialV2 = tlvData == null ? null : AndesCryptoKitProto.CipherMaterialV2.parseFrom(tlvData);
        }


        if (cipherMaterialV2 == null) {
            LogUtil.e(TAG, "newEngineAesGCMCipher", "cipher material is null!");
            return null;
        }

        // Even a key created just above is not used directly; it is recovered from the
        // keystore-wrapped copy, so a keystore failure here also yields null.
        byte[] key = ReeKeystoreUtil.getInstance().decrypt(
                cipherMaterialV2.getClientMaterial().getKeystoreCipherDEK().toByteArray());
        if (key == null) {
            LogUtil.e(TAG, "newEngineAesGCMCipher", "decrypt key failed!");
            return null;
        }
        // The engine receives the whole record re-encoded as TLV, including both wrapped key
        // copies and the IV.
        return new EngineAesGCMCipher(key,
                CipherMaterialUtil
                        .assembleCipherMaterial(cipherMaterialV2.toByteArray()));
    }

    @Override
    public EngineFileCipher newEngineFileCipher(int operateType, byte[] materialTlvBytes,
            InputStream inputStream,
            int compressLevel) throws IOException {
        AndesCryptoKitProto.CipherMaterialV2 cipherMaterialV2;
        // Only Cipher.ENCRYPT_MODE creates or refreshes material; every other operateType takes
        // the decrypt branch.
        if (operateType == Cipher.ENCRYPT_MODE) {
            if (materialTlvBytes == null) {
                byte[] key = CryptoUtil.createAesKey();
                if (key == null) {
                    LogUtil.e(TAG, "newEngineFileCipher", "create key failed!");
                    return null;
                }
                cipherMaterialV2 = createCipherMaterial(key, false);

            } else {
                byte[] tlvData = CipherMaterialUtil.analysisTLVData(materialTlvBytes);
                // Reusing material keeps its wrapped key but replaces the IV with 16 fresh random
                // bytes, so repeated encryptions under one key do not share an IV.
                cipherMaterialV2 = tlvData == null ? null : AndesCryptoKitProto.CipherMaterialV2.parseFrom(
                        tlvData).toBuilder()
                        .setIv(ByteString.copyFrom(CryptoUtil.createIv(16)))
                        .build();
            }

            // A null record skips the nonce and is caught by the check after the branches.
            if (cipherMaterialV2 != null && isNeedAttestation()) {
                cipherMaterialV2 = cipherMaterialV2.toBuilder()
                        .setRemoteAttestation(
                                AndesCryptoKitProto.RemoteAttestation.newBuilder()
                                        .setNonce(ByteString.copyFrom(getNonce())).build())
                        .build();
            }
        } else {

            byte[] bytes = null;
            // Any operateType other than ENCRYPT_MODE decrypts. Material passed in takes precedence.
            // Otherwise it is read from inputStream, which is then given to the engine as well.
            if(materialTlvBytes==null) {
                if(inputStream==null) {
                    LogUtil.e(TAG, "newEngineFileCipher", "inputStream and cipherMaterial are null!");
                    throw new IllegalArgumentException(
                            "at least one of the inputStream and cipherMaterial must not be null!");
                }
                bytes =CipherMaterialUtil.readCipherMaterialFromStream(inputStream);
            }else {
                bytes =CipherMaterialUtil.analysisTLVData(materialTlvBytes);
            }


            if (bytes == null) {
                LogUtil.e(TAG, "newEngineFileCipher", "decrypt cipherMaterial is null!");
                return null;
            }
            // bytes is non-null here, and parseFrom either yields a record or throws, never
            // returns null.
            cipherMaterialV2 = AndesCryptoKitProto.CipherMaterialV2.parseFrom(bytes);
            // Reading decrypt material is what can clear the first-time attestation flag.
            changeIsFirstRemoteAttestation(cipherMaterialV2);
        }

        if (cipherMaterialV2 == null) {
            LogUtil.e(TAG, "newEngineFileCipher", "cipher material is null!");
            return null;
        }
        // The file path always recovers the key from the keystore-wrapped copy, even for a key
        // created in this call.
        byte[] key = ReeKeystoreUtil.getInstance().decrypt(
                cipherMaterialV2.getClientMaterial().getKeystoreCipherDEK().toByteArray());
        if (key == null) {
            LogUtil.e(TAG, "newEngineFileCipher", "decrypt key failed!");
            return null;
        }

        return new EngineFileCipher(operateType,
                CipherMaterialUtil
                        .assembleCipherMaterial(cipherMaterialV2.toByteArray()),
                key, inputStream, compressLevel);
    }

    @Override
    public EngineTransCipher newEngineTransCipher(int operateType, byte[] materialTlvBytes,
            InputStream inputStream,
            boolean hmac) throws IOException {
        AndesCryptoKitProto.CipherMaterialV2 cipherMaterialV2 = null;

        // Stays non-null only when a key is created below; that key is then used directly and the
        // keystore decrypt is skipped.
        byte[] key = null;

        if (operateType == Cipher.ENCRYPT_MODE) {
            if (materialTlvBytes == null) {
                key = CryptoUtil.createAesKey();
                if (key == null) {
                    LogUtil.e(TAG, "newEngineTransCipher", "create key failed!");
                    return null;
                }

                cipherMaterialV2 = createCipherMaterial(key, hmac);

            } else {
                byte[] tlvData = CipherMaterialUtil.analysisTLVData(materialTlvBytes);
                // Reused material gets a new 16-byte IV and its stored hmac flag is overwritten
                // with the caller's value.
                cipherMaterialV2 = tlvData == null ? null : AndesCryptoKitProto.CipherMaterialV2.parseFrom(
                        tlvData)
                        .toBuilder()
                        .setIv(ByteString.copyFrom(CryptoUtil.createIv(16)))
                        .setHmac(hmac).build();
            }

            if (cipherMaterialV2 != null && isNeedAttestation()) {
                cipherMaterialV2 = cipherMaterialV2.toBuilder()
                        .setRemoteAttestation(
                                AndesCryptoKitProto.RemoteAttestation.newBuilder()
                                        .setNonce(ByteString.copyFrom(getNonce())).build())
                        .build();
            }
        } else {

            byte[] bytes =null;

            if(materialTlvBytes==null){
                if(inputStream==null) {
                    LogUtil.e(TAG, "newEngineTransCipher", "inputStream and cipherMaterial are null!");
                    throw new IllegalArgumentException(
                            "at least one of the inputStream and cipherMaterial must not null!");
                }
                bytes =CipherMaterialUtil.readCipherMaterialFromStream(inputStream);
            }else {
                bytes =CipherMaterialUtil.analysisTLVData(materialTlvBytes);
            }

            if (bytes == null) {
                LogUtil.e(TAG, "newEngineTransCipher", "decrypt cipherMaterial is null!");
                return null;
            }

            // Decrypt material keeps the IV and hmac flag it was written with; only the caller's
            // hmac argument goes to the engine.
            cipherMaterialV2 = AndesCryptoKitProto.CipherMaterialV2.parseFrom(bytes);

            changeIsFirstRemoteAttestation(cipherMaterialV2);
        }

        if (cipherMaterialV2 == null) {
            LogUtil.e(TAG, "newEngineTransCipher", "cipher material is null!");
            return null;
        }

        // Reached with a null key when material was reused or read for decryption.
        if (key == null) {
            key = ReeKeystoreUtil.getInstance().decrypt(
                    cipherMaterialV2.getClientMaterial().getKeystoreCipherDEK().toByteArray());
            if (key == null) {
                LogUtil.e(TAG, "newEngineTransCipher", "decrypt key failed!");
                return null;
            }
        }

        try {
            // The IV comes from the record, so an encrypting engine uses the IV just stored in the
            // material and a decrypting one uses the IV read back.
            return new EngineTransCipher(operateType,
                    CipherMaterialUtil
                            .assembleCipherMaterial(cipherMaterialV2.toByteArray()), key,
                    cipherMaterialV2.getIv().toByteArray(), inputStream, hmac);
        } catch (UnsupportedOperationException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(TAG, "newEngineTransCipher", "new Engine failed!");
        return null;
    }

    /**
     * Seals the key for the server with the configured public key and wraps it for this device
     * with ReeKeystoreUtil; if either step fails, null is returned and the caller logs that cipher
     * material is null. The record gets a new 16-byte IV and the hmac flag but no remote
     * attestation, which callers add.
     */
    private AndesCryptoKitProto.CipherMaterialV2 createCipherMaterial(byte[] key, boolean hmac) {


        byte[] vaultCipherDEK = CryptoUtil.sealDEKByAsymKey(key, mPublicKey);
        if (vaultCipherDEK == null) {
            LogUtil.e(TAG, "createCipherMaterial", "encrypt key by rsa failed!");
            return null;
        }


        byte[] keystoreCipherDEK = ReeKeystoreUtil.getInstance().encrypt(key);
        if (keystoreCipherDEK == null) {
            LogUtil.e(TAG, "createCipherMaterial", "encrypt key by keystore failed!");
            return null;
        }

        return AndesCryptoKitProto.CipherMaterialV2.newBuilder()
                .setIv(ByteString.copyFrom(CryptoUtil.createIv(16)))
                .setServerMaterial(AndesCryptoKitProto.ServerMaterial.newBuilder()
                        .setAsymCipherDEK(
                                ByteString.copyFrom(vaultCipherDEK)).build())
                .setClientMaterial(AndesCryptoKitProto.ClientMaterial.newBuilder()
                        .setKeystoreCipherDEK(
                                ByteString.copyFrom(keystoreCipherDEK)).build()).setHmac(hmac)
                .build();
    }

    /**
     * EVERY_TIME attaches a nonce on each encryption, FIRST_TIME follows the shared flag, and any
     * other policy value attaches none.
     */
    private boolean isNeedAttestation() {
        switch (mRemoteAttestationType) {
            case EVERY_TIME:
                return true;
            case FIRST_TIME:
                return isFirstRemoteAttestation;
            default:
                return false;
        }
    }

    private void changeIsFirstRemoteAttestation(
            AndesCryptoKitProto.CipherMaterialV2 cipherMaterialV2) {
        if (cipherMaterialV2 == null) {
            return;
        }

        // Protobuf returns a default RemoteAttestation with status 0 when the field is absent, so
        // decrypting material written without attestation also clears the flag.
        if (isFirstRemoteAttestation
                && cipherMaterialV2.getRemoteAttestation().getStatus() == 0) {

            isFirstRemoteAttestation = false;
        }
    }

    private byte[] getNonce() {
        // Each nonce is 16 random bytes in a new array per call.
        byte[] nonce = new byte[16];
        NONCE_RANDOM.nextBytes(nonce);
        return nonce;
    }


}
