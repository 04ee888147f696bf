/*
 * Exercises the crypto kit in every scheme: trans, file and AES-GCM round trips, tamper detection,
 * material passed apart from the data, and rejection of malformed material. Further tests look
 * underneath: where the TEE scheme stores the data key, the keystore helper, the process lock,
 * attestation nonces under SGX, the KMS string wrapper, and how a data key is sealed to a server
 * EC or RSA key, opened here with plain JCE calls. Kits come from CryptoExample.newScheme. Outputs
 * are inspected by reading the length in bytes 4–7 and parsing the material with protobuf.
 */
package com.lorvirel.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lorvirel.crypto.api.AndesCryptoKit;
import com.lorvirel.crypto.engine.EngineAesGCMCipher;
import com.lorvirel.crypto.entity.ConfigureEntity;
import com.lorvirel.crypto.enums.RemoteAttestationType;
import com.lorvirel.crypto.proto.AndesCryptoKitProto;
import com.lorvirel.crypto.scheme.ServiceBasedSGX;
import com.lorvirel.crypto.util.CipherMaterialUtil;
import com.lorvirel.crypto.util.CryptoUtil;
import com.lorvirel.crypto.util.ProcessLockUtil;
import com.lorvirel.crypto.util.TeeKeystoreUtil;
import com.oplus.aiunit.plugin.cloud.KMSCryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.device.AndroidKeyStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class CryptoKitTest {
    private static final String[] SCHEMES = {"kms", "device", "tee", "sgx"};
    private static final byte[] TEXT = "取餐码 A123，生椰拿铁".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() {
        // Runs before every test, ahead of any kit or keystore use, as CryptoExample.run does.
        AndroidKeyStoreStandIn.install();
    }

    /**
     * Reads bytes 4–7 as a big-endian length and adds the 8 bytes in front of it, giving the
     * offset where the material ends and the encrypted stream begins. Bytes 00 00 01 00 give 8 +
     * 256 = 264. Masking with 0xFF stops bytes of 0x80 and above from sign-extending.
     */
    private static int materialLength(byte[] output) {
        return 8 + ((output[4] & 0xFF) << 24 | (output[5] & 0xFF) << 16 | (output[6] & 0xFF) << 8 | (output[7] & 0xFF));
    }

    private static AndesCryptoKitProto.CipherMaterialV2 material(byte[] output) throws IOException {
        // analysisTLVData takes a whole engine output and returns the material bytes, which are
        // parsed as CipherMaterialV2.
        return AndesCryptoKitProto.CipherMaterialV2.parseFrom(CipherMaterialUtil.analysisTLVData(output));
    }

    @Test
    public void transCipherRoundTripsInEveryScheme() throws Exception {
        for (String scheme : SCHEMES) {
            AndesCryptoKit kit = CryptoExample.newScheme(scheme);
            // Each scheme runs with hmac off and on, and encrypt and decrypt always get the same
            // flag.
            for (boolean hmac : new boolean[]{false, true}) {
                byte[] encrypted = kit.newEngineTransCipher(1, null, new ByteArrayInputStream(TEXT), hmac).readAllBytes();
                // Every trans output must begin with these four bytes, whatever the scheme.
                assertArrayEquals(new byte[]{0x1A, 0x2B, 0x3C, 0x4D}, Arrays.copyOf(encrypted, 4));
                assertArrayEquals(scheme, TEXT,
                        kit.newEngineTransCipher(2, null, new ByteArrayInputStream(encrypted), hmac).readAllBytes());

                // The material given apart from the stream, and given again to encrypt.
                int length = materialLength(encrypted);
                // Splitting at materialLength must leave a stream that decrypts with the prefix
                // alone as material, so the prefix holds everything decryption needs.
                byte[] given = Arrays.copyOf(encrypted, length);
                byte[] rest = Arrays.copyOfRange(encrypted, length, encrypted.length);
                assertArrayEquals(scheme, TEXT,
                        kit.newEngineTransCipher(2, given, new ByteArrayInputStream(rest), hmac).readAllBytes());
                // Encrypting with given material still writes the header and material, since the
                // result decrypts with null material.
                byte[] again = kit.newEngineTransCipher(1, given, new ByteArrayInputStream(TEXT), hmac).readAllBytes();
                assertArrayEquals(scheme, TEXT,
                        kit.newEngineTransCipher(2, null, new ByteArrayInputStream(again), hmac).readAllBytes());
                // Given material with a wrong header gives no cipher.
                assertNull(scheme, kit.newEngineTransCipher(1, new byte[]{1, 2, 3}, new ByteArrayInputStream(TEXT), hmac));
            }
        }
    }

    @Test
    public void hmacRefusesAChangedByte() throws Exception {
        AndesCryptoKit kit = CryptoExample.newScheme("kms");
        byte[] encrypted = kit.newEngineTransCipher(1, null, new ByteArrayInputStream(TEXT), true).readAllBytes();
        // Flips the low bit of the second byte after the material, inside the encrypted stream.
        // With hmac on, reading the decryption must throw IOException.
        encrypted[materialLength(encrypted) + 1] ^= 1;
        assertThrows(IOException.class,
                () -> kit.newEngineTransCipher(2, null, new ByteArrayInputStream(encrypted), true).readAllBytes());
        // Mode 3 is neither 1 nor 2 and is rejected when the cipher is built, before any reading.
        assertThrows(UnsupportedOperationException.class,
                () -> kit.newEngineTransCipher(3, null, new ByteArrayInputStream(encrypted), false));
    }

    @Test
    public void fileAndGcmCiphersRoundTripInEveryScheme() throws Exception {
        // 20000 bytes of "a" are very repetitive. The next assertion requires output under 2000
        // bytes, so the file engine must reduce such input and not only encrypt it.
        byte[] text = new byte[20000];
        Arrays.fill(text, (byte) 'a');
        for (String scheme : SCHEMES) {
            AndesCryptoKit kit = CryptoExample.newScheme(scheme);
            byte[] encrypted = kit.newEngineFileCipher(1, null, new ByteArrayInputStream(text), 9).readAllBytes();
            assertTrue(scheme, encrypted.length < text.length / 10);
            assertArrayEquals(scheme, text,
                    kit.newEngineFileCipher(2, null, new ByteArrayInputStream(encrypted), 9).readAllBytes());

            EngineAesGCMCipher cipher = kit.newEngineAesGCMCipher(null);
            byte[] sealed = cipher.encrypt(TEXT);
            // A second cipher built from the first's material must open what the first sealed.
            EngineAesGCMCipher later = kit.newEngineAesGCMCipher(cipher.getCipherMaterial());
            assertArrayEquals(scheme, TEXT, later.decrypt(sealed));
            // One flipped bit in the last byte must make decrypt return null, not altered text.
            sealed[sealed.length - 1] ^= 1;
            assertNull(scheme, later.decrypt(sealed));

            // Three arbitrary bytes are not valid material, so both factories must return null
            // instead of a cipher.
            assertNull(scheme, kit.newEngineFileCipher(1, new byte[]{1, 2, 3}, new ByteArrayInputStream(text), 9));
            assertNull(scheme, kit.newEngineAesGCMCipher(new byte[]{1, 2, 3}));
        }
    }

    @Test
    public void teeFallsBackFromTheSecureElementToTheKeystore() throws Exception {
        // The expected fallback: the material has an empty SE-sealed key, a non-empty
        // keystore-sealed key and a 32-byte SHA-256 of the data key.
        byte[] encrypted = CryptoExample.newScheme("tee")
                .newEngineTransCipher(1, null, new ByteArrayInputStream(TEXT), false).readAllBytes();
        AndesCryptoKitProto.ClientMaterial client = material(encrypted).getClientMaterial();
        assertTrue(client.getSeCipherDEK().isEmpty());
        assertFalse(client.getKeystoreCipherDEK().isEmpty());
        assertEquals(32, client.getSha256DEK().size());
    }

    @Test
    public void aFailedKeystoreEncryptionKeepsTheKey() {
        // The null call between seal and open must return null and leave the keystore key usable,
        // which the later decrypt of sealed confirms.
        byte[] sealed = TeeKeystoreUtil.getInstance().encrypt(TEXT);
        assertNull(TeeKeystoreUtil.getInstance().encrypt(null));
        assertArrayEquals(TEXT, TeeKeystoreUtil.getInstance().decrypt(sealed));
    }

    @Test
    public void aSecondProcessLockWaitsForTheFirst() throws Exception {
        // The lock also excludes other threads and waits rather than fails. With the main thread
        // holding it, the second thread must still be blocked after 500 ms, then finish within 5 s
        // of the release.
        ProcessLockUtil.acquireProcessLock();
        Thread second = new Thread(() -> {
            ProcessLockUtil.acquireProcessLock();
            ProcessLockUtil.releaseProcessLock();
        });
        second.start();
        // join with a timeout only waits; the thread's state is checked on the next line.
        second.join(500);
        assertTrue(second.isAlive());
        ProcessLockUtil.releaseProcessLock();
        second.join(5000);
        assertFalse(second.isAlive());
    }

    @Test
    public void sgxAsksForAttestation() throws Exception {
        // The EVERY_TIME kit from newScheme must put a 16-byte nonce into each of two outputs.
        // Each output is decrypted before the next encryption.
        AndesCryptoKit everyTime = CryptoExample.newScheme("sgx");
        // Unlike newScheme this config sets no environment, and it asks for FIRST_TIME
        // attestation.
        ConfigureEntity firstTimeConfig = ConfigureEntity.newBuilder()
                .setPublicKey(Base64.getEncoder().encodeToString(serverKeys("EC").getPublic().getEncoded()))
                .setRemoteAttestationType(RemoteAttestationType.FIRST_TIME).build();
        AndesCryptoKit firstTime = new ServiceBasedSGX(firstTimeConfig);

        for (int i = 0; i < 2; i++) {
            byte[] encrypted = everyTime.newEngineTransCipher(1, null, new ByteArrayInputStream(TEXT), false).readAllBytes();
            assertEquals(16, material(encrypted).getRemoteAttestation().getNonce().size());
            everyTime.newEngineTransCipher(2, null, new ByteArrayInputStream(encrypted), false).readAllBytes();
        }

        // Under FIRST_TIME the first output carries a 16-byte nonce. Once it has been decrypted,
        // the next output carries no attestation field.
        byte[] first = firstTime.newEngineFileCipher(1, null, new ByteArrayInputStream(TEXT), 1).readAllBytes();
        assertEquals(16, material(first).getRemoteAttestation().getNonce().size());
        firstTime.newEngineFileCipher(2, null, new ByteArrayInputStream(first), 1).readAllBytes();
        byte[] second = firstTime.newEngineFileCipher(1, null, new ByteArrayInputStream(TEXT), 1).readAllBytes();
        assertFalse(material(second).hasRemoteAttestation());
    }

    @Test
    public void kmsCryptUtilSealsForTheServer() throws Exception {
        String text = "取餐码 A123，生椰拿铁";
        // String text round-trips. Input that is not a valid encrypted string gives null, not an
        // exception.
        assertEquals(text, KMSCryptUtil.decrypt(KMSCryptUtil.encrypt(text)));
        assertNull(KMSCryptUtil.decrypt("not base64!"));
        byte[] encrypted = KMSCryptUtil.encrypt(TEXT);
        // The byte form has the same header as trans output, and its material holds a data key
        // sealed to the server's asymmetric key.
        assertArrayEquals(new byte[]{0x1A, 0x2B, 0x3C, 0x4D}, Arrays.copyOf(encrypted, 4));
        assertFalse(material(encrypted).getServerMaterial().getAsymCipherDEK().isEmpty());
    }

    @Test
    public void theServerOpensTheSealedDek() throws Exception {
        byte[] dek = CryptoUtil.createAesKey();
        KeyPair ec = serverKeys("EC");
        // The server side is rebuilt by hand from the layout sealed EC output must have: an X.509
        // EC public key as long as the server's, a 12-byte GCM IV, then ciphertext with its tag.
        // For a 256-bit key the X.509 encoding is 91 bytes, so the IV is bytes 91–102 and the
        // ciphertext starts at 103.
        byte[] sealed = CryptoUtil.sealDEKByAsymKey(dek, Base64.getEncoder().encodeToString(ec.getPublic().getEncoded()));
        int keyLength = ec.getPublic().getEncoded().length;
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(ec.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(Arrays.copyOf(sealed, keyLength))), true);
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        // The AES key is the SHA-256 of the raw ECDH secret. A tag length different from the
        // sealer's would make doFinal fail the tag check.
        gcm.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "AES"),
                new GCMParameterSpec(128, Arrays.copyOfRange(sealed, keyLength, keyLength + 12)));
        assertArrayEquals(dek, gcm.doFinal(sealed, keyLength + 12, sealed.length - keyLength - 12));

        KeyPair rsa = serverKeys("RSA");
        // For RSA the whole sealed array is one OAEP block, with no key or IV in front of it.
        Cipher oaep = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        oaep.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
        assertArrayEquals(dek, oaep.doFinal(
                CryptoUtil.sealDEKByAsymKey(dek, Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()))));
        // An argument that does not parse as a public key makes sealing return null.
        assertNull(CryptoUtil.sealDEKByAsymKey(dek, "bm90IGEga2V5"));
    }

    private static KeyPair serverKeys(String algorithm) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
        // Any name other than "EC" gets a 2048-bit size.
        generator.initialize(algorithm.equals("EC") ? 256 : 2048);
        return generator.generateKeyPair();
    }
}
