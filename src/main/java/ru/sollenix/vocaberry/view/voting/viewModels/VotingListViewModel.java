/*
 * Gives screens the song voting list by asking VotingForSongRepository to load songs from
 * Firestore and returning that repository's LiveData.
 */
package ru.sollenix.vocaberry.view.voting.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.repository.VotingForSongRepository;

public class VotingListViewModel extends ViewModel {

    public VotingListViewModel() {
        // Loading starts when the ViewModel is created, and getListSong() sends the same request
        // again to refresh.
        VotingForSongRepository.getInstance().getSongsFromFireStore();
    }

    public void getListSong() {
        VotingForSongRepository.getInstance().getSongsFromFireStore();
    }

    public LiveData<List<SongForVotes>> getLiveList() {
        return VotingForSongRepository.getInstance().getLiveVoteForSongs();
    }
}
