// Stand-in for Realm Java's io.realm.RealmObjectSchema: the field names of one class. The model classes
// fix the stored fields, so adding or removing a field changes only the names listed here.
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmObjectSchema {
    private final RealmStore store;
    private final Class<?> type;
    private final Set<String> fieldNames = new LinkedHashSet<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(RealmStore store, Class<?> type) {
        this.store = store;
        this.type = type;
        if (type != null) {
            for (Field field : RealmStore.fields(type)) fieldNames.add(field.getName());
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fieldNames.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fieldNames.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fieldNames.add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fieldNames.remove(fieldName);
        return this;
    }

    public boolean hasField(String fieldName) {
        return fieldNames.contains(fieldName);
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(fieldNames);
    }

    /** Runs the function on every stored object of the class. */
    public RealmObjectSchema transform(Function function) {
        if (type != null) {
            for (Object object : store.all(type)) function.apply(new DynamicRealmObject(object));
        }
        return this;
    }
}
