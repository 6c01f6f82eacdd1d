// Stand-in for Cloud Firestore (ListenerRegistration), which is not served here.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener's calls. */
    void remove();
}
