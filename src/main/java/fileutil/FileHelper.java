package fileutil;

import java.io.File;
import java.io.IOException;

/** File operations. */
public final class FileHelper {
    private FileHelper() {}

    /** Deletes everything inside directory, keeping the directory itself. */
    public static void cleanDirectory(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException("Unable to delete " + file);
            }
        }
    }
}
