/*
 * Checks that two FileLock objects on the same name and directory exclude each other: the second
 * holder's acquire, run in another thread, blocks until the first releases.
 */
package app.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;

public class FileLockTest {

    @Test
    public void holdersOfOnePathExcludeEachOtherUntilRelease() throws Exception {
        File dir = Files.createTempDirectory("locks").toFile();
        // Same name and directory, so both locks contend for the one db.lck file.
        FileLock first = new FileLock("db", dir, true);
        FileLock second = new FileLock("db", dir, true);
        first.acquire(true);
        assertTrue(new File(dir, "db.lck").exists());

        AtomicBoolean entered = new AtomicBoolean();
        CountDownLatch done = new CountDownLatch(1);
        Thread other = new Thread(() -> {
            second.acquire(true);
            entered.set(true);
            second.release();
            done.countDown();
        });
        other.start();
        // The latch not reaching zero within 300 ms shows that second.acquire is still blocked
        // while first holds the lock.
        assertFalse(done.await(300, TimeUnit.MILLISECONDS));
        assertFalse(entered.get());

        first.release();
        // Once first releases, the other thread must get through within five seconds, and entered
        // proves it held the lock.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(entered.get());
    }
}
