/*
 * Shows the signed-in user's profile and sends the screen's actions either to a hosting
 * VotingFragment or, when none was given, to the VotingActivity that holds it. newInstance stores
 * the parent reference, and that one field picks the route for every handler. onCreateView
 * inflates the layout, and initGUI looks up the views, subscribes to the shared UserRepository
 * live user for the lifetime of the view, and attaches the click handlers. Sign-out passes the
 * host a callback that first tells the host about the exit and then clears the repository's user.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class ProfileFragment extends Fragment {
    private View root;


    private de.hdodenhof.circleimageview.CircleImageView userPreview;
    private TextView userNameFull;
    private TextView userNameShort;
    private TextView amountOfVoice, edit;
    private ImageButton btnBack;

    private LinearLayout exitProfile, payVotes;

    /**
     * When this is null, the edit, pay and exit handlers cast getActivity() to VotingActivity, so
     * the host activity must be of that type.
     */
    private VotingFragment parentFragment;


    /**
     * Passing null here makes every handler fall back to the activity.
     */
    public static ProfileFragment newInstance(VotingFragment parent) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.parentFragment = parent;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.profile_fragment, container, false);
        // None of the fields carry binding annotations; each view is assigned by findViewById in
        // initGUI.
        ButterKnife.bind(this, root);
        initGUI(root);
        return root;
    }

    private void initGUI(View view) {
        amountOfVoice = view.findViewById(R.id.amount_of_voice);
        btnBack = view.findViewById(R.id.btn_back);
        payVotes = view.findViewById(R.id.pay_votes);
        exitProfile = view.findViewById(R.id.exit_profile);
        edit = view.findViewById(R.id.edit);
        userNameFull = view.findViewById(R.id.user_name);
        userNameShort = view.findViewById(R.id.user_name_short);
        userPreview = view.findViewById(R.id.user_profile);


        // The observer is tied to getViewLifecycleOwner, so it is dropped when the view is
        // destroyed and added again on the next onCreateView. A null user leaves the previous
        // values on screen.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user != null) {
                    amountOfVoice.setText(String.valueOf(user.getVotes()));
                    userNameFull.setText(user.getName());
                    String preview = user.getAvatar();
                    String name = user.getName();

                    // The initials are hidden before the branch, so an update with an avatar does
                    // not keep the initials from an earlier update without one.
                    userNameShort.setVisibility(View.INVISIBLE);

                    // A null or empty avatar shows the placeholder drawable with the initials from
                    // VotingHelper.getShortName on top; any other string is loaded by Glide.
                    if (preview == null || preview.isEmpty()) {
                        userPreview.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_preview_empty));
                        userNameShort.setText(VotingHelper.getShortName(name));
                        userNameShort.setVisibility(View.VISIBLE);
                    } else {
                        Glide.with(getActivity()).load(preview).into(userPreview);
                    }
                }
            }
        });


        // The parent fragment's onBackPressed comes first; with no parent the tap goes to the
        // activity, and with neither the tap does nothing.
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


        edit.setOnClickListener(v -> {
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openProfileEditingFragment();
            } else {
                parentFragment.openProfileEditingFragment();
            }

        });

        payVotes.setOnClickListener(v -> {
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openBuyingVotesFragment();
            } else {
                parentFragment.openBuyingVotesFragment();
            }
        });


        // The host's onExitProfile runs inside the signOut callback before UserRepository.exitUser
        // is called.
        exitProfile.setOnClickListener(v -> {
            if (getActivity() != null && parentFragment == null) {

                ((VotingActivity) getActivity()).signOut(() -> {
                    ((VotingActivity) getActivity()).onExitProfile();
                    UserRepository.getInstance().exitUser();
                });

            } else {
                parentFragment.signOut(() -> {
                    parentFragment.onExitProfile();
                    UserRepository.getInstance().exitUser();
                });
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
