// Stand-in for Cloud Functions for Firebase (HttpsCallableReference), which is not served here.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            return Tasks.forResult(new HttpsCallableResult(VotingFunctions.call(name, (Map<?, ?>) data)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
