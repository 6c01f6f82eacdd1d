// Interface that Realm's annotation processor generates for VoiceHitsRealm (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;

public interface ru_sollenix_vocaberry_domain_firebase_VoiceHitsRealmRealmProxyInterface {
    public String realmGet$voiceHitsName();
    public RealmList<VoiceHitsModel> realmGet$voicesShow();
    public void realmSet$voiceHitsName(String voiceHitsName);
    public void realmSet$voicesShow(RealmList<VoiceHitsModel> voicesShow);
}
