/*
 * Lets a user write a comment on a song and attach a number of votes chosen on a seek bar, then
 * send both through the activity-scoped SongCommentsViewModel. The current user from
 * UserRepository drives three things: the avatar or initials, the available-votes label, and the
 * seek bar maximum, which caps how many votes can be spent. Navigation goes to parentFragment when
 * newInstance received one, otherwise to the hosting VotingActivity. This covers buying votes, the
 * profile, sign-in and back. Submitting hides the vote button behind a progress bar until the add
 * callback either leaves the screen on success or restores the button on failure.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.IndicatorSeekBar;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.OnSeekChangeListener;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.SeekParams;
import ru.sollenix.vocaberry.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.vocaberry.view.voting.interfaces.IAdd;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class AddingCommentFragment extends Fragment
{

    private IndicatorSeekBar votesIndicator;
    private FrameLayout profileBtnLayout;
    private CircleImageView userPreview;
    private TextView userNameShort;
    private ImageButton btnProfile;
    private TextInputEditText editComment;
    private MaterialButton btnVote;
    private ImageButton btnBack;
    private TextView amountVotes;
    private TextView txtBuy;
    private ProgressBar progressBar;
    /**
     * Set only by newInstance(VotingFragment). When the fragment comes from newInstance() or is
     * recreated by the system, this is null and the click handlers cast the hosting activity to
     * VotingActivity instead.
     */
    private VotingFragment parentFragment;
    private View root;
    private String songUuid;

    private SongCommentsViewModel songCommentsViewModel;


    public static AddingCommentFragment newInstance()
    {
        return new AddingCommentFragment();
    }

    public static AddingCommentFragment newInstance(VotingFragment fragmentRoot)
    {
        AddingCommentFragment fragment = new AddingCommentFragment();
        fragment.parentFragment = fragmentRoot;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Scoped to the activity rather than this fragment, so every fragment of the same activity
        // gets the same SongCommentsViewModel instance and its state.
        songCommentsViewModel = ViewModelProviders.of(getActivity()).get(SongCommentsViewModel.class);
        root = inflater.inflate(R.layout.adding_comment_fragment, container, false);
        initGUI(root);

        return root;
    }

    private void initGUI(View root)
    {
        txtBuy = root.findViewById(R.id.txt_buy);
        txtBuy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getActivity() != null && parentFragment == null)
                    ((VotingActivity) getActivity()).openBuyingVotesFragment();
                else
                    parentFragment.openBuyingVotesFragment();
            }
        });
        progressBar = root.findViewById(R.id.progress);
        amountVotes = root.findViewById(R.id.amount_count);
        editComment = root.findViewById(R.id.edit_comment);
        btnBack = root.findViewById(R.id.btn_back);
        btnVote = root.findViewById(R.id.btn_vote);
        btnVote.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hiding the button blocks a second submit while the request runs. onFail brings
                // it back, while addSuccess leaves the screen instead.
                btnVote.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // The comment text is sent exactly as typed and may be empty. Only the vote count
                // decides whether the button is enabled.
                String commentText = String.valueOf(editComment.getText());
                // Progress cannot exceed the seek bar max, which the user observer sets to the
                // user's votes. For example, a user holding 3 votes can send at most 3.
                int votesCount = votesIndicator.getProgress();
                songCommentsViewModel.addCommentToSong(commentText, votesCount, new IAdd()
                {
                    @Override
                    public void addSuccess()
                    {
                        // Success closes the screen by the same route as the back button: parent
                        // fragment first, then the activity.
                        if (parentFragment != null)
                            parentFragment.onBackPressed();
                        else if (getActivity() != null)
                            getActivity().onBackPressed();
                    }

                    @Override
                    public void onFail(String message)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                        btnVote.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        btnBack.setOnClickListener(v -> {
            if (parentFragment != null)
                parentFragment.onBackPressed();
            else if (getActivity() != null)
                getActivity().onBackPressed();
        });
        profileBtnLayout = root.findViewById(R.id.profile_btn_layout);
        profileBtnLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Signed-in state is read from the repository at click time. A null user is sent
                // to sign-in, and any other user to the profile screen.
                User user = UserRepository.getInstance().getUser();
                if (getActivity() != null && parentFragment == null)
                {
                    if (user == null)
                        ((VotingActivity) getActivity()).signIn();
                    else
                        ((VotingActivity) getActivity()).openProfileFragment();
                }
                else
                {
                    if (user == null)
                        parentFragment.signIn();
                    else
                        parentFragment.openProfileFragment();
                }
            }
        });

        userPreview = root.findViewById(R.id.user_preview);
        userNameShort = root.findViewById(R.id.user_name_short);
        btnProfile = root.findViewById(R.id.btn_profile);
        // The profile icon itself takes no clicks; profileBtnLayout handles them, so both the
        // sign-in and profile routes go through one listener.
        btnProfile.setClickable(false);

        votesIndicator = root.findViewById(R.id.votes_indicator);
        initSeekBar();

        // This observer is tied to the fragment view's lifecycle. It runs for the current user and
        // again on every change, including sign-in and sign-out.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), new Observer<User>()
        {
            @Override
            public void onChanged(User user)
            {
                if (user != null)
                {
                    String img = user.getAvatar();
                    // The vote count is used both to pick the plural form and as the format
                    // argument, so 5 votes produces the localized phrase for five votes.
                    String votes = getResources()
                            .getQuantityString(R.plurals.plurals_votes, user.getVotes(), user.getVotes());
                    amountVotes.setText(getResources().getString(R.string.available_votes) + " "
                        + votes);
                    if (img != null && !img.isEmpty())
                    {
                        Glide.with(getActivity()).load(img).into(userPreview);
                    }
                    else
                    {
                        // Initials of the user's name shown instead of an avatar
                        String[] names = user.getName().split(" ");
                        // Builds initials from the first letter of each space-separated word. For
                        // example, "Ab  Cd" splits into "Ab", "" and "Cd"; the empty piece is
                        // skipped, giving "AC".
                        String shortcut = "";
                        for(String name : names){
                            if(!name.equals(""))
                                shortcut = shortcut + name.substring(0,1);
                        }

                        userNameShort.setText(shortcut);
                    }
                    btnProfile.setVisibility(View.GONE);
                    userPreview.setVisibility(View.VISIBLE);
                    // The seek bar cannot go beyond the votes the user owns. With 0 votes the max
                    // is 0, so progress stays 0 and btnVote stays disabled.
                    votesIndicator.setMax(user.getVotes());
                    // The initials view is visible exactly when there is no avatar URL, matching
                    // the branch above that fills it.
                    userNameShort.setVisibility((img == null || img.isEmpty())? View.VISIBLE : View.GONE);
                }
                else
                {
                    // When signed out, the profile button returns and the avatar and initials are
                    // hidden. The votes label and seek bar max keep whatever values the last user
                    // set.
                    btnProfile.setVisibility(View.VISIBLE);
                    userPreview.setVisibility(View.GONE);
                    userNameShort.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setEnableBtn()
    {
        // At least one vote is required: with progress 0 the button is disabled, so a comment
        // cannot be sent without votes.
        boolean enable = votesIndicator.getProgress() > 0;
        btnVote.setEnabled(enable);
    }

    private void initSeekBar()
    {
        // The bubble above the thumb uses a custom layout, and its txt_progress view is what
        // onSeeking writes the plural vote text into.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.indicator_top_content, null, false);
        votesIndicator.getIndicator().setContentView(v);

        votesIndicator.setOnSeekChangeListener(new OnSeekChangeListener()
        {
            @Override
            public void onSeeking(SeekParams seekParams)
            {
                ((TextView) votesIndicator.getIndicator().getContentView().findViewById(R.id.txt_progress))
                        .setText(getResources().getQuantityString(R.plurals.plurals_votes, seekParams.progress, seekParams.progress));
                // Rechecked on every move so the button follows the current vote count as it is
                // dragged.
                setEnableBtn();
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar)
            {

            }
        });
        // Sets the button state for the starting progress, before the user has touched the seek
        // bar.
        setEnableBtn();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }
}
