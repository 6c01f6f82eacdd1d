/*
 * Realm-storable key/value pair linking a language code to its DictionaryText; EducationDictionary
 * keeps a list of these and turns it into a map on each lookup.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmObject;

import java.io.Serializable;

public class DictionaryTextMapper extends RealmObject implements Serializable {
    private String key;

    public DictionaryTextMapper(String key, DictionaryText value) {
        this.key = key;
        this.value = value;
    }

    public DictionaryTextMapper() {
    }

    public String getKey() {
        return key;
    }

    public DictionaryText getValue() {
        return value;
    }

    private DictionaryText value;
}
