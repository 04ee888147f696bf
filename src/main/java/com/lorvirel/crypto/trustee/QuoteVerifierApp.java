/*
 * Walks the quote once through a little-endian ByteBuffer and returns the Status of the first
 * check that fails, or STATUS_OK. Header fields are matched against the allowed sets in Constants,
 * and the body is skipped once its end is noted. The authentication data is then cut into the
 * quote signature, attestation key, QE report, its signature, QE auth data and certification data.
 * CertVerify checks the PCK chain; the PCK key must sign the QE report, the report must commit to
 * the attestation key, and that key must sign header and body.
 */
package com.lorvirel.crypto.trustee;

import com.lorvirel.crypto.util.LogUtil;

import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

/**
 * Verifies an SGX or TDX ECDSA quote: its header, its PCK certificate chain, the QE report signed
 * by the PCK key and bound to the attestation key, and the quote signed by the attestation key.
 */
public final class QuoteVerifierApp {
    private static final String TAG = "QuoteVerifierApp";
    /** DER prefix of an X.509 P-256 public key, followed by the raw point 04 || x || y. */
    private static final byte[] P256_KEY_PREFIX = new BigInteger(
            "3059301306072a8648ce3d020106082a8648ce3d030107034200", 16).toByteArray();
    /**
     * The QE vendor id starts at byte 12 of the header and is as long as the expected vendor id
     * constant.
     */
    private static final int QE_VENDOR_ID_OFFSET = 12;
    private static final int REPORT_DATA_OFFSET = 320;
    private static final int SHA256_BYTE_LEN = 32;

    private QuoteVerifierApp() {
    }

    public static Status sgxAttestationVerifyQuote(byte[] quote) {
        // A null quote, or one shorter than QUOTE_MIN_BYTE_LEN, is rejected before any parsing.
        if (quote == null || quote.length < Constants.QUOTE_MIN_BYTE_LEN) {
            return Status.STATUS_INVALID_QUOTE_FORMAT;
        }
        try {
            return verify(quote);
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            LogUtil.e(TAG, "sgxAttestationVerifyQuote", "malformed quote: " + e);
            return Status.STATUS_INVALID_QUOTE_FORMAT;
        }
    }

    private static Status verify(byte[] quote) {
        ByteBuffer buffer = ByteBuffer.wrap(quote).order(ByteOrder.LITTLE_ENDIAN);
        // The mask reads the field as unsigned 16-bit; in little-endian order the bytes 03 00 give
        // version 3.
        int version = buffer.getShort() & 0xFFFF;
        int attestationKeyType = buffer.getShort() & 0xFFFF;
        int teeType = buffer.getInt();
        if (!Constants.ALLOWED_QUOTE_VERSIONS.contains(version)) {
            return Status.STATUS_UNSUPPORTED_QUOTE_VERSION;
        }
        if (!Constants.ALLOWED_ATTESTATION_KEY_TYPES.contains(attestationKeyType)) {
            return Status.STATUS_UNSUPPORTED_ATTESTATION_KEY_TYPE;
        }
        if (!Constants.ALLOWED_TEE_TYPES.contains(teeType)) {
            return Status.STATUS_UNSUPPORTED_TEE_TYPE;
        }
        byte[] vendorId = Arrays.copyOfRange(quote, QE_VENDOR_ID_OFFSET,
                QE_VENDOR_ID_OFFSET + Constants.INTEL_QE_VENDOR_ID.length);
        if (!Arrays.equals(vendorId, Constants.INTEL_QE_VENDOR_ID)) {
            return Status.STATUS_UNSUPPORTED_QE_VENDOR;
        }

        // Parsing resumes at the fixed end of the header, however much the reads above consumed.
        buffer.position(Constants.HEADER_BYTE_LEN);
        int bodyLength;
        // Version 5 states the body type and size in 6 bytes after the header; earlier versions
        // fix the body size by TEE type.
        if (version == Constants.QUOTE_VERSION_5) {
            int bodyType = buffer.getShort() & 0xFFFF;
            bodyLength = buffer.getInt();
            if (!Constants.ALLOWED_BODY_TYPES.contains(bodyType)) {
                return Status.STATUS_INVALID_QUOTE_FORMAT;
            }
        } else {
            bodyLength = teeType == Constants.TEE_TYPE_SGX
                    ? Constants.ENCLAVE_REPORT_BYTE_LEN : Constants.TD_REPORT10_BYTE_LEN;
        }
        // The position now marks the end of the signed bytes; for version 5 that range includes
        // the 6 bytes of body type and size.
        buffer.position(buffer.position() + bodyLength);
        // The header and the body are what the attestation key signs.
        byte[] signedData = Arrays.copyOf(quote, buffer.position());

        int authDataLength = buffer.getInt();
        // The length must reach the minimum and fit in the rest of the quote; a negative value
        // fails the first test.
        if (authDataLength < Constants.AUTH_DATA_MIN_BYTE_LEN || authDataLength > buffer.remaining()) {
            return Status.STATUS_INVALID_QUOTE_FORMAT;
        }
        byte[] quoteSignature = take(buffer, Constants.ECDSA_SIGNATURE_BYTE_LEN);
        byte[] attestationKey = take(buffer, Constants.ECDSA_PUBKEY_BYTE_LEN);
        if (version != Constants.QUOTE_VERSION_3) {
            // From version 4 the QE report comes wrapped as certification data of its own type.
            int wrapperType = buffer.getShort() & 0xFFFF;
            // The wrapper's size is read and not used; the QE report follows directly.
            buffer.getInt();
            if (wrapperType != Constants.PCK_ID_QE_REPORT_CERTIFICATION_DATA) {
                return Status.STATUS_UNSUPPORTED_CERTIFICATION_DATA_TYPE;
            }
        }
        byte[] qeReport = take(buffer, Constants.QE_REPORT_BYTE_LEN);
        byte[] qeReportSignature = take(buffer, Constants.QE_REPORT_SIG_BYTE_LEN);
        // The QE auth data has a 2-byte unsigned length, so it holds 0 to 65535 bytes.
        byte[] qeAuthData = take(buffer, buffer.getShort() & 0xFFFF);
        int certificationDataType = buffer.getShort() & 0xFFFF;
        int certificationDataLength = buffer.getInt();
        // getInt can return a negative value, which take would turn into a negative array size, so
        // both bounds are checked.
        if (certificationDataLength < 0 || certificationDataLength > buffer.remaining()) {
            return Status.STATUS_INVALID_QUOTE_FORMAT;
        }
        if (certificationDataType != Constants.PCK_ID_PCK_CERT_CHAIN) {
            return Status.STATUS_UNSUPPORTED_CERTIFICATION_DATA_TYPE;
        }

        CertVerify certVerify = new CertVerify(take(buffer, certificationDataLength));
        try {
            // The chain is checked before its PCK key is used to verify the QE report below.
            certVerify.checkCertChain();
        } catch (AttestationException e) {
            LogUtil.e(TAG, "verify", e.getMessage());
            return Status.STATUS_INVALID_CERT_CHAIN;
        }
        if (!verifySignature(certVerify.getPck().getPublicKey(), qeReport, qeReportSignature)) {
            return Status.STATUS_INVALID_QE_REPORT_SIGNATURE;
        }
        // The QE report binds the attestation key: its report data must begin with SHA-256 of that
        // key followed by the QE auth data.
        byte[] expectedReportData = sha256(attestationKey, qeAuthData);
        byte[] reportData = Arrays.copyOfRange(qeReport, REPORT_DATA_OFFSET,
                REPORT_DATA_OFFSET + SHA256_BYTE_LEN);
        if (!MessageDigest.isEqual(expectedReportData, reportData)) {
            return Status.STATUS_INVALID_QE_REPORT_DATA;
        }
        // The attestation key is used only after that binding holds; a point that KeyFactory
        // rejects gives a null key and the quote-signature status.
        PublicKey key = toPublicKey(attestationKey);
        if (key == null || !verifySignature(key, signedData, quoteSignature)) {
            return Status.STATUS_INVALID_QUOTE_SIGNATURE;
        }
        return Status.STATUS_OK;
    }

    /**
     * Reads exactly length bytes and advances the position; if fewer remain it throws
     * BufferUnderflowException.
     */
    private static byte[] take(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Hashes first and then second in one digest; every Java platform must support SHA-256, so the
     * catch only satisfies the checked exception.
     */
    private static byte[] sha256(byte[] first, byte[] second) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(first);
            return digest.digest(second);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PublicKey toPublicKey(byte[] rawPoint) {
        // With the 26-byte prefix, the 0x04 marker and a 64-byte x || y, the encoding is 26 + 1 +
        // 64 = 91 bytes.
        byte[] encoded = new byte[P256_KEY_PREFIX.length + 1 + rawPoint.length];
        System.arraycopy(P256_KEY_PREFIX, 0, encoded, 0, P256_KEY_PREFIX.length);
        encoded[P256_KEY_PREFIX.length] = 0x04;
        System.arraycopy(rawPoint, 0, encoded, P256_KEY_PREFIX.length + 1, rawPoint.length);
        try {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            LogUtil.e(TAG, "toPublicKey", e.getMessage());
            return null;
        }
    }

    /** The signature is raw r || s; Java wants it DER-encoded. */
    private static boolean verifySignature(PublicKey key, byte[] data, byte[] rawSignature) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(toDer(rawSignature));
        } catch (GeneralSecurityException e) {
            LogUtil.e(TAG, "verifySignature", e.getMessage());
            return false;
        }
    }

    private static byte[] toDer(byte[] rawSignature) {
        // Splits r || s in half; a 64-byte signature gives 32 bytes each.
        int half = rawSignature.length / 2;
        // BigInteger with signum 1 reads the bytes as unsigned; toByteArray drops leading zeros
        // and adds 0x00 when the top bit is set, as a DER INTEGER requires.
        byte[] r = new BigInteger(1, Arrays.copyOf(rawSignature, half)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(rawSignature, half, rawSignature.length)).toByteArray();
        ByteBuffer der = ByteBuffer.allocate(6 + r.length + s.length);
        // Example: an r starting 0x80 becomes 33 bytes and an s starting 0x00 0x12 becomes 31, so
        // the SEQUENCE length is 4 + 64 = 68 and the output 70 bytes; 32-byte halves keep every
        // length below 128, within one byte.
        der.put((byte) 0x30).put((byte) (4 + r.length + s.length));
        der.put((byte) 0x02).put((byte) r.length).put(r);
        der.put((byte) 0x02).put((byte) s.length).put(s);
        return der.array();
    }
}
