/*
 * Form for proposing a new song to the vote: name, artist, language, comment, cover image and a
 * number of votes to spend. The draft is a SongForVotes held in the activity-scoped
 * AddingSongViewModel, and the chosen language is read from that view model's liveLanguage. Every
 * edit writes into currentSong and republishes it through setCurrentSong; the liveSong observer
 * then redraws the image area and recomputes whether saving is allowed. Saving packs the inputs
 * into a map for addSong, then either leaves the screen or restores the button. onDestroy clears
 * the draft and language unless a configuration change is in progress.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import java.util.HashMap;
import java.util.UUID;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.IndicatorSeekBar;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.OnSeekChangeListener;
import ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar.SeekParams;
import ru.sollenix.vocaberry.view.voting.fragments.viewModels.AddingSongViewModel;
import ru.sollenix.vocaberry.view.voting.interfaces.IAdd;
import ru.sollenix.vocaberry.view.voting.interfaces.IPickerImage;
import ru.sollenix.vocaberry.view.voting.models.Language;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class AddingSongFragment extends Fragment
{

    private AddingSongViewModel addingSongViewModel;
    /**
     * Set only by newInstance. When it is null, the click handlers cast the hosting activity to
     * VotingActivity for navigation and image picking.
     */
    private VotingFragment parentFragment;
    private ProgressBar progress;
    private TextInputEditText editName;
    private FrameLayout languageLayout;
    private TextInputEditText editLanguage;
    private TextInputEditText editArtist;
    private TextInputEditText editComment;
    private MaterialButton btnAddSong;
    private ImageButton btnBack;
    private ImageButton btnEditPhoto;
    private ImageButton btnDeletePhoto;
    private View root;
    private IndicatorSeekBar votesSeekBar;
    private TextView txtBuy;
    private CircleImageView userPreview;
    private FrameLayout preview;
    private TextView amountVotes;
    /**
     * Working copy of the draft. It is changed in place and then handed to setCurrentSong, and the
     * liveSong observer swaps in whatever object the view model publishes.
     */
    private SongForVotes currentSong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Activity scope lets the draft outlive this fragment's view and be reached from the other
        // screens this form opens.
        addingSongViewModel = ViewModelProviders.of(getActivity()).get(AddingSongViewModel.class);
        root = inflater.inflate(R.layout.adding_song_fragment, container, false);
        initGUI();
        return root;
    }

    public static AddingSongFragment newInstance(VotingFragment fragment)
    {
        AddingSongFragment addingSongFragment = new AddingSongFragment();
        addingSongFragment.parentFragment = fragment;
        return addingSongFragment;
    }

    private void initGUI()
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

        // An existing draft is reused; otherwise an empty one is published. Either way,
        // currentSong holds the draft here, and the liveSong observer below keeps it current
        // once the fragment is started.
        currentSong = addingSongViewModel.liveSong().getValue();
        if (currentSong == null)
        {
            currentSong = new SongForVotes();
            addingSongViewModel.setCurrentSong(currentSong);
        }

        amountVotes = root.findViewById(R.id.amount_votes);
        progress = root.findViewById(R.id.progress);
        editName = root.findViewById(R.id.edit_name);
        editArtist = root.findViewById(R.id.edit_artist);
        editComment = root.findViewById(R.id.edit_comment);
        btnAddSong = root.findViewById(R.id.btn_save);
        btnEditPhoto = root.findViewById(R.id.btn_edit_photo);
        btnDeletePhoto = root.findViewById(R.id.btn_delete_photo);
        userPreview = root.findViewById(R.id.user_profile);
        preview = root.findViewById(R.id.preview);
        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (parentFragment != null)
                    parentFragment.onBackPressed();
                else if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        btnEditPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getActivity() != null && parentFragment == null)
                {
                    ((VotingActivity) getActivity()).pickImage(new IPickerImage()
                    {

                        @Override
                        public void onSuccess(String imgPath)
                        {
                            // The picked path becomes the draft's image. Republishing it lets the
                            // liveSong observer load it into userPreview and show the delete
                            // button.
                            currentSong.setImage(imgPath);
                            addingSongViewModel.setCurrentSong(currentSong);
                        }
                    });
                }
                else
                    parentFragment.pickImage(imgPath -> {
                        currentSong.setImage(imgPath);
                        addingSongViewModel.setCurrentSong(currentSong);
                    });
            }
        });

        btnDeletePhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty string marks "no image". The observer treats it like null, and
                // setEnableBtn then keeps saving disabled because an image is required.
                currentSong.setImage("");
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });

        addingSongViewModel.liveSong().observe(getViewLifecycleOwner(), new Observer<SongForVotes>()
        {
            @Override
            public void onChanged(SongForVotes songForVotes)
            {
                if (songForVotes != null)
                {
                    // Adopting the published object keeps currentSong and the view model pointing
                    // at the same draft, for example after the view has been rebuilt.
                    currentSong = songForVotes;
                    String img = songForVotes.getImage();

                    if (img != null && !img.isEmpty())
                    {
                        // With an image, the placeholder is hidden and the picture is loaded with
                        // Glide. Without one, the placeholder returns and the delete button
                        // becomes INVISIBLE, so it still keeps its space in the layout.
                        preview.setVisibility(View.GONE);
                        Glide.with(getActivity()).load(img).into(userPreview);
                        userPreview.setVisibility(View.VISIBLE);
                        btnDeletePhoto.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        btnDeletePhoto.setVisibility(View.INVISIBLE);
                        userPreview.setVisibility(View.GONE);
                        preview.setVisibility(View.VISIBLE);
                    }
                    // Runs on every draft change. This is how typing in name, artist or comment,
                    // and picking or removing an image, updates the save button.
                    setEnableBtn();
                }
            }
        });

        languageLayout = root.findViewById(R.id.language_layout);
        languageLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getActivity() != null && parentFragment == null)
                    ((VotingActivity) getActivity()).openLanguageFragment();
                else
                    parentFragment.openLanguageFragment();
            }
        });

        editLanguage = root.findViewById(R.id.edit_language);

        votesSeekBar = root.findViewById(R.id.votes_indicator);

        addingSongViewModel.liveLanguage().observe(getViewLifecycleOwner(), new Observer<Language>()
        {
            @Override
            public void onChanged(Language language)
            {
                // Only a language with a code is shown. A null language, as after onDestroy clears
                // it, leaves the field's previous text untouched.
                if (language != null && language.getCode() != null)
                {
                    editLanguage.setText(language.getTitle());
                }
            }
        });

        // Only afterTextChanged does work, here and in the two watchers below: on each keystroke
        // the whole new text is copied into the draft and republished.
        editName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String name = String.valueOf(s);
                currentSong.setName(name);
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });
        editArtist.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String name = String.valueOf(s);
                currentSong.setArtist(name);
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });
        editComment.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String name = String.valueOf(s);
                currentSong.setComment(name);
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });
        btnAddSong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hiding the button blocks repeated submits while addSong runs. onFail shows it
                // again.
                btnAddSong.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);

                String image = currentSong.getImage();
                // Name, artist and comment come from the inputs, while the image comes from the
                // draft because it has no text field.
                String name = String.valueOf(editName.getText());
                String artist = String.valueOf(editArtist.getText());
                // This relies on the save button being enabled only when setEnableBtn found a
                // language with a non-empty code.
                String languageCode = addingSongViewModel.liveLanguage().getValue().getCode();
                String comment = String.valueOf(editComment.getText());
                int votes_count = votesSeekBar.getProgress();

                HashMap<String, Object> songParamsMap = new HashMap<>();

                songParamsMap.put("votes", votes_count);
                songParamsMap.put("text", comment);
                // A new random request id is created on each click, so a retry after onFail is
                // sent with a different id.
                songParamsMap.put("reqid", UUID.randomUUID().toString());
                songParamsMap.put("name", name);
                songParamsMap.put("artist", artist);
                songParamsMap.put("image", image);
                songParamsMap.put("lang", languageCode);

                Log.d("AddingSong", "onClick: " + songParamsMap.toString());
                addingSongViewModel.addSong(songParamsMap, new IAdd()
                {
                    @Override
                    public void addSuccess()
                    {
                        if (parentFragment != null)
                            parentFragment.onBackPressed();
                        else if (getActivity() != null)
                            getActivity().onBackPressed();
                    }

                    @Override
                    public void onFail(String message)
                    {
                        // The failure message is only logged. The user just sees the save button
                        // come back.
                        Log.e(AddingSongFragment.class.getSimpleName(), message);
                        progress.setVisibility(View.INVISIBLE);
                        btnAddSong.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        initSeekBar();
        // Unlike the comment screen, a null user changes nothing here, so the label and seek bar
        // max keep their last values.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), new Observer<User>()
        {
            @Override
            public void onChanged(User user)
            {
                if (user != null)
                {
                    String votes = getResources()
                            .getQuantityString(R.plurals.plurals_votes, user.getVotes(), user.getVotes());
                    amountVotes.setText(getResources().getString(R.string.available_votes) + " "
                        + votes);
                    // The votes that can be spent are capped at the user's balance. With 0 votes
                    // the seek bar stays at 0 and saving stays disabled.
                    votesSeekBar.setMax(user.getVotes());
                }
            }
        });
    }

    private void initSeekBar()
    {
        // Custom bubble layout above the thumb. onSeeking writes the plural vote text into its
        // txt_progress view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.indicator_top_content, null, false);
        votesSeekBar.getIndicator().setContentView(v);

        votesSeekBar.setOnSeekChangeListener(new OnSeekChangeListener()
        {
            @Override
            public void onSeeking(SeekParams seekParams)
            {
                ((TextView) votesSeekBar.getIndicator().getContentView().findViewById(R.id.txt_progress))
                        .setText(getResources().getQuantityString(R.plurals.plurals_votes, seekParams.progress, seekParams.progress));
                // Recomputed on each move so the save button follows the vote count, alongside the
                // other field checks.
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
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy()
    {
        // Clearing the shared draft and language means the next opening starts empty. This happens
        // only when the fragment is destroyed outside a configuration change, not when its view is.
        if (getActivity() == null || !getActivity().isChangingConfigurations())
        {
            addingSongViewModel.setCurrentSong(null);
            addingSongViewModel.setLanguage(null);
        }
        super.onDestroy();
    }

    private void setEnableBtn()
    {
        boolean enable;
        // With no draft there is nothing to save, so the button is disabled.
        if (currentSong == null)
            enable = false;
        else
        {
            String image = currentSong.getImage();
            String name = currentSong.getName();
            String artist = currentSong.getArtist();
            Language language = addingSongViewModel.liveLanguage().getValue();
            // Name, artist and image are read from the draft, but the comment is read straight
            // from its input.
            int votes_count = votesSeekBar.getProgress();
            String comment = String.valueOf(editComment.getText());

            // Every condition must hold: at least one vote plus a non-empty name, artist, language
            // code, comment and image. For example, a draft with all fields filled and 2 votes but
            // no image keeps the button disabled.
            enable = votes_count > 0 && isEmptyString(name) && isEmptyString(artist) && language != null && isEmptyString(language.getCode()) && isEmptyString(comment) && isEmptyString(image);
        }
        btnAddSong.setEnabled(enable);
    }

    // Returns true when the string has content
    private boolean isEmptyString(String str)
    {
        return str != null && !str.isEmpty();
    }

}
