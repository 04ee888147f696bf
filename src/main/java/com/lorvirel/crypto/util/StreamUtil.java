/*
 * Fills part of a buffer by repeating reads until len bytes arrive or the stream ends; a result
 * below len means end of stream.
 */
package com.lorvirel.crypto.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    public static int readNBytes(@NonNull InputStream inputStream, @NonNull byte[] buffer, int off, int len) throws IOException {
        // For a 10-byte buffer, off 8 and len 3 exceed the 2 bytes left, so it throws.
        if (off < 0 || len < 0 || len > buffer.length - off) {
            throw new IndexOutOfBoundsException();
        }

        int totalRead = 0;
        while (totalRead < len) {
            int bytesRead = inputStream.read(buffer, off + totalRead, len - totalRead);
            if (bytesRead < 0) {
                break;
            }
            totalRead += bytesRead;
        }

        return totalRead;
    }
}
