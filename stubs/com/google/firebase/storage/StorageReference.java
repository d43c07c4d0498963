// Stand-in for Firebase Storage (no Google server here): a path in the served local folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // An empty pathString is accepted here; Firebase's child throws IllegalArgumentException
        // for a null or empty one.
        String child = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /** Copies the stored file into destinationFile; a missing file or no folder fails the task. */
    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        try {
            File source = storedFile();
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.finish(new FileDownloadTask.TaskSnapshot(source.length(), source.length()), null);
        } catch (IOException e) {
            task.finish(null, e);
        }
        return task;
    }

    /** Reads the stored file; one larger than maxDownloadSizeBytes fails the task. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        try {
            File file = storedFile();
            if (file.length() > maxDownloadSizeBytes) {
                throw new IOException("Object " + path + " exceeds the maximum download size of " + maxDownloadSizeBytes + " bytes");
            }
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private File storedFile() throws FileNotFoundException {
        File file = FirebaseStorage.file(path);
        if (!file.isFile()) throw new FileNotFoundException("Object does not exist at location " + path);
        return file;
    }
}
