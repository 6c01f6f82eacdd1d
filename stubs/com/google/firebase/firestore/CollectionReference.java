// Stand-in for Cloud Firestore (CollectionReference), which is not served here.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** All documents directly in this collection, ordered by document id. */
    public Task<QuerySnapshot> get() {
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
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
