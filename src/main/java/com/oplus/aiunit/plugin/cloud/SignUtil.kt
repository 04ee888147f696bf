/*
 * Hashes strings into lowercase hex digests: encrypt uses SHA-256 on the UTF-8 bytes and gives 64
 * characters, getContentMD5 uses MD5 and gives 32. Both catch any Throwable, log its message under
 * TAG and return null instead of throwing, so callers must handle a null result.
 */
package com.oplus.aiunit.plugin.cloud

import android.annotation.SuppressLint
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

object SignUtil {
    private const val TAG = "SignUtil"
    private const val CONST_NUM_0XFF = 0xff

    /**
     * 对字符串进行hash sha256编码
     *
     * @param input 待加密串
     * @return 密文，异常时为 null
     */
    @JvmStatic
    fun encrypt(input: String): String? {
        // Stays null unless every step below succeeds, so the catch path returns null.
        var strSign: String? = null
        try {
            val sha256 = MessageDigest.getInstance("SHA-256")
            val bytes = input.toByteArray(StandardCharsets.UTF_8)
            val digest = sha256.digest(bytes)

            val sb = StringBuilder()

            for (b in digest) {
                // Masking with 0xff turns the signed byte into 0..255, so a negative byte is not
                // widened into an ffffff-prefixed int; byte -1 becomes 255, written as ff.
                val hex = Integer.toHexString(b.toInt() and CONST_NUM_0XFF)
                // Values below 16 give one digit, so a leading zero keeps every byte at two
                // characters; byte 10 gives a, then 0a.
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }

            strSign = sb.toString()
        } catch (ex: Throwable) {
            Log.e(TAG, "sign exception = ${ex.message}")
        }
        return strSign
    }

    /**
     * 对字符串进行md5编码
     *
     * @param content 待加密串
     * @return 密文
     */
    @SuppressLint("UnsafeHashAlgorithmDetector")
    @JvmStatic
    fun getContentMD5(content: String) : String? {
        val md5: String? = try {
            // %02x treats a Byte as unsigned and pads to two digits, giving the same lowercase
            // format as encrypt.
            MessageDigest.getInstance("MD5").digest(content.toByteArray(StandardCharsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: Throwable) {
            Log.e(TAG, "getContentMD5 exception = ${e.message}")
            null
        }
        return md5
    }
}
