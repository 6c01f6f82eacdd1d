// Stand-in for Cloud Functions for Firebase (HttpsCallableResult), which is not served here.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
