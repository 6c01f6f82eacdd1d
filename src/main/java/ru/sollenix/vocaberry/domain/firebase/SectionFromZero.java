/*
 * Stores one section as a Realm object that is also Serializable: a name, a guid, a key string and
 * an ordered list of LessonFromZero entries. Every public getter and setter goes through the
 * realmGet$/realmSet$ pairs, which a Realm proxy subclass can override.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxyInterface;

import java.io.Serializable;
import java.util.List;

public class SectionFromZero extends RealmObject implements Serializable,
        ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxyInterface {

    private RealmList<LessonFromZero> lessonsFromZero;
    private String sectionGuid;
    /**
     * The primary key is sectionName, not sectionGuid, so Realm stores at most one section per
     * name, whatever its guid.
     */
    @PrimaryKey
    private String sectionName;
    private String sectionTonality;


    /**
     * A Realm proxy gets its object context injected before the setters run. The given RealmList
     * is stored as is, while setLessonsFromZero wraps its argument in a new RealmList.
     */
    public SectionFromZero(String sectionNameParam, String sectionGuidParam, String sectionTonalityParam,
                           RealmList<LessonFromZero> lessonsFromZeroParam) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSectionName(sectionNameParam);
        setSectionGuid(sectionGuidParam);
        setSectionTonality(sectionTonalityParam);
        realmSet$lessonsFromZero(lessonsFromZeroParam);
    }

    public SectionFromZero() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getSectionName() {
        return realmGet$sectionName();
    }

    public String getSectionGuid() {
        return realmGet$sectionGuid();
    }

    public String getSectionTonality() {
        return realmGet$sectionTonality();
    }

    public RealmList<LessonFromZero> getLessonsFromZero() {
        return realmGet$lessonsFromZero();
    }

    public void setSectionName(String sectionNameParam) {
        realmSet$sectionName(sectionNameParam);
    }

    public void setSectionGuid(String sectionGuidParam) {
        realmSet$sectionGuid(sectionGuidParam);
    }

    public void setSectionTonality(String sectionTonalityParam) {
        realmSet$sectionTonality(sectionTonalityParam);
    }

    /**
     * Builds a new RealmList from an array copy of the given lessons rather than keeping the
     * caller's List. A null argument throws NullPointerException.
     */
    public void setLessonsFromZero(List<LessonFromZero> lessonsFromZeroParam) {
        realmSet$lessonsFromZero(new RealmList<>(lessonsFromZeroParam.toArray(new LessonFromZero[0])));
    }

    /**
     * Raw accessors for the Realm proxy interface; the public accessors above call only these, and
     * a proxy subclass can override them.
     */
    @Override
    public RealmList<LessonFromZero> realmGet$lessonsFromZero() {
        return lessonsFromZero;
    }

    @Override
    public String realmGet$sectionGuid() {
        return sectionGuid;
    }

    @Override
    public String realmGet$sectionName() {
        return sectionName;
    }

    @Override
    public String realmGet$sectionTonality() {
        return sectionTonality;
    }

    @Override
    public void realmSet$lessonsFromZero(RealmList<LessonFromZero> lessonsFromZero) {
        this.lessonsFromZero = lessonsFromZero;
    }

    @Override
    public void realmSet$sectionGuid(String sectionGuid) {
        this.sectionGuid = sectionGuid;
    }

    @Override
    public void realmSet$sectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public void realmSet$sectionTonality(String sectionTonality) {
        this.sectionTonality = sectionTonality;
    }
}
