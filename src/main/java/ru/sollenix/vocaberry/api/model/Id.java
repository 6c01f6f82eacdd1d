package ru.sollenix.vocaberry.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "id" object of a YouTube search result.
 */
public class Id implements Serializable {

    @SerializedName("videoId")
    private String videoId;

    public String getVideoid() {
        return videoId;
    }
}
