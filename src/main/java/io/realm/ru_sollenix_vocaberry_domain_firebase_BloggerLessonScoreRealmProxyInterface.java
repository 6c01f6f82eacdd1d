// Interface that Realm's annotation processor generates for BloggerLessonScore (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

public interface ru_sollenix_vocaberry_domain_firebase_BloggerLessonScoreRealmProxyInterface {
    public String realmGet$bloggerLessonScore();
    public void realmSet$bloggerLessonScore(String bloggerLessonScore);
}
