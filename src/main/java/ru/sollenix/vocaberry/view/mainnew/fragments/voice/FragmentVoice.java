/*
 * Lists voice hits in a two-column grid and forwards taps to FragmentVoicePresenter, which loads
 * the list and handles navigation. The presenter pushes data in through setVoiceHits, which
 * replaces the adapter's contents. An item tap is turned back into its VoiceHitsModel before the
 * presenter navigates to the player. Back taps also go to the presenter, while the adapter's pro
 * callback opens SubscriptionActivity directly.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.VoiceHitsAdapter;
import ru.sollenix.vocaberry.view.mainnew.base.BaseAdapter;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;
import ru.sollenix.vocaberry.view.mainnew.helpers.GridSpacingItemDecoration;

public class FragmentVoice extends FragmentBase implements VoiceView, BaseAdapter.OnItemClickListener {
    @InjectPresenter
    FragmentVoicePresenter presenter;
    @BindView(R.id.rv_voice_hits)
    RecyclerView rvVoiceHits;
    @BindView(R.id.navigation_back)
    LinearLayout navigationBack;
    /**
     * Created with the fragment, with this fragment as its click listener; as a fragment field it
     * outlives view recreation and is reattached to the list in onViewCreated.
     */
    private VoiceHitsAdapter voiceHitsAdapter = new VoiceHitsAdapter(this);

    public static FragmentVoice newInstance() {
        return new FragmentVoice();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_voice;
    }

    @ProvidePresenter
    FragmentVoicePresenter providePresenter() {
        return new FragmentVoicePresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvVoiceHits.setLayoutManager(new GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false));
        // Spacing comes from a dimension resource, so the gap between grid cells follows the
        // resource value.
        rvVoiceHits.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing_item)));
        rvVoiceHits.setAdapter(voiceHitsAdapter);
    }

    @OnClick(R.id.navigation_back)
    public void onViewClicked(View view) {
        presenter.onButtonBackClicked();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is resolved to its model here, so the presenter receives data and
        // not an index.
        presenter.onHitClicked(voiceHitsAdapter.getItem(position));
    }

    @Override
    public void onProClick() {
        startActivity(new Intent(getActivity(), SubscriptionActivity.class));
    }

    @Override
    public void setVoiceHits(List<VoiceHitsModel> voiceHits) {
        voiceHitsAdapter.replace(voiceHits);
    }
}
