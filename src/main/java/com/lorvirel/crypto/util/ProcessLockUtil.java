/*
 * Serialises keystore work across threads and processes with two locks taken in order: the
 * in-process ReentrantLock HOLDER, then an exclusive FileLock on keystore.lock in the temp
 * directory. acquireProcessLock blocks until both are held. releaseProcessLock must then run on
 * the same thread, since it does nothing for a thread without HOLDER.
 */
package com.lorvirel.crypto.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

public class ProcessLockUtil {
    private static FileLock fileLock;
    private static FileChannel channel;
    // Threads of this process take turns: a second caller waits here until the first releases.
    private static final ReentrantLock HOLDER = new ReentrantLock();

    public static void acquireProcessLock() {
        HOLDER.lock();
        try {
            // The temporary file only locates the temp directory and is deleted once the lock is
            // held; every process locks the same fixed keystore.lock there.
            File tempFile = File.createTempFile("keystore", ".lock");
            File lockFile = new File(tempFile.getParent(), "keystore.lock");
            RandomAccessFile raf = new RandomAccessFile(lockFile, "rw");
            channel = raf.getChannel();
            fileLock = channel.lock();
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception e) {
            LogUtil.e("ProcessLock", "ProcessLock", "acquireLock failed: " + e.getMessage());
            // On failure the partial lock is undone here, so the caller returns without holding
            // HOLDER.
            releaseProcessLock();
            e.printStackTrace();
        }
    }

    public synchronized static void releaseProcessLock() {
        if (!HOLDER.isHeldByCurrentThread()) {
            return;
        }
        try {
            if (fileLock != null && fileLock.isValid()) {
                fileLock.release();
            }
            if (channel != null && channel.isOpen()) {
                channel.close();
            }
        } catch (IOException e) {
            LogUtil.e("ProcessLock", "ProcessLock", "releaseLock failed: " + e.getMessage());
            e.printStackTrace();
        } finally {
            HOLDER.unlock();
        }
    }
}
