// Stand-in for Realm Java's io.realm.RealmObject: base class of the model classes. An object is managed
// while a store (see RealmStore) holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final boolean isManaged() {
        return RealmStore.of(this) != null;
    }

    /** Removes this object from its store, and from every list and link there; needs a write transaction. */
    public final void deleteFromRealm() {
        RealmStore store = RealmStore.of(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.delete(this);
    }
}
