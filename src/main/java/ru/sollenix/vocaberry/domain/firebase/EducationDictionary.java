/*
 * Realm-persisted dictionary entry keyed by a GUID string, with per-language texts stored as
 * DictionaryTextMapper pairs that textByLang turns into a fresh HashMap on each call for
 * getTextByLangCode to look up.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EducationDictionary extends RealmObject implements Serializable {
    @PrimaryKey
    private String guidString;

    private  RealmList<DictionaryTextMapper> dictionaryTextByLang ;


    public EducationDictionary() {
        dictionaryTextByLang = new RealmList<>();
    }
    public EducationDictionary(String guidString) {
        dictionaryTextByLang = new RealmList<>();
        this.guidString = guidString;
    }

    public String getGuidString() {
        return guidString;
    }

    public void setGuidString(String guidString) {
        this.guidString = guidString;
    }

    public RealmList<DictionaryTextMapper> getDictionaryTextByLang() {
        return dictionaryTextByLang;
    }

    public DictionaryText getTextByLangCode (String langCode){
        Map<String, DictionaryText> textDict = textByLang();
        if(textDict.containsKey(langCode))
        {
            DictionaryText b =  textDict.get(langCode);
            // A match is copied into a new DictionaryText, but the "en" fallback returns the
            // stored instance, and null when "en" is absent too; texts for "en" and "ru" asked for
            // "de" give the "en" one.
            return new DictionaryText(b.getName(), b.getDescription(), b.getLink(), b.getYoutubeId());
        }
        else
            return textByLang().get("en");
    }
    public Map<String, DictionaryText> textByLang (){
        Map<String, DictionaryText> map = new HashMap<>();
        for ( DictionaryTextMapper dictionaryTextMapper: getDictionaryTextByLang() ) {
            // If two pairs share a key, the later one in the list wins.
            map.put(dictionaryTextMapper.getKey(), dictionaryTextMapper.getValue());
        }
        return map;
    }
}
