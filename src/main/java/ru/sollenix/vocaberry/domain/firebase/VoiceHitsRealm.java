/*
 * Stores a named collection of VoiceHitsModel entries as a Realm object, keyed by voiceHitsName. A
 * caller can pick one entry by guid and receive its MIDI file through a GenerateListener.
 */
package ru.sollenix.vocaberry.domain.firebase;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxyInterface;

import java.io.Serializable;

public class VoiceHitsRealm extends RealmObject implements Serializable,
        ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxyInterface {

    @PrimaryKey
    private String voiceHitsName;

    private RealmList<VoiceHitsModel> voicesShow;

    public VoiceHitsRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores the given list as is; voiceHitsName stays null.
     */
    @JsonIgnore
    public VoiceHitsRealm(RealmList<VoiceHitsModel> voicesShow) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setVoicesShow(voicesShow);
    }

    public String getVoiceHitsName() {
        return realmGet$voiceHitsName();
    }

    public void setVoiceHitsName(String voiceHitsName) {
        realmSet$voiceHitsName(voiceHitsName);
    }

    public RealmList<VoiceHitsModel> getVoicesShow() {
        return realmGet$voicesShow();
    }

    public void setVoicesShow(RealmList<VoiceHitsModel> voicesShow) {
        realmSet$voicesShow(voicesShow);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it loads the matching entry's MIDI file
     * through getMidi(fetcher), calls resetIfToneDiffNotNull on it and passes it to the listener.
     * When the file has to be downloaded, this happens later on a background thread.
     */
    public void midiFile(GenerateListener listener, String guid) {

        if (getVoicesShow() == null || getVoicesShow().isEmpty()) return;

        voice(guid).getMidi(file -> {

            file.resetIfToneDiffNotNull();

            listener.generated(file);
        });
    }

    /**
     * With no matching guid, get() throws NoSuchElementException, so midiFile needs a guid that is
     * present in the list.
     */
    public VoiceHitsModel voice(String guid) {

        return Stream.ofNullable(getVoicesShow())
                .filter(x -> x.getGuId().equals(guid))
                .findFirst()
                .get();
    }

    /**
     * Raw accessors for the Realm proxy interface, which a proxy subclass can override.
     */
    @Override
    public String realmGet$voiceHitsName() {
        return voiceHitsName;
    }

    @Override
    public RealmList<VoiceHitsModel> realmGet$voicesShow() {
        return voicesShow;
    }

    @Override
    public void realmSet$voiceHitsName(String voiceHitsName) {
        this.voiceHitsName = voiceHitsName;
    }

    @Override
    public void realmSet$voicesShow(RealmList<VoiceHitsModel> voicesShow) {
        this.voicesShow = voicesShow;
    }
}
