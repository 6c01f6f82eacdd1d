// Interface that Realm's annotation processor generates for SectionFromZero (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;

public interface ru_sollenix_vocaberry_domain_firebase_SectionFromZeroRealmProxyInterface {
    public RealmList<LessonFromZero> realmGet$lessonsFromZero();
    public String realmGet$sectionGuid();
    public String realmGet$sectionName();
    public String realmGet$sectionTonality();
    public void realmSet$lessonsFromZero(RealmList<LessonFromZero> lessonsFromZero);
    public void realmSet$sectionGuid(String sectionGuid);
    public void realmSet$sectionName(String sectionName);
    public void realmSet$sectionTonality(String sectionTonality);
}
