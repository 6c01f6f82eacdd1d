/*
 * A Realm-persisted pair of a string key and an FbText value. Its accessors go through
 * realmGet$/realmSet$, so a Realm proxy subclass can override them to read and write the database;
 * on a plain instance they use the fields directly.
 */
package ru.sollenix.vocaberry.utils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_utils_FbTextMapperRealmProxyInterface;

import ru.sollenix.vocaberry.domain.firebase.FbText;

public class FbTextMapper extends RealmObject implements ru_sollenix_vocaberry_utils_FbTextMapperRealmProxyInterface {
    private String key;
    private FbText value;

    public FbText getValue() {
        return realmGet$value();
    }

    public void setValue(FbText value) {
        realmSet$value(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public FbTextMapper(String key, FbText value) {
        // Only a managed proxy instance has a Realm context to attach. A plain object skips this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(key);
        realmSet$value(value);
    }

    public FbTextMapper() {
        // The no-argument form starts with an empty key and a new FbText.
        this("", new FbText());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public FbText realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(FbText value) {
        this.value = value;
    }
}
