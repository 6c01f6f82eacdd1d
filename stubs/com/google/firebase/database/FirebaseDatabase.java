// Stand-in for Firebase Realtime Database (FirebaseDatabase), which is not served here.
// An in-memory database per process. The app only reads from it and never writes, so it stays
// empty and every read answers "no data at this path".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private boolean persistenceEnabled;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
