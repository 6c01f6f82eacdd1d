// Stand-in for Realm Java's io.realm.DynamicRealm: the same in-memory store, reached by class names.
// There are no files and no older schemas in memory, so migrations rarely have anything to do.
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.IdentityHashMap;

public class DynamicRealm implements Closeable {
    private final RealmStore store;
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.store = store;
        this.schema = new RealmSchema(store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.get(configuration.getName()));
    }

    /** The store's schema version, -1 if no Realm has opened it yet. */
    public long getVersion() {
        return store.version;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        Class<?> type = store.classNamed(className);
        Field key = type == null ? null : RealmStore.primaryKey(type);
        if (key == null) {
            throw new IllegalArgumentException("No stored class with a primary key named " + className);
        }
        Object object = RealmStore.create(type);
        RealmStore.write(key, object, primaryKeyValue);
        return new DynamicRealmObject(store.copyIn(object, false, new IdentityHashMap<>()));
    }

    @Override
    public void close() {
    }
}
