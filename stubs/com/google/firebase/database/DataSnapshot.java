// Stand-in for Firebase Realtime Database (DataSnapshot), which is not served here.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Null when there is no data at the path. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }
}
