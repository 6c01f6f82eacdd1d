// Stand-in for the storage engine behind Realm Java (io.realm): one in-memory store per configuration
// name, shared by every Realm of that name in the process. It keeps the stored (managed) model objects
// themselves and works on their persisted fields by reflection (declared fields incl. superclasses, less
// static, transient and @Ignore fields), so models written in Realm's transformed form work too.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** Held by the thread whose Realm is in a write transaction. */
    final ReentrantLock lock = new ReentrantLock();
    final AtomicInteger openCount = new AtomicInteger();
    /** Schema version; -1 until a Realm first opens the store (its initial data has not run). */
    volatile long version = -1;

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    // State at the start of the write transaction, put back by a cancel.
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;

    static RealmStore get(String name) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(name, n -> new RealmStore());
        }
    }

    /** The store holding this object, or null for an unmanaged one. */
    static RealmStore of(Object object) {
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.isManaged(object)) return store;
            }
        }
        return null;
    }

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    synchronized List<Object> all(Class<?> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized Class<?> classNamed(String simpleName) {
        for (Class<?> type : tables.keySet()) {
            if (type.getSimpleName().equals(simpleName)) return type;
        }
        return null;
    }

    synchronized void clear() {
        tables.clear();
        managed.clear();
    }

    /**
     * Stores a deep copy of an unmanaged object; objects of this store are kept as they are. An object
     * whose @PrimaryKey value is already stored has its stored object's fields replaced when update is
     * set, and is refused otherwise. done maps each source object to its stored one within one call.
     */
    synchronized Object copyIn(Object object, boolean update, Map<Object, Object> done) {
        if (!(object instanceof RealmModel) || managed.contains(object)) return object;
        Object target = done.get(object);
        if (target != null) return target;
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        if (key != null) {
            Object value = read(key, object);
            for (Object stored : tables.getOrDefault(type, Collections.emptyList())) {
                if (Objects.equals(read(key, stored), value)) {
                    target = stored;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + value);
            }
        }
        boolean fresh = target == null;
        if (fresh) target = create(type);
        done.put(object, target);
        for (Field field : fields(type)) {
            Object value = read(field, object);
            if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) list.add(copyIn(element, update, done));
                value = list;
            } else {
                value = copyIn(value, update, done);
            }
            write(field, target, value);
        }
        if (fresh) {
            tables.computeIfAbsent(type, t -> new ArrayList<>()).add(target);
            managed.add(target);
        }
        return target;
    }

    /** A detached deep copy; done keeps shared objects shared within one call. */
    static Object copyOut(Object value, Map<Object, Object> done) {
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) list.add(copyOut(element, done));
            return list;
        }
        if (!(value instanceof RealmModel)) return value;
        Object copy = done.get(value);
        if (copy == null) {
            copy = create(value.getClass());
            done.put(value, copy);
            for (Field field : fields(value.getClass())) write(field, copy, copyOut(read(field, value), done));
        }
        return copy;
    }

    /** Removes the object, and every link and list entry pointing to it. */
    synchronized void delete(Object object) {
        tables.get(object.getClass()).removeIf(o -> o == object);
        managed.remove(object);
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            for (Field field : fields(table.getKey())) {
                if (!linkType(field).isInstance(object)) continue;
                for (Object other : table.getValue()) {
                    Object value = read(field, other);
                    if (value == object) {
                        write(field, other, null);
                    } else if (value instanceof List) {
                        ((List<?>) value).removeIf(o -> o == object);
                    }
                }
            }
        }
    }

    /** The type a field can link to: its own type, or a list's element type. */
    private static Class<?> linkType(Field field) {
        if (!List.class.isAssignableFrom(field.getType())) return field.getType();
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) return (Class<?>) element;
        }
        return Object.class;
    }

    synchronized void snapshot() {
        savedTables = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        savedValues = new IdentityHashMap<>();
        for (Object object : managed) {
            Field[] fields = fields(object.getClass());
            Object[] values = new Object[fields.length * 2];
            for (int i = 0; i < fields.length; i++) {
                values[2 * i] = read(fields[i], object);
                if (values[2 * i] instanceof List) values[2 * i + 1] = new ArrayList<>((List<?>) values[2 * i]);
            }
            savedValues.put(object, values);
        }
    }

    synchronized void forgetSnapshot() {
        savedTables = null;
        savedValues = null;
    }

    @SuppressWarnings("unchecked")
    synchronized void restoreSnapshot() {
        tables.clear();
        tables.putAll(savedTables);
        managed.clear();
        for (List<Object> table : tables.values()) managed.addAll(table);
        for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
            Field[] fields = fields(e.getKey().getClass());
            Object[] values = e.getValue();
            for (int i = 0; i < fields.length; i++) {
                write(fields[i], e.getKey(), values[2 * i]);
                if (values[2 * i + 1] != null) {
                    List<Object> list = (List<Object>) values[2 * i];
                    list.clear();
                    list.addAll((List<Object>) values[2 * i + 1]);
                }
            }
        }
        forgetSnapshot();
    }

    /** The values at a field path such as "exercises.guid"; a list on the way gives one per element. */
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object value = o == null ? null : read(field(o.getClass(), names[i]), o);
                if (i < names.length - 1 && value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static Field[] fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            return list.toArray(new Field[0]);
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object create(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + type.getName(), e);
        }
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
