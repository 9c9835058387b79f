/*
 * Serialises access to a named lock file in a directory. Threads in this process contend on a
 * ReentrantLock keyed by the file's absolute path. acquire(true) also opens the file and takes an
 * OS-level FileChannel lock on it. Callers pair acquire with release on the same instance: release
 * closes the channel, which drops any file lock, and then unlocks the thread lock.
 */
package app.lock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLock {
    // One in-process lock per lock file path, shared by all instances.
    public static final HashMap locks = new HashMap();
    public FileChannel channel;
    public final boolean create;
    public final File lockFile;
    public final Lock threadLock;

    /**
     * Two instances built for the same name and directory get the same ReentrantLock, because the
     * lookup and the insert happen in one synchronized block on the shared map. For example, name
     * "db" in /data yields the key /data/db.lck.
     */
    public FileLock(String name, File dir, boolean create) {
        this.create = create;
        this.lockFile = new File(dir, name.concat(".lck"));
        String path = this.lockFile.getAbsolutePath();
        HashMap localMap = locks;
        synchronized (localMap) {
            Object value = localMap.get(path);
            Lock lock;
            if (value == null) {
                lock = new ReentrantLock();
                localMap.put(path, lock);
            } else {
                lock = (Lock) value;
            }
            this.threadLock = lock;
        }
    }

    /**
     * First blocks until this thread holds the in-process lock. Then, only when shared is true, it
     * blocks again in channel.lock() until the whole-file lock is granted.
     */
    public final void acquire(boolean shared) {
        this.threadLock.lock();
        // Optionally also hold a file lock so other processes are excluded.
        if (shared) {
            File parent = this.lockFile;
            FileChannel channel = null;
            try {
                // Creates missing parent directories, because FileOutputStream cannot create the
                // file otherwise.
                File dir = parent.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                channel = new FileOutputStream(parent).getChannel();
                channel.lock();
                this.channel = channel;
            } catch (IOException e) {
                // On I/O failure only the in-process lock is held; the file is closed here, so
                // release() skips the close.
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }
                this.channel = null;
            }
        }
    }

    /**
     * Closing the channel releases its file lock before the thread lock is unlocked, so another
     * thread cannot take the thread lock while this process still holds the file.
     * ReentrantLock.unlock throws IllegalMonitorStateException if the calling thread does not hold
     * the lock.
     */
    public final void release() {
        try {
            FileChannel fd = this.channel;
            if (fd != null) {
                fd.close();
            }
        } catch (IOException ignored) {
        }
        this.threadLock.unlock();
    }
}
