// Stand-in for Cloud Firestore (CollectionReference), which is not served here.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CollectionReference {
    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, path + "/" + FirebaseFirestore.trim(documentPath));
    }

    /**
     * All documents directly in this collection, ordered by document id. Like a server's answer it
     * arrives later, from another thread, so a caller that asks again on every answer polls.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.call(ANSWERS, () -> {
            Thread.sleep(ROUND_TRIP_MS);
            return query();
        });
    }

    private static final long ROUND_TRIP_MS = 50;
    /** Each read waits out its own round trip, as separate requests to a server do. */
    private static final Executor ANSWERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firestore-answers");
        thread.setDaemon(true);
        return thread;
    });

    private QuerySnapshot query() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (db) {
            String prefix = path + "/";
            for (Map.Entry<String, Map<String, Object>> e : db.documents.tailMap(prefix).entrySet()) {
                if (!e.getKey().startsWith(prefix)) break;
                if (e.getKey().indexOf('/', prefix.length()) < 0) {
                    found.add(new QueryDocumentSnapshot(e.getKey(), new HashMap<>(e.getValue())));
                }
            }
        }
        return new QuerySnapshot(found);
    }
}
