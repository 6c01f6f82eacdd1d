// Stand-in for Firebase Authentication's AuthResult (what a finished sign-in gives), which is not served here.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
