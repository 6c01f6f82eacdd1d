// Interface that Realm's annotation processor generates for Blogger (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

public interface ru_sollenix_vocaberry_domain_firebase_BloggerRealmProxyInterface {
    public String realmGet$bloggerGuid();
    public void realmSet$bloggerGuid(String bloggerGuid);
    public String realmGet$bloggerName();
    public void realmSet$bloggerName(String bloggerName);
    public String realmGet$externalLink();
    public void realmSet$externalLink(String externalLink);
    public String realmGet$circlePhotoLink();
    public void realmSet$circlePhotoLink(String circlePhotoLink);
    public String realmGet$posterPhotoLink();
    public void realmSet$posterPhotoLink(String posterPhotoLink);
    public String realmGet$lessonName();
    public void realmSet$lessonName(String lessonName);
    public String realmGet$tonality();
    public void realmSet$tonality(String tonality);
    public boolean realmGet$release();
    public void realmSet$release(boolean release);
    public String realmGet$lessonGsheetId();
    public void realmSet$lessonGsheetId(String lessonGsheetId);
    public int realmGet$score();
    public void realmSet$score(int score);
    public String realmGet$lang();
    public void realmSet$lang(String lng);
    public int realmGet$position();
    public void realmSet$position(int position);
}
