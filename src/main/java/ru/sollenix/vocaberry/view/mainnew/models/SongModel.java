package ru.sollenix.vocaberry.view.mainnew.models;

/**
 * One row of the records list: the song title and a line with its date and length.
 */
public class SongModel {
    private final String title;
    private final String date;

    public SongModel(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
