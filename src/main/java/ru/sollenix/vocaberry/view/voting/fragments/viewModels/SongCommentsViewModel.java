/*
 * Backs a song's comment screen. setSong stores the song, getComments asks the shared voting
 * repository to load comments for an id, and the results arrive through that repository's
 * LiveData, which is exposed here. Loading and observing therefore both go through the same
 * singleton.
 */
package ru.sollenix.vocaberry.view.voting.fragments.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.sollenix.vocaberry.view.voting.interfaces.IAdd;
import ru.sollenix.vocaberry.view.voting.models.Comments;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.repository.VotingForSongRepository;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class SongCommentsViewModel extends ViewModel {
    private SongForVotes song;
    /**
     * Taken once at construction and never reassigned, so this view model exposes the repository's
     * own comments stream.
     */
    private LiveData<List<Comments>> liveComments = VotingForSongRepository.getInstance().liveComments();

    public SongCommentsViewModel() {
    }

    public void getComments(String idSong){
        VotingForSongRepository.getInstance().getCommentsForSong(idSong);
    }

    public SongForVotes getSong() {
        return song;
    }

    public void setSong(SongForVotes song) {
        this.song = song;
    }

    public LiveData<List<Comments>> liveComments() {
        return liveComments;
    }

    /**
     * Does nothing unless setSong was called and a user is signed in. The user's uuid is passed on
     * without an emptiness check.
     */
    public void addCommentToSong(String text, int vote, final IAdd addSongForVotes){
        User user = UserRepository.getInstance().getUser();
        if (song !=null&&user!=null){
            VotingForSongRepository.getInstance().
                    addSong(song.getSongRemoteId(),user.getUuid(),text,vote, addSongForVotes);
        }
    }
}
