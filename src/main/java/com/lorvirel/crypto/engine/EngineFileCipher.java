/*
 * Builds one stream pipeline in the constructor and forwards every read to it. When encrypting,
 * the Deflater sits beneath the CTR stream, so the plaintext is compressed before encryption,
 * while the cipher material, which the CTR stream emits first, goes out uncompressed. When
 * decrypting, the inflater sits above the CTR stream, so the given stream must already start after
 * the material. The HMAC is always off here.
 */
package com.lorvirel.crypto.engine;

import com.lorvirel.crypto.proto.AndesCryptoKitProto;
import com.lorvirel.crypto.util.CipherMaterialUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterInputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;

/**
 * A file cipher: the input is compressed at the given Deflater level before it is encrypted, and
 * inflated after it is decrypted. The IV comes from the cipher material.
 */
public class EngineFileCipher extends InputStream {
    private final InputStream stream;

    public EngineFileCipher(int operateType, byte[] tlvCipherMaterial, byte[] key,
            InputStream inputStream, int compressLevel) throws IOException {
        // Both directions take the IV from the material's protobuf once the TLV wrapper is
        // removed; a protobuf parse failure leaves as an IOException.
        byte[] iv = AndesCryptoKitProto.CipherMaterialV2
                .parseFrom(CipherMaterialUtil.analysisTLVData(tlvCipherMaterial)).getIv().toByteArray();
        try {
            if (operateType == Cipher.ENCRYPT_MODE) {
                stream = new EngineTransCipher(operateType, tlvCipherMaterial, key, iv,
                        new DeflaterInputStream(inputStream, new Deflater(compressLevel)), false);
            } else {
                stream = new InflaterInputStream(new EngineTransCipher(operateType,
                        tlvCipherMaterial, key, iv, inputStream, false));
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so that callers see only IOException, as the constructor's throws clause
            // declares.
            throw new IOException(e);
        }
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        return stream.read(buffer, off, len);
    }
}
