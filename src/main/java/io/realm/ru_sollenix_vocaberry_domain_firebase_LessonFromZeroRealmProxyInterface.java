// Interface that Realm's annotation processor generates for LessonFromZero (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;

public interface ru_sollenix_vocaberry_domain_firebase_LessonFromZeroRealmProxyInterface {
    public String realmGet$dayGuid();
    public String realmGet$dayNumber();
    public String realmGet$dayTitle();
    public RealmList<ExerciseFromZero> realmGet$exercisesFromZero();
    public String realmGet$sectionName();
    public String realmGet$tonality();
    public void realmSet$dayGuid(String dayGuid);
    public void realmSet$dayNumber(String dayNumber);
    public void realmSet$dayTitle(String dayTitle);
    public void realmSet$exercisesFromZero(RealmList<ExerciseFromZero> exercisesFromZero);
    public void realmSet$sectionName(String sectionName);
    public void realmSet$tonality(String tonality);
}
