// Stand-in for Realm Java's io.realm.RealmSchema: the classes of a store, known by their simple names.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> created = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The schema of a class that has stored objects (or was created here), else null. */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = created.get(className);
        if (schema != null) return schema;
        Class<?> type = store.classNamed(className);
        return type == null ? null : new RealmObjectSchema(store, type);
    }

    public RealmObjectSchema create(String className) {
        if (get(className) != null) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(store, null);
        created.put(className, schema);
        return schema;
    }
}
