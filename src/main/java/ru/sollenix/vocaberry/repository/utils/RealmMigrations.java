/*
 * Realm migration whose migrate method makes no schema changes, whatever the old and new versions
 * are.
 */
package ru.sollenix.vocaberry.repository.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmMigrations implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
