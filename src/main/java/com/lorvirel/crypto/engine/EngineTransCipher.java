/*
 * Works as a pull stream: each read drains the pending array, and when it is empty fill refills it
 * from the input. When encrypting, pending first holds the material, then each CTR output chunk,
 * then the HMAC tag or nothing; finished marks that no more fill is needed. When decrypting with
 * hmac, fill buffers the whole remaining input at once. The tag is only split off when decrypting,
 * so both sides must use the same hmac flag.
 */
package com.lorvirel.crypto.engine;

import com.lorvirel.crypto.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the input stream through AES-CTR. Encrypting yields the TLV cipher material, the
 * ciphertext and, with hmac, an HMAC-SHA256 tag of the ciphertext; decrypting reads what follows
 * the material and, with hmac, fails the read when the tag does not match.
 */
public class EngineTransCipher extends InputStream {
    private static final int BUFFER_SIZE = 4096;
    /**
     * The size split off the end of the input when decrypting.
     */
    private static final int TAG_LENGTH = 32;

    private final boolean encrypt;
    private final Cipher cipher;
    private final Mac mac;
    private final InputStream inputStream;
    /**
     * Output not yet handed out; position is the next index in it, and fill resets position to 0.
     */
    private byte[] pending;
    private int position;
    private boolean finished;

    public EngineTransCipher(int operateType, byte[] tlvCipherMaterial, byte[] key, byte[] iv,
            InputStream inputStream, boolean hmac) throws GeneralSecurityException {
        // Only Cipher.ENCRYPT_MODE (1) and Cipher.DECRYPT_MODE (2) are accepted, the values the
        // kit calls operateType.
        if (operateType != Cipher.ENCRYPT_MODE && operateType != Cipher.DECRYPT_MODE) {
            throw new UnsupportedOperationException("unsupported operate type " + operateType);
        }
        encrypt = operateType == Cipher.ENCRYPT_MODE;
        cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(operateType, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        if (hmac) {
            // The tag has its own key, derived from the data key.
            mac = Mac.getInstance("HmacSHA256");
            // Hashing the key also makes the MAC key 32 bytes long, whatever the length of the
            // data key.
            mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "HmacSHA256"));
        } else {
            mac = null;
        }
        this.inputStream = inputStream;
        // When decrypting, pending starts empty so the first read goes straight to fill; the
        // material is not read from this stream.
        pending = encrypt ? tlvCipherMaterial : new byte[0];
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masking with 0xFF returns the byte 0xFF as 255, which keeps -1 free to mean end of
        // stream.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        // A loop, because fill can leave pending empty when CTR gives no output for a chunk; it
        // ends only with data, or with finished set and pending drained.
        while (position >= pending.length) {
            if (finished) {
                return -1;
            }
            fill();
        }
        int count = Math.min(len, pending.length - position);
        System.arraycopy(pending, position, buffer, off, count);
        position += count;
        return count;
    }

    private void fill() throws IOException {
        position = 0;
        if (!encrypt && mac != null) {
            // The tag ends the stream, so the whole rest is checked before any plaintext is given.
            byte[] all = readAll();
            if (all.length < TAG_LENGTH) {
                throw new IOException("hmac missing");
            }
            // Example: 100 remaining bytes give a 68-byte body and a 32-byte tag.
            byte[] body = Arrays.copyOf(all, all.length - TAG_LENGTH);
            byte[] tag = mac.doFinal(body);
            // MessageDigest.isEqual takes the same time wherever the bytes first differ.
            if (!MessageDigest.isEqual(tag, Arrays.copyOfRange(all, body.length, all.length))) {
                throw new IOException("hmac mismatch");
            }
            // CTR has no final block, so update alone yields all the plaintext, and the whole body
            // becomes one pending array.
            pending = cipher.update(body);
            finished = true;
            return;
        }
        byte[] chunk = new byte[BUFFER_SIZE];
        int read = StreamUtil.readNBytes(inputStream, chunk, 0, chunk.length);
        // A read of 0 bytes is taken as the end of input; encrypting with hmac then emits the
        // 32-byte tag over all the ciphertext as the last pending.
        if (read == 0) {
            finished = true;
            pending = mac != null ? mac.doFinal() : new byte[0];
            return;
        }
        pending = cipher.update(chunk, 0, read);
        // Cipher.update may return null when it produces no output; an empty array keeps the read
        // loop going.
        if (pending == null) {
            pending = new byte[0];
        }
        if (mac != null) {
            // The MAC covers the ciphertext only, not the material, which is exactly what the
            // decrypt path checks.
            mac.update(pending);
        }
    }

    private byte[] readAll() throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] chunk = new byte[BUFFER_SIZE];
        int read;
        // Reads until a 0-byte read, so the whole remaining input is held in memory.
        while ((read = StreamUtil.readNBytes(inputStream, chunk, 0, chunk.length)) > 0) {
            output.write(chunk, 0, read);
        }
        return output.toByteArray();
    }
}
