package ru.sollenix.vocaberry.view.voting.interfaces;

import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

/**
 * Receives the song chosen from a list.
 */
public interface ISongCallback {
    void onSongClick(SongForVotes songForVotes);

    /**
     * Opens a collected song; by default the same as choosing it.
     */
    default void openAboutSong(SongForVotes songForVotes) {
        onSongClick(songForVotes);
    }
}
