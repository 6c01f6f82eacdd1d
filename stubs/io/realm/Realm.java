// Stand-in for Realm Java's io.realm.Realm (the native library does not run on a host JVM). Works in
// memory: one store per configuration name (RealmStore), shared by all Realm instances of that name.
// As in Realm, each thread gets one cached instance per name, counted by getInstance and close.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final String name;
    private final RealmStore store;
    private final Map<String, Realm> owner;
    private int references;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(String name, Map<String, Realm> owner) {
        this.name = name;
        this.store = RealmStore.get(name);
        this.owner = owner;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File filesDir() {
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** No generated default module here: the schema is made of the model objects that get stored. */
    public static Object getDefaultModule() {
        return null;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        // Instances are matched by name only, so a second configuration with the same name is
        // taken and prepared with, while Realm throws IllegalArgumentException when an open file
        // is opened with a configuration that differs.
        Realm realm = open.get(configuration.getName());
        if (realm == null) {
            realm = new Realm(configuration.getName(), open);
            open.put(configuration.getName(), realm);
        }
        realm.references++;
        realm.store.openCount.incrementAndGet();
        try {
            realm.prepare(configuration);
        } catch (RuntimeException e) {
            realm.close();
            throw e;
        }
        return realm;
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = OPEN.get().get(configuration.getName());
        return realm == null ? 0 : realm.references;
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return RealmStore.get(configuration.getName()).openCount.get();
    }

    /**
     * A new store gets its schema version and initial data. An older one is migrated, or emptied and
     * given the initial data again when the configuration says deleteRealmIfMigrationNeeded.
     */
    private void prepare(RealmConfiguration configuration) {
        long target = configuration.getSchemaVersion();
        if (store.version == target) return;
        store.lock.lock();
        try {
            long stored = store.version;
            if (stored == target) return;
            if (stored > target) {
                throw new IllegalArgumentException("Provided schema version " + target
                        + " is less than last set version " + stored + ".");
            }
            if (stored >= 0 && configuration.migration != null) {
                executeTransaction(r -> configuration.migration.migrate(new DynamicRealm(store), stored, target));
                store.version = target;
                return;
            }
            if (stored >= 0 && !configuration.deleteRealmIfMigrationNeeded) {
                // Realm throws RealmMigrationNeededException here; this stub throws a plain
                // IllegalStateException, so a catch written for the Realm type would not see it.
                throw new IllegalStateException("Migration is required: schema version " + stored + " -> " + target);
            }
            store.clear();
            store.version = target;
            if (configuration.initialData != null) {
                try {
                    executeTransaction(configuration.initialData);
                } catch (RuntimeException | Error e) {
                    store.version = stored;
                    throw e;
                }
            }
        } finally {
            store.lock.unlock();
        }
    }

    public long getVersion() {
        return store.version;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> {
            List<E> all = new ArrayList<>();
            for (Object o : store.all(clazz)) all.add(clazz.cast(o));
            return all;
        });
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
        store.snapshot();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.forgetSnapshot();
        store.lock.unlock();
    }

    /** Puts the store back as it was when the transaction began. */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.restoreSnapshot();
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object != null && RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copy(object, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) store.copyIn(object, update, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkManaged(realmObject);
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            checkManaged(realmObject);
            copies.add((E) RealmStore.copyOut(realmObject, done));
        }
        return copies;
    }

    private void checkManaged(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Releases one reference; the last one ends an open transaction (cancelled) and the instance. */
    @Override
    public void close() {
        // There is no thread check here: Realm throws IllegalStateException when an instance is
        // closed from another thread, while this stub lets any thread release it.
        if (references == 0) return;
        references--;
        store.openCount.decrementAndGet();
        if (references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            owner.remove(name, this);
        }
    }
}
