/*
 * Holds the song being added and its chosen language as LiveData for the adding screen, and sends
 * a finished song document to the voting repository. The constructor seeds an empty song, so
 * observers of liveSong get a value before setCurrentSong is ever called.
 */
package ru.sollenix.vocaberry.view.voting.fragments.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import ru.sollenix.vocaberry.view.voting.interfaces.IAdd;
import ru.sollenix.vocaberry.view.voting.models.Language;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.repository.VotingForSongRepository;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class AddingSongViewModel extends ViewModel {
    private MutableLiveData<Language> liveLanguage = new MutableLiveData<>();
    private MutableLiveData<SongForVotes> liveSong  = new MutableLiveData<>();

    public AddingSongViewModel() {
        liveSong.setValue(new SongForVotes());
    }

    public void setLanguage(Language language) {
        liveLanguage.setValue(language);
    }

    public LiveData<Language> liveLanguage() {
        return liveLanguage;
    }

    public LiveData<SongForVotes> liveSong() {
        return liveSong;
    }

    public void setCurrentSong(SongForVotes songForVotes) {
        liveSong.setValue(songForVotes);
    }


    /**
     * Adds the signed-in user's uuid to the document under "uid" before passing it on. With no
     * user, or with a null or empty uuid, the call returns silently and iAdd is never invoked.
     */
    public void addSong(HashMap<String, Object> songDoc, final IAdd iAdd){
        User user = UserRepository.getInstance().getUser();
        if (user != null) {
            if (user.getUuid() == null || user.getUuid().isEmpty()) return;
            songDoc.put("uid", user.getUuid());
            VotingForSongRepository.getInstance().addSong(songDoc, iAdd);
        }
    }
}
