// Stand-in for Firebase Realtime Database (ValueEventListener), which is not served here.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
