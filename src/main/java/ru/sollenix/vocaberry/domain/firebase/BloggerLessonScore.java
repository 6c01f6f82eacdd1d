/*
 * Stores one string as a Realm object whose only field is also its primary key, so each distinct
 * value is a separate stored row. The public getter and setter forward to the realmGet$/realmSet$
 * pair, which a managed proxy overrides to reach the database, while an unmanaged instance simply
 * uses the field.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_domain_firebase_BloggerLessonScoreRealmProxyInterface;

import java.io.Serializable;

public class BloggerLessonScore extends RealmObject implements Serializable,
        ru_sollenix_vocaberry_domain_firebase_BloggerLessonScoreRealmProxyInterface {
    @PrimaryKey
    String bloggerLessonScore;

    public BloggerLessonScore() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBloggerLessonScore() {
        return realmGet$bloggerLessonScore();
    }

    public void setBloggerLessonScore(String bloggerLessonScore) {
        realmSet$bloggerLessonScore(bloggerLessonScore);
    }

    @Override
    public String realmGet$bloggerLessonScore() {
        return bloggerLessonScore;
    }

    @Override
    public void realmSet$bloggerLessonScore(String bloggerLessonScore) {
        this.bloggerLessonScore = bloggerLessonScore;
    }
}
