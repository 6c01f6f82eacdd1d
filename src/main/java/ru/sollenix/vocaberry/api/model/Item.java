/*
 * Gson-mapped search result entry whose getters read the video id and the default thumbnail URL
 * through its nested id and snippet objects.
 */
package ru.sollenix.vocaberry.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable {

    @SerializedName("id")
    private Id id;

    @SerializedName("snippet")
    private Snippet snippet;

    public String getImageUrl() {
        return snippet.getThumbnails().getDefault().getUrl();
    }

    public String getVideoId() {
        return id.getVideoid();
    }
}
