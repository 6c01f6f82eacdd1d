/*
 * Holds a map from song guid keys to a Tonality paired with an Integer offset; the map is set and
 * read as a whole.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import androidx.core.util.Pair;

import java.util.HashMap;

import ru.sollenix.vocaberry.domain.music.Tonality;

public class ChangedTonalityListModel {
    private HashMap<String, Pair<Tonality, Integer>> changedTonalityList;

    public void setChangedTonalityList(HashMap<String, Pair<Tonality, Integer>> changedTonalityList) {
        this.changedTonalityList = changedTonalityList;
    }
    public HashMap<String, Pair<Tonality, Integer>> getChangedTonalityList() {
        return changedTonalityList;

    }

    public Pair<Tonality, Integer> getTonalityWithOffsetByGuid(String song_guid) {
        // Returns null for a null or empty map or an absent guid; a key that maps to null also
        // yields null.
        if (changedTonalityList!= null &&
                !changedTonalityList.isEmpty()
                && changedTonalityList.containsKey(song_guid)) {
            return changedTonalityList.get(song_guid);
        } else {
            return null;
        }
    }
}
