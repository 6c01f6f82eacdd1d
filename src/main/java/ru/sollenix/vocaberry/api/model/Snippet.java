/*
 * Gson fills these nested classes from a search result, so the small preview address is read as
 * getThumbnails().getDefault().getUrl(). A level absent from the JSON stays null, so callers must
 * check each level.
 */
package ru.sollenix.vocaberry.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "snippet" object of a YouTube search result; only its thumbnails are read.
 */
public class Snippet implements Serializable {

    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public static class Thumbnails implements Serializable {
        /**
         * default is a Java keyword, so the JSON key is mapped onto defaultThumbnail by name.
         */
        @SerializedName("default")
        private Thumbnail defaultThumbnail;

        public Thumbnail getDefault() {
            return defaultThumbnail;
        }
    }

    public static class Thumbnail implements Serializable {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
