package ru.sollenix.vocaberry.view.voting.interfaces;

import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

/**
 * Receives the song chosen from a list.
 */
public interface ISongCallback {
    void onSongClick(SongForVotes songForVotes);
}
