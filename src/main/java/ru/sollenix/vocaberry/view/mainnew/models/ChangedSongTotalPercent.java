/*
 * Wraps one string-to-string HashMap that is read and replaced as a whole; getHashMap returns null
 * until setHashMap is called.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import java.util.HashMap;

public class ChangedSongTotalPercent {
    private HashMap<String, String> songTonalityPercent;

    public HashMap<String, String> getHashMap() {
        return songTonalityPercent;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.songTonalityPercent = hashMap;
    }

}
