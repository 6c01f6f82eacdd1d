/*
 * Non-persisted view object with the same four text fields as DictionaryText, built from
 * EducationDictionary entries for one chosen locale.
 */
package ru.sollenix.vocaberry.domain.firebase;

import com.annimon.stream.Stream;

import java.util.List;

public class DictionaryViewModel {
    private String name;
    private String description;
    private String link;
    private String youtubeId;

    public DictionaryViewModel() {
    }

    public DictionaryViewModel(String name, String description, String link, String youtubeId) {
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

    /**
     * A null list gives an empty result, since Stream.ofNullable yields an empty stream; otherwise
     * the output keeps the input order.
     */
    public static List<DictionaryViewModel> toList(List<EducationDictionary> educationDictionaries, String locale){
        return Stream.ofNullable(educationDictionaries).map(eD -> fromDictionary(eD, locale) ).toList();
    }
    private static DictionaryViewModel fromDictionary (EducationDictionary educationDictionary, String locale){
        // Each of the four getTextByLangCode calls rebuilds the language map. A missing locale
        // falls back to "en", and if "en" is missing too the lookup returns null and the getName
        // call throws NullPointerException.
        return new DictionaryViewModel(educationDictionary.getTextByLangCode(locale).getName(),
                educationDictionary.getTextByLangCode(locale).getDescription(),
                educationDictionary.getTextByLangCode(locale).getLink(),
                educationDictionary.getTextByLangCode(locale).getYoutubeId());
    }
}
