// Stand-in for Realm Java's io.realm.DynamicRealmObject: reads and writes a stored object's fields by name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public DynamicRealmObject getObject(String fieldName) {
        Object value = read(fieldName);
        return value == null ? null : new DynamicRealmObject(value);
    }

    public long getLong(String fieldName) {
        return ((Number) read(fieldName)).longValue();
    }

    public String getString(String fieldName) {
        // A field of another type gives a ClassCastException in this stub, where Realm checks the
        // field type and throws IllegalArgumentException.
        return (String) read(fieldName);
    }

    public void setInt(String fieldName, int value) {
        Field field = RealmStore.field(object.getClass(), fieldName);
        Class<?> type = field.getType();
        RealmStore.write(field, object, type == long.class || type == Long.class ? (Object) (long) value : (Object) value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        RealmStore.write(RealmStore.field(object.getClass(), fieldName), object, value == null ? null : value.object);
    }

    private Object read(String fieldName) {
        return RealmStore.read(RealmStore.field(object.getClass(), fieldName), object);
    }
}
