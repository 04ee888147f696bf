/*
 * Builds, frames, parses and unwraps the key material stored with encrypted data. A fresh AES key
 * is wrapped on the device by the store EncryptKeyType selects, optionally sealed with a server
 * public key, and kept with a 16-byte IV in a CipherMaterialV2 protobuf. The protobuf travels
 * framed as a fixed four-byte marker, a four-byte length and the bytes;
 * readCipherMaterialFromStream and analysisTLVData strip the frame and assembleCipherMaterial adds
 * it. The two entity methods tie this together and always recover the plain key through
 * decryptKey, so one key type must both create and open a material.
 */
package com.lorvirel.crypto.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.lorvirel.crypto.entity.CipherMaterialEntity;
import com.lorvirel.crypto.enums.EncryptKeyType;
import com.lorvirel.crypto.proto.AndesCryptoKitProto;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Cipher material utils
 */
public class CipherMaterialUtil {
    private static final String TAG = "CipherMaterialUtil";

    /**
     * cipher material header:
     * 1A 2B 3C 4D data length data
     * @param inputStream src data
     * @return cipher report of TLV format
     */
    public static byte[] readCipherMaterialFromStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        // One buffer serves both header fields: first it receives the marker, then the length
        // field.
        byte[] bufferHeader = new byte[4];
        if (inputStream.read(bufferHeader) == -1) {
            return null;
        }
        // Any other leading bytes mean the input is not framed material, and null is returned
        // rather than an exception.
        if (!Arrays.equals(bufferHeader, new byte[]{0x1A, 0x2B, 0x3C, 0x4D})) {
            return null;
        }
        if (inputStream.read(bufferHeader) == -1) {
            return null;
        }
        // The length is decoded by TransformUtil.hexArrayToInt, the counterpart of the
        // intToHexArray call in assembleCipherMaterial; a negative result rejects the frame.
        int length = TransformUtil.hexArrayToInt(bufferHeader);
        if (length < 0) {
            return null;
        }
        // The copy buffer is capped at 8192 bytes, so a large declared length is not allocated up
        // front; for length 20000 the loop reads at most 8192, 8192 and 3616 bytes. A length of 0
        // gives an empty chunk, skips the loop and returns an empty array.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream materialStream = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        // Reading stops exactly at the declared length, so a stream that carries ciphertext after
        // the material is left at its first byte. If the stream ends early, the partial material
        // is dropped and null returned.
        while (remaining > 0) {
            int read = inputStream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read == -1) {
                return null;
            }
            materialStream.write(chunk, 0, read);
            remaining -= read;
        }
        return materialStream.toByteArray();
    }

    /**
     * cipher material header:
     * 1A 2B 3C 4D data length data
     * @param cipherMaterial src material data
     * @return absolute data of TLV format
     */
    public static byte[] analysisTLVData(byte[] cipherMaterial) {
        if (cipherMaterial == null) {
            return null;
        }
        byte[] result = null;
        try {
            // Wrapping the array in a stream applies the same framing rules; bytes after the
            // declared length are ignored, and any IOException is printed, leaving null.
            result = readCipherMaterialFromStream(new ByteArrayInputStream(cipherMaterial));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * assemble material to v2 material data
     * @param cipherMaterial material of cipher process
     * @return cipher material
     */
    public static byte[] assembleCipherMaterial(byte[] cipherMaterial) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The output is 8 bytes longer than the input, so a 100-byte material becomes 108 bytes.
        // The argument must not be null, since its length is read.
        byteArrayOutputStream.write(new byte[]{0x1A, 0x2B, 0x3C, 0x4D});
        byteArrayOutputStream.write(TransformUtil.intToHexArray(cipherMaterial.length));
        byteArrayOutputStream.write(cipherMaterial, 0, cipherMaterial.length);
        return byteArrayOutputStream.toByteArray();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static AndesCryptoKitProto.CipherMaterialV2 createCipherMaterial(EncryptKeyType encryptKeyType, String serverPublicKey,
                                                                             byte[] key, boolean hmac) {
        // Null comes back on missing input or on any wrapping failure, so callers only get a
        // material whose key was wrapped completely.
        if (encryptKeyType == null || key == null) {
            return null;
        }
        AndesCryptoKitProto.ClientMaterial.Builder clientMaterialBuilder = AndesCryptoKitProto.ClientMaterial.newBuilder();
        // REE wraps the key with ReeKeystoreUtil, and decryptKey reads it back from
        // keystoreCipherDEK with the same helper.
        if (EncryptKeyType.REE.equals(encryptKeyType)) {
            byte[] keyStoreResult = ReeKeystoreUtil.getInstance().encrypt(key);
            if (keyStoreResult == null) {
                LogUtil.e(TAG, "createCipherMaterial", "encrypt key by ree failed!");
                return null;
            }
            clientMaterialBuilder.setKeystoreCipherDEK(ByteString.copyFrom(keyStoreResult));
        } else if (EncryptKeyType.SE.equals(encryptKeyType)) {
            // With StrongBox the TEE keystore wraps the key directly and seCipherDEK stays empty,
            // which later routes decryptKey to the keystore.
            if (TeeKeystoreUtil.getInstance().isStrongBoxMode()) {
                byte[] keyStoreResult = TeeKeystoreUtil.getInstance().encrypt(key);
                if (keyStoreResult == null) {
                    LogUtil.e(TAG, "createCipherMaterial", " StrongBoxMode encrypt failed!");
                    return null;
                }
                clientMaterialBuilder.setKeystoreCipherDEK(ByteString.copyFrom(keyStoreResult));
            } else {
                byte[] seResult = CryptoUtil.seEncrypt(key);
                // If the SE cannot wrap the key, the TEE keystore is tried before giving up; only
                // a successful SE result fills seCipherDEK.
                if (seResult == null) {
                    // se encrypt failed, using keystore
                    byte[] keyStoreResult = TeeKeystoreUtil.getInstance().encrypt(key);
                    if (keyStoreResult == null) {
                        LogUtil.e(TAG, "createCipherMaterial", "encrypt key by se and keystore failed!");
                        return null;
                    }
                    clientMaterialBuilder.setKeystoreCipherDEK(ByteString.copyFrom(keyStoreResult));
                } else {
                    clientMaterialBuilder.setSeCipherDEK(ByteString.copyFrom(seResult));
                }
            }
            // The SHA-256 of the plain key is stored for every SE material, whichever store
            // wrapped it; decryptKey passes it to seDecrypt with the SE ciphertext.
            clientMaterialBuilder.setSha256DEK(ByteString.copyFrom(EnDecodeUtil.sha256(key)));
        } else if (EncryptKeyType.KEYSTORE.equals(encryptKeyType)) {
            byte[] keyStoreResult = TeeKeystoreUtil.getInstance().encrypt(key);
            if (keyStoreResult == null) {
                LogUtil.e(TAG, "createGCMCipherMaterial", "encrypt key by keystore failed!");
                return null;
            }
            clientMaterialBuilder.setKeystoreCipherDEK(ByteString.copyFrom(keyStoreResult));
        }
        // A type other than the three handled leaves the client material empty, which decryptKey
        // later answers with null. Each new material gets its own 16-byte IV from
        // CryptoUtil.createIv.
        AndesCryptoKitProto.CipherMaterialV2.Builder builder = AndesCryptoKitProto.CipherMaterialV2.newBuilder()
                .setIv(ByteString.copyFrom(CryptoUtil.createIv(16)))
                .setClientMaterial(clientMaterialBuilder.build())
                .setHmac(hmac);
        // The server copy is optional, but when a public key is given and sealing fails, the whole
        // material is rejected rather than built without it.
        if(serverPublicKey != null) {
            byte[] serverResult = CryptoUtil.sealDEKByAsymKey(key, serverPublicKey);
            if (serverResult == null) {
                LogUtil.e(TAG, "createCipherMaterial", "encrypt key by rsa failed!");
                return null;
            }
            builder.setServerMaterial(AndesCryptoKitProto.ServerMaterial.newBuilder()
                    .setAsymCipherDEK(ByteString.copyFrom(serverResult)).build());
        }
        return builder.build();
    }

    /**
     * get asymmetric cipher entity to encrypt or decrypt
     * @param encryptKeyType are SE KEYSTORE REE
     * @param rsaPublicKey rsa public key created by server
     * @param operateType with Cipher.ENCRYPT_MODE new material is created or the given one gets a new iv,
     *                    otherwise the material is read from cipherMaterial or inputStream
     * @param cipherMaterial material data when decrypt file, the param are null when encrypt file
     * @param inputStream used when cipherMaterial is null and the material is read
     * @param hmac verify mac
     * @return cipherMaterialEntity
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static CipherMaterialEntity getCipherMaterialEntity(EncryptKeyType encryptKeyType, String rsaPublicKey,
                                                               int operateType, byte[] cipherMaterial,
                                                               InputStream inputStream, boolean hmac) throws IOException {
        if (encryptKeyType == null) {
            return null;
        }
        CipherMaterialEntity cipherMaterialEntity = new CipherMaterialEntity();
        AndesCryptoKitProto.CipherMaterialV2 materialV2 = null;
        // In encrypt mode without material, a new AES key is generated and wrapped; with material,
        // the stored wrapped keys are kept while the IV is replaced by one from
        // CryptoUtil.createIv(16) and the hmac flag is overwritten.
        if (operateType == Cipher.ENCRYPT_MODE) {
            if (cipherMaterial == null) {
                byte[] aesKey = CryptoUtil.createAesKey();
                if (aesKey == null) {
                    LogUtil.e(TAG, "getCipherMaterialEntity", "create key failed!");
                    return null;
                }
                materialV2 = createCipherMaterial(encryptKeyType, rsaPublicKey, aesKey, hmac);
            } else {
                byte[] tlvData = analysisTLVData(cipherMaterial);
                materialV2 = tlvData == null ? null : AndesCryptoKitProto.CipherMaterialV2.parseFrom(tlvData)
                        .toBuilder().setIv(ByteString.copyFrom(CryptoUtil.createIv(16)))
                        .setHmac(hmac).build();
            }
        } else {
            byte[] tlvData;
            // For decryption a given byte array takes priority over the stream; an
            // IllegalArgumentException is thrown only when both are null, while unframed data just
            // returns null.
            if (cipherMaterial == null) {
                if (inputStream == null) {
                    LogUtil.e(TAG, "getCipherMaterialEntity", "inputStream and cipherMaterial are null!");
                    throw new IllegalArgumentException("at least one of the inputStream and cipherMaterial must not be null!");
                }
                tlvData = readCipherMaterialFromStream(inputStream);
            } else {
                tlvData = analysisTLVData(cipherMaterial);
            }
            if (tlvData == null) {
                LogUtil.e(TAG, "getCipherMaterialEntity", "decrypt cipherMaterial is null!");
                return null;
            } else {
                // parseFrom throws InvalidProtocolBufferException, an IOException, on malformed
                // bytes, so that case reaches the caller instead of returning null.
                materialV2 = AndesCryptoKitProto.CipherMaterialV2.parseFrom(tlvData);
            }
        }
        if (materialV2 == null) {
            LogUtil.e(TAG, "getCipherMaterialEntity", "material is null!");
            return null;
        }
        // Even right after creating a key, the plain key is taken by unwrapping the material, so a
        // material this key type cannot open is rejected before any data is encrypted.
        byte[] plainKey = decryptKey(encryptKeyType, materialV2);
        if (plainKey == null) {
            LogUtil.e(TAG, "getCipherMaterialEntity", "plainKey is null!");
            return null;
        }
        cipherMaterialEntity.setKey(plainKey);
        cipherMaterialEntity.setIv(materialV2.getIv().toByteArray());
        // The frame is rebuilt from materialV2, so it carries the new IV and hmac flag set above,
        // not the bytes passed in.
        cipherMaterialEntity.setTlvCipherMaterial(assembleCipherMaterial(materialV2.toByteArray()));
        return cipherMaterialEntity;
    }

    /**
     * get symmetric cipher entity to encrypt or decrypt
     * @param encryptKeyType are SE KEYSTORE REE
     * @param rsaPublicKey rsa public key created by server
     * @param cipherMaterial cipher material to decrypt, null when encrypt
     * @return cipherMaterialEntity
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static CipherMaterialEntity getGcmCipherMaterialEntity(EncryptKeyType encryptKeyType, String rsaPublicKey,
                                                                  byte[] cipherMaterial) throws IOException {
        if (encryptKeyType == null) {
            return null;
        }
        CipherMaterialEntity cipherMaterialEntity = new CipherMaterialEntity();
        AndesCryptoKitProto.CipherMaterialV2 materialV2 = null;
        // The flow matches getCipherMaterialEntity but always uses hmac false; reused material
        // keeps its stored IV, and the entity gets no IV.
        if (cipherMaterial == null) {
            byte[] aesKey = CryptoUtil.createAesKey();
            if (aesKey == null) {
                LogUtil.e(TAG, "getGcmCipherMaterialEntity", "create key failed!");
                return null;
            }
            materialV2 = createCipherMaterial(encryptKeyType, rsaPublicKey, aesKey, false);
        } else {
            byte[] tlvData = analysisTLVData(cipherMaterial);
            materialV2 = tlvData == null ? null : AndesCryptoKitProto.CipherMaterialV2.parseFrom(tlvData);
        }
        if (materialV2 == null) {
            LogUtil.e(TAG, "getGcmCipherMaterialEntity", "cipher material is null!");
            return null;
        }
        byte[] plainKey = decryptKey(encryptKeyType, materialV2);
        if (plainKey == null) {
            LogUtil.e(TAG, "getGcmCipherMaterialEntity", "plainKey is null!");
            return null;
        }
        cipherMaterialEntity.setKey(plainKey);
        cipherMaterialEntity.setTlvCipherMaterial(assembleCipherMaterial(materialV2.toByteArray()));
        return cipherMaterialEntity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static byte[] decryptKey(EncryptKeyType encryptKeyType, AndesCryptoKitProto.CipherMaterialV2 materialV2) {
        // The caller's type, not the fields present, picks the store, so it must match the type
        // used when the material was created.
        if (EncryptKeyType.REE.equals(encryptKeyType)) {
            return ReeKeystoreUtil.getInstance().decrypt(materialV2.getClientMaterial().getKeystoreCipherDEK().toByteArray());
        } else if (EncryptKeyType.SE.equals(encryptKeyType)) {
            AndesCryptoKitProto.ClientMaterial clientMaterial = materialV2.getClientMaterial();
            // An empty seCipherDEK marks SE material wrapped by the TEE keystore, either through
            // StrongBox or through the fallback in createCipherMaterial.
            if (clientMaterial.getSeCipherDEK().isEmpty()) {
                return TeeKeystoreUtil.getInstance().decrypt(clientMaterial.getKeystoreCipherDEK().toByteArray());
            } else {
                return CryptoUtil.seDecrypt(clientMaterial.getSeCipherDEK().toByteArray(), clientMaterial.getSha256DEK().toByteArray());
            }
        } else if (EncryptKeyType.KEYSTORE.equals(encryptKeyType)) {
            return TeeKeystoreUtil.getInstance().decrypt(materialV2.getClientMaterial().getKeystoreCipherDEK().toByteArray());
        }
        // Any other key type has no unwrapping path, so callers receive null and report a missing
        // plain key.
        return null;
    }
}
