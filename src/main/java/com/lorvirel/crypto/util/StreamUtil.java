package com.lorvirel.crypto.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    public static int readNBytes(@NonNull InputStream inputStream, @NonNull byte[] key, int off, int len) throws IOException {
        if (off < 0 || len < 0 || len > key.length - off) {
            throw new IndexOutOfBoundsException();
        }

        int totalRead = 0;
        while (totalRead < len) {
            int bytesRead = inputStream.read(key, off + totalRead, len - totalRead);
            if (bytesRead < 0) {
                break;
            }
            totalRead += bytesRead;
        }

        return totalRead;
    }
}
