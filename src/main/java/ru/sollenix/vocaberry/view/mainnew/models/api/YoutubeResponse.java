/*
 * Holds a Gson-mapped video details response and converts the first item's ISO-8601 duration into
 * milliseconds; the nested classes only carry the duration string out of the JSON.
 */
package ru.sollenix.vocaberry.view.mainnew.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.Duration;
import org.threeten.bp.format.DateTimeParseException;

public class YoutubeResponse {

    @SerializedName("items")
    private List<Items> items;

    public long parseDuration() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        String s = items.get(0).getContentDetails().getDuration();

        // For example PT3M15S parses to 195000; a string the parser rejects yields 0, as does a
        // null or empty item list.
        try {
            return Duration.parse(s).toMillis();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    private static class ContentDetails {
        @SerializedName("duration")
        private String duration;

        String getDuration() {
            return duration;
        }
    }

    private static class Items {
        @SerializedName("contentDetails")
        private ContentDetails contentDetails;

        ContentDetails getContentDetails() {
            return contentDetails;
        }
    }
}
