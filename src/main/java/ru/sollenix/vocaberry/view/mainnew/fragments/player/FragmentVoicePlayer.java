/*
 * Shows one voice-hit item: its description in the toolbar, its video in a player placed into the
 * player container, its stored score as a percent, and a tonality dialog. Clicks on back, tonality
 * and sing go to the presenter. For tonality, the presenter calls back into onBtnTonalityClicked
 * through the view state. Score values arrive from the presenter on creation, or as PercentEvent
 * posts on the event bus while the fragment is registered, between onStart and onDestroy. The item
 * travels in the arguments bundle under one key and is read both by the presenter factory and by
 * onViewCreated.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.view.eventbus.PercentEvent;
import ru.sollenix.vocaberry.view.main.fragments.YoutubePlayerFragment;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class FragmentVoicePlayer extends FragmentBase implements VoicePlayerView {

    /**
     * Built in onViewCreated; onBtnTonalityClicked relies on it being set by then.
     */
    private TonalitySettingsDialog settingsDialog;

    public static FragmentVoicePlayer newInstance(VoiceHitsModel voiceHitsModel) {
        Bundle args = new Bundle();
        // The same key is read back in providePresenter and onViewCreated; putSerializable
        // requires the model to be Serializable.
        args.putSerializable("YOUTUBE_VIDEO_LINK", voiceHitsModel);

        FragmentVoicePlayer fragment = new FragmentVoicePlayer();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    SharedPrefs sharedPrefs;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_voice_player;
    }

    @InjectPresenter
    FragmentVoicePlayerPresenter presenter;

    @ProvidePresenter
    FragmentVoicePlayerPresenter providePresenter() {
        // voiceHitItem is assigned here and again in onViewCreated, since this method is skipped
        // when a retained presenter is reused.
        voiceHitItem = (VoiceHitsModel) getArguments().getSerializable("YOUTUBE_VIDEO_LINK");
        return new FragmentVoicePlayerPresenter(requireContext(), voiceHitItem);
    }

    @BindView(R.id.tv_score_value)
    TextView tvScoreValue;
    @BindView(R.id.navigation_back)
    LinearLayout navigationBack;
    @BindView(R.id.btn_tonality)
    LinearLayout btnTonality;
    @BindView(R.id.btn_sing)
    Button btnSing;
    @BindView(R.id.toolbar_voice)
    ConstraintLayout toolbar;
    @BindView(R.id.toolbar_voice_title)
    TextView toolbarVoiceTitle;
    /**
     * Holds the item taken from the arguments; the dialog reads its id and the player fragment
     * reads its link from here.
     */
    private VoiceHitsModel voiceHitItem;

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an already registered subscriber registers again, and unregistering
        // happens only in onDestroy. Without this check, a second onStart after onStop would fail.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills sharedPrefs from the lessons component; this must happen before anything reads
        // that field.
        App.getInjectionManager().getLessonsComponent().inject(this);
        // Precondition: the fragment was built by newInstance, since otherwise getArguments()
        // returns null here.
        voiceHitItem = (VoiceHitsModel) getArguments().getSerializable("YOUTUBE_VIDEO_LINK");
        toolbarVoiceTitle.setText(voiceHitItem.getDescription());
        initYoutubePlayerFragment();
        initSettingsDialog();
    }

    private void initSettingsDialog() {
        // The dialog is tied to this item's id and the voice lesson type. Its show and dismiss
        // callbacks hide the toolbar while the dialog is open and restore it afterwards.
        settingsDialog = new TonalitySettingsDialog(requireContext(),voiceHitItem.getGuId(),
                requireActivity(), VocaberryLessonType.theVoice, new OnTonalitySettingsDialogListener() {
            @Override
            public void onShow() {
                toolbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDismiss() {
                toolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initYoutubePlayerFragment() {
        // Placed through the activity's fragment manager, not a child manager; replace removes
        // whatever fragment already sits in that container before adding this one.
        YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.newInstance(voiceHitItem.getYoutubeLink());
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.youtube_player_container, youtubePlayerFragment)
                .commit();
    }

    @Override
    public void onBtnTonalityClicked() {
        settingsDialog.show();
    }

    @Override
    public void setSongTotalPercent(String percent) {
        // The percent arrives as text, and "%%" prints a literal percent sign, so "75" shows as
        // "75%".
        tvScoreValue.setText(String.format("%s%%", percent));
        // Only the exact string "0" gets the muted colour; any other value, such as "0.0" or "12",
        // gets the highlight colour.
        if(percent.equals("0")){
            tvScoreValue.setTextColor(LibApp.context().getResources().getColor(R.color.color_tv_your_score));
        }else{
            tvScoreValue.setTextColor(LibApp.context().getResources().getColor(R.color.colorYellowLight));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongTotalPercentChanged(PercentEvent event){
        setSongTotalPercent(event.getPercent());
    }

    @OnClick({R.id.navigation_back, R.id.btn_tonality, R.id.btn_sing})
    public void onViewClicked(View view) {
        // Dispatches on the view id; each of the three bound ids maps to one presenter action, and
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.navigation_back:
                presenter.onButtonBackClicked();
                break;
            case R.id.btn_tonality:
                presenter.onBtnTonalityClicked();
                break;
            case R.id.btn_sing:
                presenter.onBtnSingClicked();
                break;
        }
    }
}
