/*
 * Plain bean for one song in the voting list: a remote id, title, cover image, artist, who added
 * it and when, a comment, and two separate counters. Only countVote takes part in ordering, so a
 * sorted list depends on setCountVote having been called before sorting.
 */
package ru.sollenix.vocaberry.view.voting.models;

/**
 * A song that collects votes. countVote is the number of votes gathered so far; the natural order
 * puts the songs with the most votes first.
 */
public class SongForVotes implements Comparable<SongForVotes> {
    private String songRemoteId;
    private String name;
    private String image;
    private String artist;
    private String addBy;
    private String added;
    private String comment;
    /**
     * Kept apart from countVote: getVotes returns this field, while getUserCount and compareTo
     * read countVote.
     */
    private int votes;
    private int countVote;

    public SongForVotes() {
    }

    public String getSongRemoteId() {
        return songRemoteId;
    }

    public void setSongRemoteId(String songRemoteId) {
        this.songRemoteId = songRemoteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAddBy(String addBy) {
        this.addBy = addBy;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setCountVote(int countVote) {
        this.countVote = countVote;
    }

    /**
     * Votes gathered by the song.
     */
    public int getUserCount() {
        return countVote;
    }

    @Override
    public int compareTo(SongForVotes other) {
        // The arguments are swapped to sort in descending order. For a song with 7 and one with 3,
        // the first call is compare(3, 7), which gives -1, so 7 sorts first. Integer.compare
        // avoids the overflow that a subtraction could hit at extreme counts.
        return Integer.compare(other.countVote, countVote);
    }
}
