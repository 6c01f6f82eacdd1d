package ru.sollenix.vocaberry.view.voting.interfaces;

import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

/**
 * Receives a song read from the server.
 */
public interface IAboutCallback {
    void onSuccessGetAboutSong(SongForVotes song);
}
