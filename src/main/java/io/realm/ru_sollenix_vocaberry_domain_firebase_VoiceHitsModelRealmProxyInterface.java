// Interface that Realm's annotation processor generates for VoiceHitsModel (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;

/**
 * Each of the thirteen fields of VoiceHitsModel has one realmGet$ and one realmSet$ method here,
 * so a new persisted field needs both. isLocked and result are primitives, so a model whose values
 * were never set reads false and 0 rather than null.
 */
public interface ru_sollenix_vocaberry_domain_firebase_VoiceHitsModelRealmProxyInterface {
    public String realmGet$description();
    public String realmGet$guid();
    public boolean realmGet$isLocked();
    public String realmGet$language();
    public String realmGet$midiLocalLink();
    public String realmGet$midiWebUrl();
    public String realmGet$performer();
    public String realmGet$pro();
    public int realmGet$result();
    public String realmGet$tonality();
    public String realmGet$type();
    /**
     * Returns a linked object rather than a plain value, so it is null until a statistic has been
     * set.
     */
    public VbUserExerciseStatistic realmGet$vbUserExerciseStatistic();
    public String realmGet$youtubeLink();
    public void realmSet$description(String description);
    public void realmSet$guid(String guid);
    public void realmSet$isLocked(boolean isLocked);
    public void realmSet$language(String language);
    public void realmSet$midiLocalLink(String midiLocalLink);
    public void realmSet$midiWebUrl(String midiWebUrl);
    public void realmSet$performer(String performer);
    public void realmSet$pro(String pro);
    public void realmSet$result(int result);
    public void realmSet$tonality(String tonality);
    public void realmSet$type(String type);
    public void realmSet$vbUserExerciseStatistic(VbUserExerciseStatistic vbUserExerciseStatistic);
    public void realmSet$youtubeLink(String youtubeLink);
}
