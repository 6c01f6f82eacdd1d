// Stand-in for Realm Java's io.realm.RealmModel: marks the model classes.
package io.realm;

public interface RealmModel {
}
