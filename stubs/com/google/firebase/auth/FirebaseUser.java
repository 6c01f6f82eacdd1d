// Stand-in for Firebase Authentication's FirebaseUser (the signed-in account), which is not served here.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();
}
