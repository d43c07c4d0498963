// Stand-in for Firebase Realtime Database (no Google server here): reads JSON files from the same local
// folder that the Storage stand-in serves (system property firebase.storage.root).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
