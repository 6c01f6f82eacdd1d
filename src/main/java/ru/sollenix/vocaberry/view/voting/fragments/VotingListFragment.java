/*
 * Shows the list of songs to vote on, with a header that can swap to a search field, a profile
 * button, and cards that lead to sign-in or to buying votes. onCreateView inflates the layout,
 * takes the activity-scoped view model and calls initGUI, which wires the listeners and then
 * starts two LiveData observers. One observer rebuilds the song adapter from each list; the other
 * switches the header and cards between signed-in and signed-out states. Navigation goes to the
 * hosting VotingActivity when no parent fragment was given, and to that parent fragment otherwise.
 * The first fully visible row is saved in onPause and scrolled back to whenever the list is shown.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.Collections;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.adpters.VoteForSongsAdapter;
import ru.sollenix.vocaberry.view.voting.interfaces.ISearchCallback;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;
import ru.sollenix.vocaberry.view.voting.viewModels.VotingListViewModel;

public class VotingListFragment extends Fragment {
    private static final String TAG = "VotingList";

    private RecyclerView recyclerView;
    private VotingListViewModel votingListViewModel;
    private VoteForSongsAdapter adapter;
    private CircleImageView userPreview;
    private ConstraintLayout emptySearchAboutLayout;
    private ImageButton btnClose;
    private EditText searchView;
    private ConstraintLayout headerLayout;
    private ProgressBar votingProgress;
    private ConstraintLayout contentLayout;
    private TextView addSong;
    private ImageButton btnSearch;
    private ImageButton btnInfo;
    private ImageButton btnProfile;
    private CardView infoCard;
    private CardView infoCardOfVotes;
    private TextView amountOfVotes;
    private FloatingActionButton btnAddSong;
    private FrameLayout profileBtnLayout;
    private TextView userNameShort;
    private Dialog infoAboutDialog;
    /**
     * Set only by the one-argument newInstance; while it is null, every navigation call casts the
     * host activity to VotingActivity instead.
     */
    private VotingFragment parentFragment;
    /**
     * Index of the first completely visible row, saved in onPause and passed to scrollToPosition
     * in showRecycler; it starts at 0, so the first show begins at the top.
     */
    int currentVisiblePosition = 0;

    public static VotingListFragment newInstance() {
        return new VotingListFragment();
    }

    /**
     * The given fragment is stored on the instance and receives all navigation calls in place of
     * the activity.
     */
    public static VotingListFragment newInstance(VotingFragment fragment) {
        VotingListFragment std = new VotingListFragment();
        std.parentFragment = fragment;
        return std;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voting_list, container, false);
        // Scoping to the activity means the same view model instance, and the list it holds,
        // outlives this fragment's view and is shared with any fragment of that activity that asks
        // the same way.
        votingListViewModel = ViewModelProviders.of(requireActivity()).get(VotingListViewModel.class);
        ButterKnife.bind(this, view);
        initGUI(view);
        return view;
    }

    private void initGUI(View view) {
        // Must run first, because every listener below and both observers use the view fields it
        // fills.
        initView(view);

        addSong.setOnClickListener(v -> {
            addNewSong();
        });

        // Without a purchase the subscription screen is offered instead of adding a song
        btnAddSong.setOnClickListener(v -> {
            // When no subscription opener is registered, adding a song goes ahead even without a
            // purchase; the addSong text link above skips this check entirely.
            if (VotingHelper.getInstance().getIOpenSubscription() != null && !VotingHelper.isHasPurchase) {
                VotingHelper.getInstance().getIOpenSubscription().openSubscription(getContext());
            } else {
                addNewSong();
            }
        });

        // With no stored user a tap starts sign-in; otherwise it opens the profile, routed to the
        // activity or to parentFragment.
        profileBtnLayout.setOnClickListener(v -> {
            User user = UserRepository.getInstance().getUser();
            if (getActivity() != null && parentFragment == null)
                if (user == null)   ((VotingActivity)getActivity()).signIn();
                else                ((VotingActivity)getActivity()).openProfileFragment();
            else
                if (user == null)   parentFragment.signIn();
                else                parentFragment.openProfileFragment();
        });

        // ImageButton is clickable by default, so this keeps the button itself from consuming
        // taps.
        btnProfile.setClickable(false);

        btnInfo.setOnClickListener(v -> {
            showAlertInformationVoting();
        });

        btnClose.setOnClickListener(v -> {
            hideSearchView();
        });

        btnSearch.setOnClickListener(v -> {
            showSearchView();
        });

        // Needed before any list arrives, because showRecycler scrolls through this manager and
        // onPause casts it to LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter stays null until the first list arrives, so typing before
                // then filters nothing.
                if (adapter != null) {
                    // The callback swaps two areas: notFound hides the list area and shows the
                    // empty-search layout, and found reverses that. Clearing the field in
                    // hideSearchView also reaches here with an empty query.
                    adapter.search(s.toString(),new ISearchCallback() {
                        @Override
                        public void notFound() {
                            contentLayout.setVisibility(View.INVISIBLE);
                            emptySearchAboutLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void found() {
                            emptySearchAboutLayout.setVisibility(View.INVISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard call is posted so it runs after the focus change has been applied to the
        // view. Gaining focus forces the keyboard open, and losing focus hides it.
        searchView.setOnFocusChangeListener((v, hasFocus) -> searchView.post(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (hasFocus) {
                inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);
            } else {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        }));

        // This card is visible only while no user is set, as observeUserData arranges, so it goes
        // straight to sign-in without checking the user.
        infoCard.setOnClickListener(v -> {
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity)getActivity()).signIn();
            } else {
                parentFragment.signIn();
            }
        });

        // Shown only while a user is present; it opens the screen for buying votes.
        infoCardOfVotes.setOnClickListener(v -> {
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity)getActivity()).openBuyingVotesFragment();
            } else {
                parentFragment.openBuyingVotesFragment();
            }
        });

        // Both observers use getViewLifecycleOwner, so they are tied to this view and stop when it
        // is destroyed; they must run after the view exists.
        observeViewModel();
        observeUserData();
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.vote_list);
        userPreview = view.findViewById(R.id.user_preview);
        userNameShort = view.findViewById(R.id.user_name_short);
        emptySearchAboutLayout = view.findViewById(R.id.empty_search_about_layout);
        btnClose = view.findViewById(R.id.btn_close);
        // The close button and the search field start hidden, and the header stays visible until
        // showSearchView swaps them.
        btnClose.setVisibility(View.GONE);
        searchView = view.findViewById(R.id.search_view);
        searchView.setVisibility(View.GONE);
        headerLayout = view.findViewById(R.id.header_layout);
        votingProgress = view.findViewById(R.id.voting_progress);
        btnSearch = view.findViewById(R.id.btn_search);
        btnInfo = view.findViewById(R.id.btn_info);
        btnProfile = view.findViewById(R.id.btn_profile);
        addSong = view.findViewById(R.id.add_song);
        amountOfVotes = view.findViewById(R.id.amount_of_voice);
        infoCard = view.findViewById(R.id.info_card);
        infoCardOfVotes = view.findViewById(R.id.info_card_voices);
        contentLayout = view.findViewById(R.id.content_layout);
        btnAddSong = view.findViewById(R.id.btn_add);
        profileBtnLayout = view.findViewById(R.id.profile_btn_layout);
    }

    private void observeUserData() {
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                String urlToAva = user.getAvatar();
                // The vote count is passed twice: once to choose the plural form and once to fill
                // its placeholder, so 3 votes selects the form for 3 and prints 3.
                String votes = getResources().getQuantityString(
                        R.plurals.plurals_votes,
                        user.getVotes(),
                        user.getVotes());
                amountOfVotes.setText(votes);
                if (urlToAva != null && !urlToAva.isEmpty()) {
                    Glide.with(getActivity()).load(urlToAva).into(userPreview);
                } else {
                    // No avatar: show the initials of the user's name instead
                    String userName = "";
                    // Builds initials from the first letter of each word. For example, "Anna
                    // Maria" splits into "Anna", "" and "Maria"; the empty piece from the double
                    // space is skipped, giving "AM".
                    for (String name : Arrays.asList(user.getName().split(" "))) {
                        if (!name.equals(""))   userName += name.substring(0,1);
                    }
                    userNameShort.setText(userName);
                }
                // Signed in: the generic profile icon gives way to the avatar view. The initials
                // show only when there is no avatar URL, so an empty or null URL makes them
                // visible.
                btnProfile.setVisibility(View.GONE);
                userPreview.setVisibility(View.VISIBLE);
                userNameShort.setVisibility(urlToAva == null || urlToAva.isEmpty() ? View.VISIBLE : View.GONE);

                // INVISIBLE rather than GONE keeps each card's space in the layout while the two
                // cards trade places.
                infoCard.setVisibility(View.INVISIBLE);
                infoCardOfVotes.setVisibility(View.VISIBLE);
            } else {
                // Signed out: the reverse state, with the sign-in card and the plain profile
                // button.
                infoCard.setVisibility(View.VISIBLE);
                infoCardOfVotes.setVisibility(View.INVISIBLE);
                btnProfile.setVisibility(View.VISIBLE);
                userPreview.setVisibility(View.GONE);
                userNameShort.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The spinner stays visible and the list hidden until the first list is delivered; an empty
     * one shows an empty list.
     */
    private void observeViewModel() {
        hideRecycler();
        showProgress();
        // The request is made before observing, and any value getLiveList already holds is
        // delivered as soon as the observer is added below.
        votingListViewModel.getListSong();
        votingListViewModel.getLiveList().observe(getViewLifecycleOwner(), songsForVotesList -> {
            if (songsForVotesList != null) {
                Log.d(TAG, "initGUI: vote for songs not null");
                for (SongForVotes song : songsForVotesList) {
                    // Each song's vote count is copied into its countVote field before sorting.
                    song.setCountVote(song.getVotes());
                }
                // The list is sorted in place by SongForVotes' own ordering, so the list object
                // held by the LiveData is reordered too.
                Collections.sort(songsForVotesList);
                // A new adapter is built on every emission. The search watcher always
                // uses whichever adapter was set last.
                adapter = new VoteForSongsAdapter(songsForVotesList,
                        song -> {
                            // Tapping a song opens its comments through the activity or the parent
                            // fragment.
                            if (getActivity() != null && parentFragment == null)
                                ((VotingActivity)getActivity()).openSongComments(song);
                            else
                                parentFragment.openSongComments(song);
                        });
                // The adapter is set before showRecycler, so the saved position is scrolled to
                // over the new items.
                recyclerView.setAdapter(adapter);
                hideProgress();
                showRecycler();
            } else {
                Log.d(TAG, "initGUI: vote for songs null");
                // A null list asks the view model again and keeps the spinner up.
                votingListViewModel.getListSong();
                hideRecycler();
                showProgress();
            }
        });
    }

    private void addNewSong() {
        User user = UserRepository.getInstance().getUser();
        // With no stored user the tap leads to sign-in first; otherwise it opens the add-song
        // screen.
        if (getActivity() != null && parentFragment == null)
            if (user == null)   ((VotingActivity)getActivity()).signIn();
            else                ((VotingActivity)getActivity()).openAddingSongFragment();
        else
            if (user == null)   parentFragment.signIn();
            else                parentFragment.openAddingSongFragment();
    }

    private void hideSearchView() {
        // Clearing the text first fires the watcher with an empty query while the field is still
        // visible.
        searchView.getText().clear();
        btnClose.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    private void showSearchView() {
        headerLayout.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        // Taking focus triggers the focus listener, which posts the request that shows the
        // keyboard.
        searchView.requestFocus();
    }

    private void hideRecycler() {
        recyclerView.setVisibility(View.GONE);
    }

    private void hideProgress() {
        votingProgress.setVisibility(View.GONE);
    }

    private void showRecycler() {
        // Scrolls before the list becomes visible, so the restored row is in place when it
        // appears.
        recyclerView.getLayoutManager().scrollToPosition(currentVisiblePosition);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        votingProgress.setVisibility(View.VISIBLE);
    }

    private void showAlertInformationVoting() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        // No parent is passed because the dialog supplies its own container once setView is
        // called.
        final View infoAboutView = LayoutInflater.from(getContext()).inflate(R.layout.alert_info_about_vote,null,false);
        MaterialButton btnUnderstandably = infoAboutView.findViewById(R.id.btn_understandably);

        // The lambda reads infoAboutDialog when tapped, after the assignment below has run, so it
        // dismisses the dialog built by this call.
        btnUnderstandably.setOnClickListener(v -> {
            if (infoAboutDialog != null) {
                infoAboutDialog.dismiss();
            }
        });

        dialogBuilder.setView(infoAboutView);
        infoAboutDialog = dialogBuilder.create();
        infoAboutDialog.show();
        // The window exists once the dialog is created. Making its background transparent lets the
        // custom layout's own background show instead of the default dialog frame.
        infoAboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onPause() {
        // The position is saved before super.onPause and read back in showRecycler the next time a
        // list is delivered.
        currentVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        super.onPause();
    }
}
