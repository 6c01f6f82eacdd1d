// Stand-in for Cloud Firestore (FirebaseFirestore), which is not served here.
// An in-memory database per process: it keeps what the app writes, answers reads from it and calls
// snapshot listeners (on the main thread) when a document they watch is written.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** Documents by full path ("apps/x/users/y"), each a map of fields. */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, trim(collectionPath));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, trim(documentPath));
    }

    static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    synchronized DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : new HashMap<>(data));
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, data);
        List<EventListener<DocumentSnapshot>> watching = listeners.get(path);
        if (watching == null) return;
        DocumentSnapshot snapshot = new DocumentSnapshot(path, new HashMap<>(data));
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(watching)) {
            mainHandler.post(() -> listener.onEvent(snapshot, null));
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> watching = listeners.get(path);
        if (watching == null) listeners.put(path, watching = new ArrayList<>());
        watching.add(listener);
        DocumentSnapshot snapshot = snapshot(path);
        mainHandler.post(() -> listener.onEvent(snapshot, null));
        List<EventListener<DocumentSnapshot>> registered = watching;
        return () -> {
            synchronized (this) {
                registered.remove(listener);
            }
        };
    }
}
