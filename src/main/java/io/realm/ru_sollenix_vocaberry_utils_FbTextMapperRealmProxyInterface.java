// Interface that Realm's annotation processor generates for FbTextMapper (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

import ru.sollenix.vocaberry.domain.firebase.FbText;

public interface ru_sollenix_vocaberry_utils_FbTextMapperRealmProxyInterface {
    public String realmGet$key();
    public FbText realmGet$value();
    public void realmSet$key(String key);
    public void realmSet$value(FbText value);
}
