/*
 * A Realm-persisted key and value pair of strings. Its accessors go through realmGet$/realmSet$,
 * so a Realm proxy subclass can override them to reach the database; on a plain instance they use
 * the fields directly.
 */
package ru.sollenix.vocaberry.utils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_utils_StringMapperRealmProxyInterface;

public class StringMapper extends RealmObject implements ru_sollenix_vocaberry_utils_StringMapperRealmProxyInterface {
    private String key;
    private String value;

    public StringMapper(String key, String value) {
        // Only a managed proxy instance has a Realm context to attach. A plain object skips this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(key);
        realmSet$value(value);
    }

    public StringMapper() {
        // The no-argument form starts with an empty key and an empty value.
        this("", "");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
