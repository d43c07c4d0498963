// Stand-in for Firebase Storage (no Google server here): serves the local folder named by the system
// property firebase.storage.root; with no folder set, every transfer fails as it would offline.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileNotFoundException;

public class FirebaseStorage {
    /** The setting that names the folder standing for the storage bucket (and the database). */
    public static final String ROOT_PROPERTY = "firebase.storage.root";
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The served file of a path; fails when no folder is set. */
    static File file(String path) throws FileNotFoundException {
        String root = System.getProperty(ROOT_PROPERTY);
        // Fails with FileNotFoundException here, where Firebase Storage fails a transfer with a
        // StorageException.
        if (root == null || root.isEmpty()) throw new FileNotFoundException("No storage folder set (" + ROOT_PROPERTY + "): offline");
        return new File(root, path);
    }
}
