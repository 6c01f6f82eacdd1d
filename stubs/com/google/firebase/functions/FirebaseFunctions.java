// Stand-in for Cloud Functions for Firebase (FirebaseFunctions), which is not served here.
// The callables run in the process, against the in-memory Firestore stand-in (see VotingFunctions).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
