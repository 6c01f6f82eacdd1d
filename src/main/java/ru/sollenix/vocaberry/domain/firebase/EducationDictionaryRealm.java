/*
 * Realm-persisted, serializable named group of EducationDictionary entries, keyed by
 * vocalDictionaryName.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class EducationDictionaryRealm extends RealmObject implements Serializable  {
    @PrimaryKey
    private String vocalDictionaryName;
    private RealmList<EducationDictionary> educationDictionary;

    public EducationDictionaryRealm() {
    }

    /**
     * Leaves the name primary key null until setVocalDictionaryName is called; the no-argument
     * constructor instead leaves the list null, and the list has no setter.
     */
    public EducationDictionaryRealm(RealmList<EducationDictionary> educationDictionary) {
       this.educationDictionary = educationDictionary;
    }

    public String getVocalDictionaryName() {
        return vocalDictionaryName;
    }

    public void setVocalDictionaryName(String vocalDictionaryName) {
        this.vocalDictionaryName = vocalDictionaryName;
    }

    public RealmList<EducationDictionary> getEducationDictionary() {
        return educationDictionary;
    }

}
