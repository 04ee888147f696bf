package com.lorvirel.crypto.trustee;

import java.util.Arrays;
import java.util.List;

/**
 * Constants for SGX and TDX attestation.
 */
public class Constants {
    // Private constructor to prevent instantiation
    private Constants() {
    }

    /**
     * Supported quote versions.
     */
    public static final List<Integer> ALLOWED_QUOTE_VERSIONS = Arrays.asList(Constants.QUOTE_VERSION_3, Constants.QUOTE_VERSION_4, Constants.QUOTE_VERSION_5);

    /**
     * Supported body types for SGX and TDX quotes.
     */
    public static final List<Integer> ALLOWED_BODY_TYPES =
            Arrays.asList(Constants.BODY_SGX_ENCLAVE_REPORT_TYPE, Constants.BODY_TD_REPORT10_TYPE, Constants.BODY_TD_REPORT15_TYPE);
    /**
     * Supported TEE types in SGX and TDX quotes.
     */
    public static final List<Integer> ALLOWED_TEE_TYPES = Arrays.asList(Constants.TEE_TYPE_SGX, Constants.TEE_TYPE_TDX);
    /**
     * Supported attestation key types in SGX and TDX quotes.
     */
    public static final List<Integer> ALLOWED_ATTESTATION_KEY_TYPES = Arrays.asList(Constants.ECDSA_256_WITH_P256_CURVE);
    /**
     * Intel QE vendor ID for SGX and TDX quotes.
     */
    public static final byte[] INTEL_QE_VENDOR_ID =
            new byte[]{
                    (byte) 0x93,
                    (byte) 0x9a,
                    (byte) 0x72,
                    (byte) 0x33,
                    (byte) 0xf7,
                    (byte) 0x9c,
                    (byte) 0x4c,
                    (byte) 0xa9,
                    (byte) 0x94,
                    (byte) 0x0a,
                    (byte) 0x0d,
                    (byte) 0xb3,
                    (byte) 0x95,
                    (byte) 0x7f,
                    (byte) 0x06,
                    (byte) 0x07
            };
    /**
     * TEE type value for SGX quotes.
     */
    public static final int TEE_TYPE_SGX = 0x00000000;
    /**
     * TEE type value for TDX quotes.
     */
    public static final int TEE_TYPE_TDX = 0x00000081;
    /**
     * Size in bytes for the authentication data size field.
     */
    public static final int AUTH_DATA_SIZE_BYTE_LEN = 4;
    /**
     * Minimum length in bytes for authentication data.
     */
    public static final int AUTH_DATA_MIN_BYTE_LEN = 584;
    /**
     * Size in bytes for certification data type field.
     */
    public static final int CERTIFICATION_DATA_TYPE_BYTE_LEN = 2;
    /**
     * Size in bytes for certification data size field.
     */
    public static final int CERTIFICATION_DATA_SIZE_BYTE_LEN = 4;
    /**
     * The type value for an ECDSA 256-bit algorithm.
     */
    public static final int ECDSA_256_WITH_P256_CURVE = 2;
    /**
     * The type value for an ECDSA 384-bit algorithm.
     */
    public static final int ECDSA_384_WITH_P384_CURVE = 3;
    /**
     * Constants for ECDSA key pair lengths.
     */
    public static final int ECDSA_PUBKEY_BYTE_LEN = 64;
    /**
     * Constants for ECDSA signature lengths.
     */
    public static final int ECDSA_SIGNATURE_BYTE_LEN = 64;
    /**
     * Constants for header length in bytes.
     */
    public static final int HEADER_BYTE_LEN = 48;

    /**
     * Constants for enclave report length in bytes.
     */
    public static final int ENCLAVE_REPORT_BYTE_LEN = 384;

    /**
     * Constants for ECDSA 256-bit signature length in bytes.
     */
    public static final int ECDSA_P256_SIGNATURE_BYTE_LEN = 64;

    /**
     * Constants for minimum quote length in bytes.
     */
    public static final int QUOTE_MIN_BYTE_LEN = 1020;
    /**
     * Number of SGX TCB SVN components.
     */
    public static final int SGX_TCB_SVN_COMP_COUNT = 16;
    /**
     * Constants for QE report length in bytes.
     */
    public static final int QE_REPORT_BYTE_LEN = 384;
    /**
     * Constants for QE report signature length in bytes.
     */
    public static final int QE_REPORT_SIG_BYTE_LEN = 64;
    /**
     * Types of body in SGX and TDX quotes.
     */
    public static final int BODY_SGX_ENCLAVE_REPORT_TYPE = 1;
    /**
     * Types of body in SGX and TDX quotes.
     */
    public static final int BODY_TD_REPORT10_TYPE = 2;
    /**
     * Length of the TDX report in bytes.
     */
    public static final int TD_REPORT10_BYTE_LEN = 584;
    /**
     * Types of body in SGX and TDX quotes.
     */
    public static final int BODY_TD_REPORT15_TYPE = 3;
    /**
     * Length of the TDX report 1.5 in bytes.
     */
    public static final int TD_REPORT15_BYTE_LEN = 648;
    /**
     * Together with the other fixed fields, this sets AUTH_DATA_MIN_BYTE_LEN: 64 signature + 64
     * public key + 384 QE report + 64 QE report signature + 2 (this field) + 2 cert type + 4 cert
     * size = 584.
     */
    public static final int QE_AUTH_DATA_SIZE_BYTE_LEN = 2;
    /**
     * Sizes the QE certification data type field that follows the QE auth data, counted once in
     * the 584-byte minimum.
     */
    public static final int QE_CERT_DATA_TYPE_BYTE_LEN = 2;
    /**
     * Adding the 4-byte auth data size field and the 48-byte header plus 384-byte enclave report
     * gives QUOTE_MIN_BYTE_LEN: 48 + 384 + 4 + 584 = 1020.
     */
    public static final int QE_CERT_DATA_SIZE_BYTE_LEN = 4;
    /**
     * Body size in bytes.
     */
    public static final int BODY_BYTE_SIZE = 6;
    /**
     * Constants for version prefix and identifiers.
     */
    public static final String SGX_ID = "SGX";
    /**
     * Constants for version prefix and identifiers.
     */
    public static final String TDX_ID = "TDX";
    /**
     * Quote version 3.
     */
    public static final int QUOTE_VERSION_3 = 3;
    /**
     * Quote version 4.
     */
    public static final int QUOTE_VERSION_4 = 4;
    /**
     * Quote version 5.
     */
    public static final int QUOTE_VERSION_5 = 5;
    /**
     * Processor and platform CA extension counts for SGX and TDX quotes.
     */
    public static final int PROCESSOR_CA_EXTENSION_COUNT = 5;
    /**
     * Processor and platform CA extension counts for SGX and TDX quotes.
     */
    public static final int PLATFORM_CA_EXTENSION_COUNT = 7;
    /**
     * Types of certification data in SGX and TDX quotes.
     */
    public static final int PCK_ID_PLAIN_PPID = 1;
    /**
     * Types of certification data in SGX and TDX quotes.
     */
    public static final int PCK_ID_ENCRYPTED_PPID_2048 = 2;
    /**
     * Types of certification data in SGX and TDX quotes.
     */
    public static final int PCK_ID_ENCRYPTED_PPID_3072 = 3;
    /**
     * Types of certification data in SGX and TDX quotes.
     */
    public static final int PCK_ID_PCK_CERTIFICATE = 4;
    /**
     * Types of certification data in SGX and TDX quotes.
     */
    public static final int PCK_ID_PCK_CERT_CHAIN = 5;
    /**
     * Types of certification data in SGX and TDX quotes.
     */
    public static final int PCK_ID_QE_REPORT_CERTIFICATION_DATA = 6;
}
