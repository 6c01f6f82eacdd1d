/*
 * Holds one blogger lesson entry as a Realm object that can also be serialized. Each public getter
 * and setter forwards to its matching realmGet$/realmSet$ method. On a plain instance these just
 * read and write the Java fields, while a Realm-managed proxy overrides them so the same calls
 * reach the database. The static jsonToObject builds an unmanaged instance from a JSON string, and
 * bloggerGuid is the key that identifies the stored row.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_domain_firebase_BloggerRealmProxyInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the generated proxy interface makes the realmGet$/realmSet$ pairs below the only
 * path every public accessor uses to reach a field.
 */
public class Blogger extends RealmObject implements Serializable,
        ru_sollenix_vocaberry_domain_firebase_BloggerRealmProxyInterface {

    /**
     * As the Realm primary key, this value must be unique among stored Blogger rows.
     */
    @PrimaryKey
    private String bloggerGuid;
    private String bloggerName;
    private String externalLink;
    private String circlePhotoLink;
    private String posterPhotoLink;
    private String lessonName;
    private String tonality;
    private String lang;
    /**
     * Primitive fields read as false or 0 until set, which is what release, score and position
     * hold on an object that was never filled.
     */
    private boolean release;
    private String lessonGsheetId;
    private int score;
    private int position;

    public Blogger() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parses the text and copies eight keys into a new Blogger; posterPhotoLink, lang, score and
     * position are never read here and keep null, null, 0 and 0. Malformed JSON, a missing key or
     * an unreadable boolean throws JSONException, which is printed and makes the method return
     * null, so callers have to check for null. Example: valid JSON carrying every key except
     * "tonality" stops at that getString and yields null.
     */
    public static Blogger jsonToObject(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Made with new, so the object is unmanaged and the setters only fill its fields; it
            // is stored only once copied into a Realm.
            Blogger blogger = new Blogger();
            blogger.setBloggerGuid(object.getString("bloggerGuid"));
            blogger.setBloggerName(object.getString("bloggerName"));
            blogger.setCirclePhotoLink(object.getString("circlePhotoLink"));
            blogger.setExternalLink(object.getString("externalLink"));
            blogger.setLessonName(object.getString("lessonName"));
            blogger.setTonality(object.getString("tonality"));
            blogger.setLessonGsheetId(object.getString("lessonGsheetId"));
            blogger.setRelease(object.getBoolean("release"));
            return blogger;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException was caught.
        return null;
    }

    /**
     * Reading through realmGet$ instead of the field lets a managed proxy answer from the database
     * with the same call.
     */
    public String getBloggerGuid() {
        return realmGet$bloggerGuid();
    }

    public void setBloggerGuid(String bloggerGuid) {
        realmSet$bloggerGuid(bloggerGuid);
    }

    public String getBloggerName() {
        return realmGet$bloggerName();
    }

    public void setBloggerName(String bloggerName) {
        realmSet$bloggerName(bloggerName);
    }

    public String getExternalLink() {
        return realmGet$externalLink();
    }

    public void setExternalLink(String externalLink) {
        realmSet$externalLink(externalLink);
    }

    public String getCirclePhotoLink() {
        return realmGet$circlePhotoLink();
    }

    public void setCirclePhotoLink(String circlePhotoLink) {
        realmSet$circlePhotoLink(circlePhotoLink);
    }

    public String getPosterPhotoLink() {
        return realmGet$posterPhotoLink();
    }

    public void setPosterPhotoLink(String posterPhotoLink) {
        realmSet$posterPhotoLink(posterPhotoLink);
    }

    public String getLessonName() {
        return realmGet$lessonName();
    }

    public void setLessonName(String lessonName) {
        realmSet$lessonName(lessonName);
    }

    public String getTonality() {
        return realmGet$tonality();
    }

    public void setTonality(String tonality) {
        realmSet$tonality(tonality);
    }

    public String getLessonGsheetId() {
        return realmGet$lessonGsheetId();
    }

    public void setLessonGsheetId(String lessonGsheetId) {
        realmSet$lessonGsheetId(lessonGsheetId);
    }

    public boolean isRelease() {
        return realmGet$release();
    }

    public void setRelease(boolean release) {
        realmSet$release(release);
    }

    public int getScore() {
        return realmGet$score();
    }

    public void setScore(int score) {
        realmSet$score(score);
    }

    public String getLang() {
        return realmGet$lang();
    }

    /**
     * The parameter lng is stored as lang.
     */
    public void setLang(String lng) {
        realmSet$lang(lng);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    /**
     * Plain field accessors required by the proxy interface; on a managed object the proxy
     * replaces each pair, so the Java fields here are not what gets read or written.
     */
    @Override
    public String realmGet$bloggerGuid() {
        return bloggerGuid;
    }

    @Override
    public void realmSet$bloggerGuid(String bloggerGuid) {
        this.bloggerGuid = bloggerGuid;
    }

    @Override
    public String realmGet$bloggerName() {
        return bloggerName;
    }

    @Override
    public void realmSet$bloggerName(String bloggerName) {
        this.bloggerName = bloggerName;
    }

    @Override
    public String realmGet$externalLink() {
        return externalLink;
    }

    @Override
    public void realmSet$externalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    @Override
    public String realmGet$circlePhotoLink() {
        return circlePhotoLink;
    }

    @Override
    public void realmSet$circlePhotoLink(String circlePhotoLink) {
        this.circlePhotoLink = circlePhotoLink;
    }

    @Override
    public String realmGet$posterPhotoLink() {
        return posterPhotoLink;
    }

    @Override
    public void realmSet$posterPhotoLink(String posterPhotoLink) {
        this.posterPhotoLink = posterPhotoLink;
    }

    @Override
    public String realmGet$lessonName() {
        return lessonName;
    }

    @Override
    public void realmSet$lessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    @Override
    public String realmGet$tonality() {
        return tonality;
    }

    @Override
    public void realmSet$tonality(String tonality) {
        this.tonality = tonality;
    }

    @Override
    public boolean realmGet$release() {
        return release;
    }

    @Override
    public void realmSet$release(boolean release) {
        this.release = release;
    }

    @Override
    public String realmGet$lessonGsheetId() {
        return lessonGsheetId;
    }

    @Override
    public void realmSet$lessonGsheetId(String lessonGsheetId) {
        this.lessonGsheetId = lessonGsheetId;
    }

    @Override
    public int realmGet$score() {
        return score;
    }

    @Override
    public void realmSet$score(int score) {
        this.score = score;
    }


    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public void realmSet$lang(String lng) {
        this.lang = lng;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

}
