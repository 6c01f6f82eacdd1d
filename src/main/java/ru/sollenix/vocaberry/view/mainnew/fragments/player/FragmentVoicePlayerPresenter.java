/*
 * Holds the logic behind the voice player screen. On creation it reads the stored score for the
 * item, and it handles back, tonality and sing clicks. Per-item data is looked up in SharedPrefs
 * by the item's id. Sing starts the game activity with the tonality value saved for the item.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import android.content.Context;

import java.util.HashMap;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedSongTotalPercent;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedTonalityListModel;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class FragmentVoicePlayerPresenter extends PresenterBase<VoicePlayerView> {
    private VoiceHitsModel voiceHitsModel;

    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    Router router;
    /**
     * Kept from creation and used only to start the game activity.
     */
    private Context context;

    FragmentVoicePlayerPresenter(Context context, VoiceHitsModel voiceHitsModel) {
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.voiceHitsModel = voiceHitsModel;
        this.context = context;
        // Goes through the view state, so the saved percent is queued when no view is attached
        // yet and applied on attach.
        getPercent();
    }

    void onButtonBackClicked() {
        // Leaves the screen through the navigation router.
        router.exit();
    }

    void onBtnTonalityClicked() {
        // Routed back through the view state so the dialog opens on the view; with one-time
        // execution it fires once, later if no view is attached yet.
        getViewState().onBtnTonalityClicked();
    }

    void onBtnSingClicked() {
        // A missing saved value becomes 0, so the game receives a non-null value.
        Integer tonalityChanged = isTonalityChanged();
        GameActivity.start(context, voiceHitsModel, tonalityChanged);
    }

    private Integer isTonalityChanged() {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        // Both a missing saved list and a missing entry for this id give 0.
        if (changedTonalityListModel == null
                || changedTonalityListModel.getChangedTonalityList().get(voiceHitsModel.getGuId()) == null) {
            return 0;
        }
        // Passes on the entry's second component; the first component is not read here.
        return changedTonalityListModel.getChangedTonalityList().get(voiceHitsModel.getGuId()).second;
    }

    void getPercent() {
        getViewState().setSongTotalPercent(getSharedPercent());
    }

    private String getSharedPercent() {
        ChangedSongTotalPercent songTotalPercent = sharedPrefs.getSongTotalPercent();
        if (songTotalPercent != null) {
            HashMap<String, String> hashmap = songTotalPercent.getHashMap();
            if (hashmap.containsKey(voiceHitsModel.getGuId())) {
                // Both branches return the stored text. For example, {id: "85"} gives "85", while
                // an absent id or no saved object gives "0".
                if (hashmap.get(voiceHitsModel.getGuId()).equals("0")) {
                    return "0";
                } else {
                    return hashmap.get(voiceHitsModel.getGuId());
                }
            }
        }
        return "0";
    }
}
