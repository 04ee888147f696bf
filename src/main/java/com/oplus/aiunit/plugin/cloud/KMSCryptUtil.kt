/*
 * Encrypts and decrypts strings and byte arrays through a lazily created ServiceBasedKMS
 * configured for the PRODUCT environment with an embedded public key. Each method feeds its input
 * through a cipher stream and copies the output in fixed-size chunks into memory. The string
 * methods add Base64 around the cipher bytes, so decrypt expects the text that encrypt(String)
 * returns. Every failure, including an unavailable KMS, is logged and turns into a null result.
 */
package com.oplus.aiunit.plugin.cloud

import android.util.Log
import com.lorvirel.crypto.entity.ConfigureEntity
import com.lorvirel.crypto.enums.EnvironmentType
import com.lorvirel.crypto.scheme.ServiceBasedKMS
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.crypto.Cipher

/**
 * 加解密工具类
 */
object KMSCryptUtil {

    private const val TAG = "KMSCryptUtil"
    /**
     * Only the size of each read; it does not cap how much data can be processed.
     */
    private const val MAX_BYTE_LENGTH = 4096

    // KMS Public Key
    private const val KMS_PUBLIC_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEqYvf3KK8Nwkc0hXD69n9vSDbVm+D\n" +
            "z55+mjknjkfHAGZhjhgCLg80xqMwgLAYWkmytfBaXW98KpJ3ce0u3Hvjzw=="

    /**
     * If construction throws, the catch returns null and lazy caches that null, so every later
     * call returns null without retrying.
     */
    private val serviceBasedKMS: ServiceBasedKMS? by lazy {
        try {
            // 初始化KMS相关参数
            ServiceBasedKMS(
                ConfigureEntity.newBuilder()
                    .setEnvironment(EnvironmentType.PRODUCT)
                    .setPublicKey(KMS_PUBLIC_KEY)
                    .build()
            )
        } catch (t: Throwable) {
            Log.e(TAG, "ServiceBasedKMS exception = ${t.message}")
            null
        }
    }

    /**
     * 解密字符串
     * @param data 待解密字符串
     * return 解密字符串
     */
    @JvmStatic
    fun decrypt(data: String): String? {
        try {
            val kms = serviceBasedKMS ?: return null
            // Invalid Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            val input = Base64.getDecoder().decode(data.toByteArray())
            ByteArrayInputStream(input).use {inputStream ->
                val engineTransCipher = kms.newEngineTransCipher(Cipher.DECRYPT_MODE, null, inputStream, false)
                val buffer = ByteArray(MAX_BYTE_LENGTH)
                ByteArrayOutputStream().use { outputStream ->
                    var read: Int = engineTransCipher.read(buffer)
                    // Only -1 ends the loop; a read of 0 bytes just loops again.
                    while (read != -1) {
                        outputStream.write(buffer, 0, read)
                        read = engineTransCipher.read(buffer)
                    }
                    outputStream.flush()
                    // The decrypted bytes are read as UTF-8; malformed sequences are replaced
                    // rather than raising an error.
                    return outputStream.toString("UTF-8")
                }
            }
        } catch (t: Throwable) {
            Log.e(TAG, "decrypt fail, ${t.message}")
        }
        return null
    }

    /**
     * 加密字符串
     * @param data 待加密字符串
     * return 加密字符串
     */
    @JvmStatic
    fun encrypt(data: String): String? {
        try {
            val kms = serviceBasedKMS ?: return null
            // toByteArray uses UTF-8, matching the UTF-8 decoding in decrypt.
            val input = data.toByteArray()
            ByteArrayInputStream(input).use {inputStream ->
                val engineTransCipher = kms.newEngineTransCipher(Cipher.ENCRYPT_MODE, null, inputStream, false)
                val buffer = ByteArray(MAX_BYTE_LENGTH)
                ByteArrayOutputStream().use { outputStream ->
                    var read: Int = engineTransCipher.read(buffer)
                    while (read != -1) {
                        outputStream.write(buffer, 0, read)
                        read = engineTransCipher.read(buffer)
                    }
                    outputStream.flush()
                    val encrypted = outputStream.toByteArray()
                    // The standard encoder adds padding and no line breaks, which is what
                    // decrypt's standard decoder accepts.
                    return Base64.getEncoder().encode(encrypted).toString(Charsets.UTF_8)
                }
            }
        } catch (t: Throwable) {
            Log.e(TAG, "encrypt fail, ${t.message}")
        }
        return null
    }

    /**
     * 加密字节数组
     * @param byteArray 待加密的字节数组
     * return 加密后的字节数组
     */
    @JvmStatic
    fun encrypt(byteArray: ByteArray): ByteArray? {
        try {
            // Unlike the String overload, the result is raw cipher bytes without Base64, so it
            // must be Base64-encoded before it can be passed to decrypt.
            val kms = serviceBasedKMS ?: return null
            ByteArrayInputStream(byteArray).use { inputStream ->
                val engineTransCipher = kms.newEngineTransCipher(Cipher.ENCRYPT_MODE, null, inputStream, false)
                val buffer = ByteArray(MAX_BYTE_LENGTH)
                ByteArrayOutputStream().use { outputStream ->
                    var read: Int = engineTransCipher.read(buffer)
                    while (read != -1) {
                        outputStream.write(buffer, 0, read)
                        read = engineTransCipher.read(buffer)
                    }
                    outputStream.flush()
                    return outputStream.toByteArray()
                }
            }
        } catch (t: Throwable) {
            // Throwable is caught, so errors from the KMS library also become a null result
            // instead of propagating.
            Log.e(TAG, "encrypt fail, ${t.message}")
        }
        return null
    }

}
