/*
 * Realm-persisted, serializable text of one dictionary entry in one language: name, description,
 * link and YouTube video id. Values are set only through the four-argument constructor and have no
 * setters, and EducationDictionary copies them into new instances when it looks up a language.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmObject;

import java.io.Serializable;

public class DictionaryText extends RealmObject implements Serializable {
    private  String name;
    private  String description;
    private  String link;
    private  String youtubeId;

    public DictionaryText() {
    }

    public DictionaryText(String name, String description, String link, String youtubeId) {
        this.name = name;
        this.description = description;
        this.link = link;
        this.youtubeId = youtubeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
    public String getLink() {
        return link;
    }

    public String getYoutubeId() {
        return youtubeId;
    }
}
