// Interface that Realm's annotation processor generates for StringMapper (the model class implements it;
// a managed proxy would override these accessors). Not in the first commit, written from the class.
package io.realm;

public interface ru_sollenix_vocaberry_utils_StringMapperRealmProxyInterface {
    public String realmGet$key();
    public String realmGet$value();
    public void realmSet$key(String key);
    public void realmSet$value(String value);
}
