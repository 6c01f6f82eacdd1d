// Stand-in for Cloud Firestore (DocumentSnapshot), which is not served here.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Looks the field up by its plain name, unlike Firestore, which reads a dotted name such as
     * "a.b" as a nested field.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    /** Fills the class's fields from the document's fields of the same name. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
