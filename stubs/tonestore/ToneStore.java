// Stand-in for the tone store (Firebase Storage and the AWS S3 client): reads objects by key from a folder,
// set by the system property "ringo.store.dir" (default: the sample store, stubs/store).
// A missing key fails with StorageException code -13010.
package tonestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class ToneStore {
    public static final String DIR_PROPERTY = "ringo.store.dir";
    private static final ToneStore instance = new ToneStore();

    public static ToneStore getInstance() {
        return instance;
    }

    public File folder() {
        return new File(System.getProperty(DIR_PROPERTY, "stubs/store"));
    }

    /** The object's bytes. */
    public byte[] read(String key) throws StorageException {
        File file = new File(folder(), key);
        if (!file.isFile()) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + key);
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new StorageException(StorageException.ERROR_UNKNOWN, e.toString());
        }
    }

    /** Copies the object into the file. */
    public void getFile(String key, File file) throws StorageException, IOException {
        // Blocks and throws; Firebase Storage's getFile reports through a returned task.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(read(key));
        }
    }

    /** The object's bytes as a completed task, whose listeners run on the main thread. */
    public Task<byte[]> getBytes(String key) {
        try {
            return Tasks.forResult(read(key));
        } catch (StorageException e) {
            return Tasks.forException(e);
        }
    }
}
