/*
 * Hosts one VotingFragment in voting_container and decides what the back press does. While the
 * fragment reports more than one child fragment, back is handed to it. Otherwise the activity
 * finishes.
 */
package ru.sollenix.vocaberry.view.voting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class NewVotingActivity extends AppCompatActivity {

    private VotingFragment votingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voting);
        initVotingFragment();
    }

    private void initVotingFragment() {
        votingFragment = new VotingFragment();
        // The back-stack entry never gets popped by the back button, because onBackPressed below
        // replaces the default handling.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.voting_container, votingFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // A null fragment counts as zero children, so back then simply finishes.
        int countFragments = votingFragment != null ? votingFragment.getChildFragmentCount() : 0;
        if (countFragments > 1 && votingFragment != null) {
            if (votingFragment != null) {
                votingFragment.onBackPressed();
            }
            return;
        }
        finish();
    }
}
