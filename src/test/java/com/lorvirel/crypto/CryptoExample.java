/*
 * Runs one encrypt-then-decrypt round trip with the crypto kit, choosing scheme, engine and text
 * from system properties, and prints the sizes and the recovered text. newScheme builds each kit
 * from a config holding a freshly generated EC public key, and CryptoKitTest uses it to get every
 * kit it tests. In every engine call mode 1 encrypts and mode 2 decrypts, and both halves get the
 * same extra argument.
 */
package com.lorvirel.crypto;

import com.lorvirel.crypto.api.AndesCryptoKit;
import com.lorvirel.crypto.engine.EngineAesGCMCipher;
import com.lorvirel.crypto.entity.ConfigureEntity;
import com.lorvirel.crypto.enums.EnvironmentType;
import com.lorvirel.crypto.enums.RemoteAttestationType;
import com.lorvirel.crypto.scheme.ServiceBasedDevice;
import com.lorvirel.crypto.scheme.ServiceBasedKMS;
import com.lorvirel.crypto.scheme.ServiceBasedSGX;
import com.lorvirel.crypto.scheme.ServiceBasedTEE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Base64;

import standin.device.AndroidKeyStoreStandIn;

/**
 * Encrypts a text and decrypts it again with the scheme (-Dscheme=kms|device|tee|sgx) and engine
 * (-Dengine=trans|file|gcm) named on the command line. Skipped by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoExample {
    @Test
    public void run() throws Exception {
        // Installed before any kit is built; CryptoKitTest does the same before each test.
        AndroidKeyStoreStandIn.install();
        String scheme = System.getProperty("scheme", "kms");
        String engine = System.getProperty("engine", "trans");
        // "bytes in" counts UTF-8 bytes, not characters: the default text gives 14, three 3-byte
        // characters plus five ASCII ones.
        byte[] text = System.getProperty("text", "取餐码 A123").getBytes(StandardCharsets.UTF_8);

        AndesCryptoKit kit = newScheme(scheme);
        byte[] encrypted;
        byte[] decrypted;
        if (engine.equals("gcm")) {
            // The decrypting cipher is built only from the first cipher's getCipherMaterial, as a
            // later reader holding just the material would do.
            EngineAesGCMCipher cipher = kit.newEngineAesGCMCipher(null);
            encrypted = cipher.encrypt(text);
            decrypted = kit.newEngineAesGCMCipher(cipher.getCipherMaterial()).decrypt(encrypted);
        } else if (engine.equals("file")) {
            // The file engine gets 6 in both directions; the tests likewise always pass one value
            // to both halves.
            encrypted = kit.newEngineFileCipher(1, null, new ByteArrayInputStream(text), 6).readAllBytes();
            decrypted = kit.newEngineFileCipher(2, null, new ByteArrayInputStream(encrypted), 6).readAllBytes();
        } else {
            // true is the hmac flag that CryptoKitTest toggles; both directions get the same
            // value.
            encrypted = kit.newEngineTransCipher(1, null, new ByteArrayInputStream(text), true).readAllBytes();
            decrypted = kit.newEngineTransCipher(2, null, new ByteArrayInputStream(encrypted), true).readAllBytes();
        }
        System.out.println(scheme + "/" + engine + ": " + text.length + " bytes in, " + encrypted.length
                + " bytes encrypted, back: " + new String(decrypted, StandardCharsets.UTF_8));
    }

    /** The server's key pair is made here; the kit gets its public half. */
    static AndesCryptoKit newScheme(String scheme) throws Exception {
        // The private half is discarded, so each kit seals for a server key that nothing here can
        // use to open it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        ConfigureEntity config = ConfigureEntity.newBuilder()
                .setEnvironment(EnvironmentType.PRODUCT)
                .setPublicKey(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()))
                .setRemoteAttestationType(RemoteAttestationType.EVERY_TIME)
                .build();
        // Any unrecognised name, not only "kms", falls through to the KMS scheme.
        switch (scheme) {
            case "device":
                return new ServiceBasedDevice(config);
            case "tee":
                return new ServiceBasedTEE(config);
            case "sgx":
                return new ServiceBasedSGX(config);
            default:
                return new ServiceBasedKMS(config);
        }
    }
}
