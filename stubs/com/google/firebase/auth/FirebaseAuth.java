// Stand-in for Firebase Authentication (FirebaseAuth), which is not served here.
// No sign-in service exists: nobody is ever signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    /** Nobody is signed in, so there is nobody to sign out. */
    public void signOut() {
    }
}
