// Stand-in for Cloud Firestore (DocumentReference), which is not served here.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + FirebaseFirestore.trim(collectionPath));
    }

    /** Calls the listener with the document as it is now, then after each write to it. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(path, listener);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.snapshot(path));
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        synchronized (db) {
            db.write(path, apply(new HashMap<>(), data));
        }
        return Tasks.forResult(null);
    }

    /** Changes the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (db) {
            Map<String, Object> old = db.documents.get(path);
            if (old == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            db.write(path, apply(new HashMap<>(old), data));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        return update(data);
    }

    /** Stores whole numbers as Long and fractions as Double, as Firestore does, and applies increments. */
    private static Map<String, Object> apply(Map<String, Object> doc, Map<String, Object> changes) {
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            Object value = e.getValue();
            if (value instanceof FieldValue) {
                Object old = doc.get(e.getKey());
                long base = old instanceof Number ? ((Number) old).longValue() : 0L;
                value = base + ((FieldValue) value).increment;
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                value = ((Number) value).longValue();
            } else if (value instanceof Float) {
                value = ((Number) value).doubleValue();
            }
            doc.put(e.getKey(), value);
        }
        return doc;
    }
}
