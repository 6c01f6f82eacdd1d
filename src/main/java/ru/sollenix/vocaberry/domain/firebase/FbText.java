/*
 * Stores the text for one piece of content, made up of a name, a description, a MIDI text and a
 * YouTube video id. It is a Realm object so it persists locally, and Firebase maps records onto it
 * while dropping fields the class does not have. The three-argument constructor delegates to the
 * full one, so the video id starts null.
 */
package ru.sollenix.vocaberry.domain.firebase;

import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmObject;

import java.io.Serializable;

@IgnoreExtraProperties
public class FbText extends RealmObject implements Serializable {

    private String name;
    private String description;
    private String midiText;
    /**
     * Deprecated duration that no constructor sets, so it stays 0 unless the setter or
     * deserialization fills it.
     */
    @Deprecated
    private long youtubeVideoDuration;
    private String youtubeId; // Id youtube видео.

    /**
     * No-argument constructor needed by Realm and Firebase deserialization.
     */
    public FbText() {
    }

    public FbText(final String name, final String description, final String midiText) {
        this(name, description, midiText, null);
    }

    public FbText(final String name, final String description, final String midiText, String youtubeId) {
        this.name = name;
        this.description = description;
        this.midiText = midiText;
        this.youtubeId = youtubeId;
    }


    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getMidiText() {
        return midiText;
    }

    public void setMidiText(final String midiText) {
        this.midiText = midiText;
    }

    @Deprecated
    public long getYoutubeVideoDuration() {
        return youtubeVideoDuration;
    }

    @Deprecated
    public void setYoutubeVideoDuration(final long youtubeVideoDuration) {
        this.youtubeVideoDuration = youtubeVideoDuration;
    }

    /**
     * Leaves out the deprecated duration.
     */
    @Override
    public String toString() {
        return "FbText{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", midiText='" + midiText + '\'' +
                ", youtubeId='" + youtubeId + '\'' +
                '}';
    }
}
