// Stand-in for Cloud Functions for Firebase (HttpsCallableReference), which is not served here.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpsCallableReference {
    /** Like a server's, a callable's answer comes later, from another thread. */
    private static final Executor CALLS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "functions-calls");
        thread.setDaemon(true);
        return thread;
    });

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(CALLS, () -> new HttpsCallableResult(VotingFunctions.call(name, (Map<?, ?>) data)));
    }
}
