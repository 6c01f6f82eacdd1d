/*
 * Holds a single VotingFragment in voting_container and forwards every navigation call to it.
 * While pages are stacked above the song list, Back pops one of them; otherwise it finishes the
 * activity.
 */
package ru.sollenix.vocaberry.view.voting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.interfaces.IPickerImage;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

/**
 * Voting as a screen of its own. The pages live in a VotingFragment; pages that lost their parent
 * fragment (after re-creation) navigate through this activity, which hands on to that fragment.
 */
public class VotingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voting);
        // After re-creation the fragment manager restores the existing VotingFragment, so adding
        // one here would stack a second copy on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.voting_container, new VotingFragment())
                    .commit();
        }
    }

    private VotingFragment votingFragment() {
        // This can be null until the commit from onCreate has run, so the forwarding methods below
        // must only be called once the fragment is attached.
        return (VotingFragment) getSupportFragmentManager().findFragmentById(R.id.voting_container);
    }

    /**
     * Back closes the open page; on the song list it closes the screen.
     */
    @Override
    public void onBackPressed() {
        VotingFragment fragment = votingFragment();
        // A count above one means at least one page sits above the list. With the list plus the
        // profile the count is 2, so the profile is popped and the screen stays open.
        if (fragment != null && fragment.getChildFragmentCount() > 1) {
            fragment.onBackPressed();
            return;
        }
        finish();
    }

    public void signIn() {
        votingFragment().signIn();
    }

    public void signOut(Runnable onSignedOut) {
        votingFragment().signOut(onSignedOut);
    }

    public void onExitProfile() {
        votingFragment().onExitProfile();
    }

    public void openProfileFragment() {
        votingFragment().openProfileFragment();
    }

    public void openProfileEditingFragment() {
        votingFragment().openProfileEditingFragment();
    }

    public void openBuyingVotesFragment() {
        votingFragment().openBuyingVotesFragment();
    }

    public void openAddingSongFragment() {
        votingFragment().openAddingSongFragment();
    }

    public void openLanguageFragment() {
        votingFragment().openLanguageFragment();
    }

    public void openSongComments(SongForVotes song) {
        votingFragment().openSongComments(song);
    }

    public void openAddComment() {
        votingFragment().openAddComment();
    }

    public void pickImage(IPickerImage pickerImage) {
        votingFragment().pickImage(pickerImage);
    }
}
