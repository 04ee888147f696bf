/*
 * Static helpers that convert between byte arrays, hex text and big-endian ints, and join two
 * arrays.
 */
package com.lorvirel.crypto.util;

import androidx.annotation.NonNull;

public class TransformUtil {

    /** 十六进制数字字符串 */
    public static String bytesToHexString(@NonNull byte[] bytes) {
        // Each byte becomes two lowercase hex digits and a space, so {0x0a, 0xff} gives "0a ff ".
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            sb.append(String.format("%02x", aByte));
            sb.append(" ");
        }
        return sb.toString();
    }

    public static int hexArrayToInt(@NonNull byte[] bytes) {
        int value= 0;
        for (int i = 0; i < bytes.length; i++) {
            // Big-endian: the first byte lands highest, so {0x01, 0x02} gives 258.
            int shift= (bytes.length- i - 1) * 8;
            value+= (bytes[i] & 0x0FF) << shift;
        }
        return value;
    }

    public static byte[] hexStringToByteArray(@NonNull String hexString) {
        int len = hexString.length();
        // Expects an even count of hex digits with no separators; with an odd length, the last
        // pair reads past the end and throws.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }

    public static byte[] intToHexArray(int value) {
        byte[] hexArray = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Most significant byte first, so 258 gives {0, 0, 1, 2}.
            hexArray[i]= (byte) ((value >> (8 * (3 - i))) & 0xFF);
        }

        return hexArray;
    }

    /** 数组合并 */
    public static byte[] mergeByteArray(@NonNull byte[] array, @NonNull byte[] subArray) {
        // The result holds array followed by subArray; encrypt uses this to put the IV before the
        // ciphertext.
        byte[] resultArray = new byte[array.length + subArray.length];
        System.arraycopy(array, 0, resultArray, 0, array.length);
        System.arraycopy(subArray, 0, resultArray, array.length, subArray.length);

        return resultArray;
    }
}
