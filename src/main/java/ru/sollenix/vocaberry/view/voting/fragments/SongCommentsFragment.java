/*
 * Shows one song's voting progress and comments, with a toolbar that reflects whether a user is
 * signed in. The song is read once from a SongCommentsViewModel scoped to the activity; if it is
 * null, the song details and the comment observer are skipped. Comments are requested by the
 * song's remote id and arrive through the same view model's live list, which fills a new adapter.
 * Progress is the song's user count as a percentage of the required total from NumberOfVotes, and
 * setTitleToolbar shows either how many votes remain or a collected message. The UserRepository
 * live user controls the avatar, the initials and whether the vote button can appear.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.adpters.CommentsSongAdapter;
import ru.sollenix.vocaberry.view.voting.customView.CustomCircleProgress;
import ru.sollenix.vocaberry.view.voting.customView.CustomLinearProgress;
import ru.sollenix.vocaberry.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.vocaberry.view.voting.models.Comments;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.repository.NumberOfVotes;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class SongCommentsFragment extends Fragment {
    private ImageButton btnBack;
    private FrameLayout profileBtnLayout;
    private de.hdodenhof.circleimageview.CircleImageView userPreview;
    private TextView userNameShort;
    private ImageButton btnProfile;
    private ProgressBar progressBar;
    private Button btnVote;
    private TextView artist;
    private TextView songName;
    private ImageView imgPreview;
    private RecyclerView listComments;
    private CustomCircleProgress circleProgress;
    private CustomLinearProgress linearProgress;
    private ImageView icSuccess;
    private TextView title;

    private View root;

    private SongForVotes song;
    /**
     * Last non-null user seen by the observer; setTitleToolbar makes the vote button visible only
     * while this is set.
     */
    private User curUser;
    private SongCommentsViewModel songCommentsViewModel;
    /**
     * Required vote total from NumberOfVotes. getProgress divides by it, and setTitleToolbar uses
     * it as the threshold.
     */
    private int maxProgress;

    /**
     * When null, handlers cast getActivity() to VotingActivity and call it instead.
     */
    private VotingFragment parentFragment;
    /**
     * Votes the song already has, or 0 without a song. It is kept in a field so the user observer
     * can rebuild the title.
     */
    private int userCount;

    public static SongCommentsFragment newInstance(VotingFragment parent) {
        SongCommentsFragment fragment = new SongCommentsFragment();
        fragment.parentFragment = parent;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Using the activity as scope means this instance is shared with the activity's other
        // fragments, and the song is read from that shared instance.
        songCommentsViewModel = ViewModelProviders.of(getActivity()).get(SongCommentsViewModel.class);
        root = inflater.inflate(R.layout.song_comments_fragment, container, false);
        song = songCommentsViewModel.getSong();
        initGUI(root);
        // The always-hidden soft input mode is set on the activity's window, so it stays in effect
        // after this fragment is gone.
        hideKeyboard();
        return root;
    }

    private void initGUI(View view) {

        title = view.findViewById(R.id.title_toolbar);
        btnVote = view.findViewById(R.id.btn_vote);
        // Both branches apply the same test. If a subscription opener is registered and
        // VotingHelper.isHasPurchase is false, the tap opens the subscription screen. Otherwise it
        // opens the add-comment screen on the host.
        btnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && parentFragment == null) {
                    if (VotingHelper.getInstance().getIOpenSubscription() != null && !VotingHelper.isHasPurchase) {
                        VotingHelper.getInstance().getIOpenSubscription().openSubscription(getContext());
                    } else ((VotingActivity) getActivity()).openAddComment();
                } else {
                    if (VotingHelper.getInstance().getIOpenSubscription() != null && !VotingHelper.isHasPurchase) {
                        VotingHelper.getInstance().getIOpenSubscription().openSubscription(getContext());
                    } else parentFragment.openAddComment();
                }
            }
        });
        progressBar = view.findViewById(R.id.voting_progress);
        listComments = view.findViewById(R.id.list_comments);
        listComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        circleProgress = view.findViewById(R.id.circle_progress);
        linearProgress = view.findViewById(R.id.linear_progress);
        imgPreview = view.findViewById(R.id.preview_song);
        artist = view.findViewById(R.id.artist);
        songName = view.findViewById(R.id.song_name);
        icSuccess = view.findViewById(R.id.ic_success);
        btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentFragment != null) {
                    parentFragment.onBackPressed();
                } else if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        profileBtnLayout = view.findViewById(R.id.profile_btn_layout);
        // The user is read at tap time. With no user the tap starts sign-in; with a user it opens
        // the profile. btnProfile is set unclickable below, so taps on the icon are not consumed
        // by the button.
        profileBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = UserRepository.getInstance().getUser();
                if (getActivity() != null && parentFragment == null) {
                    if (user == null)
                        ((VotingActivity) getActivity()).signIn();
                    else
                        ((VotingActivity) getActivity()).openProfileFragment();
                } else {
                    if (user == null) {
                        parentFragment.signIn();
                    } else parentFragment.openProfileFragment();
                }
            }
        });

        userPreview = view.findViewById(R.id.user_preview);
        userNameShort = view.findViewById(R.id.user_name_short);
        btnProfile = view.findViewById(R.id.btn_profile);
        btnProfile.setClickable(false);

        // Set before the song check so that setTitleToolbar, which the user observer also calls,
        // has a threshold even when there is no song.
        maxProgress = NumberOfVotes.getInstance().getCount();

        userCount = 0;
        if (song != null) {
            maxProgress = NumberOfVotes.getInstance().getCount();
            userCount = song.getUserCount();
            // Example: with maxProgress 40 and userCount 10, getProgress gives (10*100)/40 = 25.
            int progress = getProgress(maxProgress, userCount);

            setTitleToolbar(userCount);
            songName.setText(song.getName());
            artist.setText(song.getArtist());
            circleProgress.setProgress(progress);
            linearProgress.setProgress(progress);

            // A count above the total gives more than 100 (50 of 40 gives 125), which still shows
            // the success icon.
            if (progress >= 100) {
                icSuccess.setVisibility(View.VISIBLE);
            } else icSuccess.setVisibility(View.INVISIBLE);

            if (song.getImage() != null && !song.getImage().isEmpty()) {
                Glide.with(getActivity()).load(song.getImage()).into(imgPreview);
            }

            // Until the first list arrives, the spinner shows and the list is hidden. An empty or
            // null list hides both.
            listComments.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            songCommentsViewModel.liveComments().observe(getViewLifecycleOwner(), new Observer<List<Comments>>() {
                @Override
                public void onChanged(List<Comments> comments) {
                    if (comments != null && !comments.isEmpty()) {
                        CommentsSongAdapter commentsSongAdapter = new CommentsSongAdapter(comments);
                        listComments.setAdapter(commentsSongAdapter);
                        progressBar.setVisibility(View.INVISIBLE);
                        listComments.setVisibility(View.VISIBLE);

                    } else {
                        listComments.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }
        // The comment request is sent after the observer is registered, so its result reaches the
        // adapter code above.
        listComments.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        if (song != null) {
            songCommentsViewModel.getComments(song.getSongRemoteId());
        }

        // Both branches call setTitleToolbar, because whether the vote button shows depends on
        // curUser, which each branch has just changed.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user != null) {
                    curUser = user;
                    String avatar = user.getAvatar();
                    if (avatar == null || avatar.isEmpty()) {
                        String name = user.getName();
                        // Splits on single spaces, skips the empty pieces left by repeated spaces
                        // and keeps the first character of each piece. For example, "Ann  Lee"
                        // gives "AL".
                        String[] nameEach = name.split(" ");
                        String nameShort = "";
                        for (String s : nameEach) {
                            if (!s.equals("")) nameShort += s.substring(0, 1);
                        }
                        userNameShort.setText(nameShort);
                    } else {
                        Glide.with(getActivity()).load(avatar).into(userPreview);
                    }
                    btnProfile.setVisibility(View.GONE);
                    userPreview.setVisibility(View.VISIBLE);
                    // The initials show only when there is no avatar, matching the branch above.
                    userNameShort.setVisibility(avatar == null || avatar.isEmpty() ? View.VISIBLE : View.GONE);
                    setTitleToolbar(userCount);

                } else {
                    curUser = null;
                    btnVote.setVisibility(View.INVISIBLE);
                    btnProfile.setVisibility(View.VISIBLE);
                    userPreview.setVisibility(View.GONE);
                    userNameShort.setVisibility(View.GONE);
                    setTitleToolbar(userCount);
                }
            }
        });
    }

    private void hideKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * At or above the total, the vote button is hidden and the collected text is shown. Otherwise
     * diff picks the plural form and supplies the number: total 40 and count 25 gives diff 15.
     * This branch only shows the vote button; the observer's null-user branch is what hides it.
     */
    private void setTitleToolbar(int userCount) {
        if (userCount >= maxProgress) {
            btnVote.setVisibility(View.INVISIBLE);
            title.setText(R.string.the_votes_are_collected);
        } else {
            int diff = maxProgress - userCount;
            String label = getResources().getQuantityString(R.plurals.plurals_yet_votes, diff,
                    diff);
            title.setText(label);
            if (curUser != null) btnVote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the percentage as a truncated int. Multiplying before dividing keeps small counts
     * from dropping to zero: 3 of 40 gives 300/40 = 7.
     */
    private int getProgress(int max, int needed) {
        return (needed * 100) / max;
    }


}
