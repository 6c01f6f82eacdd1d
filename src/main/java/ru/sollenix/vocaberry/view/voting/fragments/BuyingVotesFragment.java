/*
 * Shows a screen where the user chooses how many votes to buy on a seek bar and then pays for
 * them. The bar's range comes from BillingRepository's maximum. Each move of the bar asks
 * BillingRepository for the price of the current count. The payment button shows the latest value
 * from livePrice and passes the chosen count to toPay. The header follows UserRepository's live
 * user, showing an avatar, initials or a profile button. Back and profile actions go through the
 * parent VotingFragment when one was given at creation, and otherwise through the hosting
 * VotingActivity.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.IndicatorSeekBar;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.OnSeekChangeListener;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.SeekParams;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.repository.BillingRepository;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class BuyingVotesFragment extends Fragment {

    private IndicatorSeekBar votesIndicator;
    private FrameLayout contentBuy;
    private ImageView imgSale;
    private ImageButton btnBack;
    /**
     * Set only by newInstance(VotingFragment) and not stored in the arguments bundle, so it is
     * null after the no-argument factory or when the system recreates the fragment through the
     * empty constructor.
     */
    private VotingFragment parentFragment;
    private Button btnPayment;
    private FrameLayout profileBtnLayout;
    private CircleImageView userPreview;
    private TextView userNameShort;
    private ImageButton btnProfile;

    public BuyingVotesFragment() {
        // Required empty public constructor
    }


    public static BuyingVotesFragment newInstance() {
        return new BuyingVotesFragment();
    }

    public static BuyingVotesFragment newInstance(VotingFragment parent) {
        BuyingVotesFragment fragment = new BuyingVotesFragment();
        fragment.parentFragment = parent;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.buying_votes_fragment, container, false);
        initGUI(root);
        return root;
    }


    /**
     * Must run from onCreateView because every lookup goes through the freshly inflated root. It
     * also registers the LiveData observers, so each new view adds a fresh set of them.
     */
    private void initGUI(View root){
        contentBuy = root.findViewById(R.id.content_buy);
        imgSale = root.findViewById(R.id.img_sale);
        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> {
            // Prefers the parent fragment's back handling. The activity is used only when there is
            // no parent, and nothing happens if the fragment is detached.
            if (parentFragment != null) parentFragment.onBackPressed();
            else if (getActivity() != null) getActivity().onBackPressed();
        });

        btnPayment = root.findViewById(R.id.btn_payment);
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count sent is the seek bar's current progress, which stays within the range
                // set below: from 1 up to getMaxVotes().
                BillingRepository.getInstance().toPay(votesIndicator.getProgress());
            }
        });

        profileBtnLayout = root.findViewById(R.id.profile_btn_layout);
        profileBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                User user = UserRepository.getInstance().getUser();

                // Without a parent fragment, the hosting activity is cast to VotingActivity.
                // Otherwise the parent handles it. In both routes a missing user leads to sign-in
                // and a present user opens the profile.
                if (getActivity() != null && parentFragment == null) {

                    if (user == null) {
                        ((VotingActivity) getActivity()).signIn();
                    } else {
                        ((VotingActivity) getActivity()).openProfileFragment();
                    }

                } else {
                    if (user == null) {
                        parentFragment.signIn();
                    } else {
                        parentFragment.openProfileFragment();
                    }
                }
            }
        });

        userPreview = root.findViewById(R.id.user_preview);
        userNameShort = root.findViewById(R.id.user_name_short);

        btnProfile = root.findViewById(R.id.btn_profile);
        // The profile button gets no listener of its own. Sign-in and profile actions come only
        // from the listener on profileBtnLayout.
        btnProfile.setClickable(false);

        votesIndicator = root.findViewById(R.id.votes_indicator);
        // With a minimum of 1, the count passed to toPay and getPrice is never zero.
        votesIndicator.setMin(1);
        votesIndicator.setMax(BillingRepository.getInstance().getMaxVotes());

        // Requests the price for one vote, the bar's minimum, before the user touches the bar. The
        // return value is not read here.
        BillingRepository.getInstance().getPrice(1);

        initSeekBar();

        // The fragment itself is the lifecycle owner, so updates keep arriving for as long as the
        // fragment lives, not just its view.
        UserRepository.getInstance().liveUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user != null) {

                    String avatar = user.getAvatar();
                    if (avatar != null && !avatar.isEmpty()){
                        Glide.with(getActivity()).load(avatar).into(userPreview);
                    }
                    else{
                        // Builds initials from the first letter of each space-separated word.
                        // Empty pieces from repeated spaces are skipped, so "ab  cd" gives "ac".
                        String[] surnameAndName = user.getName().split(" ");
                        String profileSurnameAndNameShot = "";
                        for (String s: surnameAndName) {
                            if (!s.equals("")){
                                profileSurnameAndNameShot = profileSurnameAndNameShot.concat(s.substring(0, 1));
                            }
                        }
                        userNameShort.setText(profileSurnameAndNameShot);
                    }
                    btnProfile.setVisibility(View.GONE);
                    userPreview.setVisibility(View.VISIBLE);
                    // Initials are visible only when there is no avatar; otherwise the loaded
                    // image is shown alone.
                    userNameShort.setVisibility((avatar != null && !avatar.isEmpty())?View.GONE:View.VISIBLE);
                }
                else{
                    btnProfile.setVisibility(View.VISIBLE);
                    userPreview.setVisibility(View.GONE);
                    userNameShort.setVisibility(View.GONE);
                }
            }
        });

        BillingRepository.getInstance().liveShowingSale().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowing) {
                // A null value is treated as false, so the sale image stays hidden until true is
                // posted.
                imgSale.setVisibility((isShowing!= null && isShowing)?View.VISIBLE:View.GONE);
            }
        });

        BillingRepository.getInstance().livePrice().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String price) {
                // A null price leaves the previous button text unchanged.
                if (price != null) {
                    String s = getString(R.string.to_pay);
                    btnPayment.setText(s + " " + price);
                }
            }
        });
    }



    /**
     * Replaces the bar's indicator with a custom layout and updates its label and the price
     * request on every seek event.
     */
    private void initSeekBar(){

        View indicator = LayoutInflater.from(getContext())
                .inflate(R.layout.indicator_top_content, null, false);
        // The content view has to be set here, because onSeeking later looks up txt_progress
        // inside it.
        votesIndicator.getIndicator().setContentView(indicator);
        
        votesIndicator.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                TextView codeIndicator =
                        votesIndicator.getIndicator().getContentView().findViewById(R.id.txt_progress);
                // The plural form is chosen by the count, and the count is also the format
                // argument, so 5 yields the plural form for five with "5" inserted.
                codeIndicator.setText(getResources().getQuantityString(R.plurals.plurals_votes,
                        seekParams.progress, seekParams.progress));
                // A new price request is sent on every seek event, so dragging from 1 to 5 can
                // issue several requests.
                BillingRepository.getInstance().getPrice(votesIndicator.getProgress());
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
