// Stand-in for Cloud Firestore (QueryDocumentSnapshot: a document in a query result), which is not served here.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
