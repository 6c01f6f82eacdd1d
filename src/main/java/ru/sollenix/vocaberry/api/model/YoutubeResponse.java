/*
 * Gson-mapped search response whose getters read only the first item, so an empty items list
 * throws IndexOutOfBoundsException.
 */
package ru.sollenix.vocaberry.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YoutubeResponse implements Serializable {

    @SerializedName("items")
    private List<Item> items;

    public String getImageUrl() {
        return items.get(0).getImageUrl();
    }

    public String getVideoId() { return items.get(0).getVideoId(); }
}
