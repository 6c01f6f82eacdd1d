/*
 * Shows a full-window dialog for picking the tonality of a lesson, a voice-show track or a lesson
 * from zero, identified by guid. The constructor injects the repository and SharedPrefs, builds
 * and binds the dialog, then asks the matching domain object for its MIDI segment. That segment's
 * callback builds InitSpinnerValues and, on the activity's UI thread, fills the spinner with a
 * transposed tonality range. The selected pair is stored under guid in SharedPrefs at setup and
 * again on every change, and it is read back as the starting value the next time. The
 * OnTonalitySettingsDialogListener is told when the dialog is shown and dismissed.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.MyTonalitySpinner;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedTonalityListModel;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class TonalitySettingsDialog {
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    private Context context;

    private MaterialDialog dialog;
    @BindView(R.id.layout_out_of_spinner)
    ConstraintLayout rootLayout;
    @BindView(R.id.spinner)
    MyTonalitySpinner spinner;
    @BindView(R.id.btn_close_spinner)
    LinearLayout btnClose;
    @BindView(R.id.tonality)
    TextView tvTonality;

    /**
     * Used as the storage key for the saved pair and for the lesson lookups. generateGuId is read
     * only for a lesson from zero.
     */
    private String guid;
    private String generateGuId;
    private OnTonalitySettingsDialogListener listener;
    private FbLesson currentLesson;
    private VoiceHitsModel voiceHitsModel;

    /**
     * Decides which source initSpinnerValues loads the tonality from.
     */
    private VocaberryLessonType vocaberryLessonType;

    public TonalitySettingsDialog(Context context,
                                  String guid,
                                  String generateGuId,
                                  Activity activity,
                                  VocaberryLessonType vocaberryLessonType,
                                  OnTonalitySettingsDialogListener listener) {
        this.guid = guid;
        this.generateGuId = generateGuId;
        this.listener = listener;
        this.context = context;
        this.vocaberryLessonType =vocaberryLessonType;
        // Injection must come before initSpinnerValues, which reads courseRepository and
        // sharedPrefs. initDialog must also run first, so the bound spinner exists and a null
        // dialog set by initSpinnerValues is not overwritten.
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        // The segment callback is moved onto the activity's UI thread before any view is touched.
        initSpinnerValues(spinnerValues -> activity.runOnUiThread(() -> initTonalitySpinner(spinnerValues)));
    }

    /**
     * This variant takes no generateGuId, which stays null; only the final branch of
     * initSpinnerValues reads it.
     */
    public TonalitySettingsDialog(Context context,
                                  String guid,
                                  Activity activity, VocaberryLessonType vocaberryLessonType,
                                  OnTonalitySettingsDialogListener listener) {
        this.guid = guid;
        this.listener = listener;
        this.context = context;
        this.vocaberryLessonType = vocaberryLessonType;
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        initSpinnerValues(spinnerValues -> activity.runOnUiThread(() -> initTonalitySpinner(spinnerValues)));
    }

    /**
     * Chooses the source by lesson type. Each source delivers its MIDI segment to a callback that
     * combines it with the vocal range, the saved pair and the source's own tonality.
     */
    private void initSpinnerValues(InitSpinnerValues.InitSpinnerValuesListener listener) {
        VbVocalRange vbVocalRange = courseRepository.extractVocalRange();
        Pair<Tonality, Integer> pairTonalityOffset = getSavedTonalityWithOffset();

        if (vocaberryLessonType.equals(VocaberryLessonType.additionalLessons)){
            currentLesson = courseRepository.extractLessonFromRealmByGuid(guid);
            // Additional lessons load values only when they have an exam; without one the dialog
            // is dropped, so show() does nothing.
            if (currentLesson.getExam() != null) {
                currentLesson.examMidiFile(segment -> listener.complete(
                        InitSpinnerValues.create(vbVocalRange,
                                pairTonalityOffset,
                                currentLesson.currentTonality(),
                                segment)));
            }else {
                dialog = null;
                return;
            }
        }else if (vocaberryLessonType.equals(VocaberryLessonType.theVoice)){
            VoiceHitsRealm voiceHitsRealm = courseRepository.extractVoiceShowFromRealmByGuid();
            // For voice shows, the track and its MIDI file are both looked up by guid in the
            // shared voice-show record.
            voiceHitsModel = voiceHitsRealm.voice(guid);
            voiceHitsRealm.midiFile(segment -> listener.complete(
                    InitSpinnerValues.create(vbVocalRange,
                            pairTonalityOffset,
                            voiceHitsModel.tonality(),
                            segment)), guid);

        }else if (vocaberryLessonType.equals(VocaberryLessonType.lessons)){
            currentLesson = courseRepository.extractLessonFromRealmByGuid(guid);
            currentLesson.examMidiFile(segment -> listener.complete(InitSpinnerValues.create(vbVocalRange,
                    pairTonalityOffset,
                    currentLesson.currentTonality(),
                    segment)));
        }else {
            // Any other type is treated as a lesson from zero and looked up by generateGuId rather
            // than guid.
            LessonFromZero lessonFromZero = courseRepository.extractLessonFromZeroByGuid(generateGuId);
            lessonFromZero.examMidiFile(segment -> listener.complete(InitSpinnerValues.create(vbVocalRange,
                    pairTonalityOffset,
                    lessonFromZero.tonality(),
                    segment)));
        }

    }

    /**
     * Returns null when no list has ever been saved; otherwise it returns whatever the saved list
     * holds for guid.
     */
    private Pair<Tonality, Integer> getSavedTonalityWithOffset() {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();

        if (changedTonalityListModel == null) {
            return null;
        } else {
            return changedTonalityListModel.getTonalityWithOffsetByGuid(guid);
        }
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.my_tonality_spinner_layout, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        // Top gravity and a full-window size let the custom layout cover the screen, and the null
        // background leaves drawing to that layout.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(null);
        // Binds the annotated fields to views inside the dialog's content, so those fields are
        // usable only after this call.
        ButterKnife.bind(this, dialog);
        tvTonality.setText(context.getResources().getString(R.string.tonality_full));

        // Closing by the close button, an outside tap or Back all reach the listener here.
        dialog.setOnDismissListener(dialogInterface ->{
            listener.onDismiss();
        });
    }

    private void initTonalitySpinner(InitSpinnerValues spinnerValues) {
        // Values must be set before setCurrentValue, which needs the adapter that setValues
        // creates. The list comes from Tonality.getTransposeTonalityRange, using the current
        // tonality, its offset and the low and high counts.
        spinner.setValues(
                Tonality.getTransposeTonalityRange(spinnerValues.getCurrentTonality(),
                        spinnerValues.getCurrentTonalityOffset(),
                        spinnerValues.getToLowCount(),
                        spinnerValues.getToHighCount()));

        spinner.setCurrentValue(spinnerValues.getPairTonalityOffset());
        // Saving right away stores the starting pair even if the user never changes it.
        saveInSharedPrefs(guid, spinnerValues.getPairTonalityOffset());

        // Each change is written straight to storage; no later confirm step exists.
        spinner.setListener((newValue) -> {
            saveInSharedPrefs(guid, newValue);

        });

    }

    /**
     * Performs a read-modify-write of the whole map. guid's entry in the stored map is replaced or
     * added, a new model wraps the map and is written back, so one pair is kept per guid. When no
     * model is stored, a fresh one-entry map is written instead.
     */
    private void saveInSharedPrefs(String guid, Pair<Tonality, Integer> newValue) {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel != null){
            HashMap<String, Pair<Tonality, Integer>> changedTonalityList = changedTonalityListModel.getChangedTonalityList();
            changedTonalityList.put(guid, newValue);
            ChangedTonalityListModel changedListModel = new ChangedTonalityListModel();
            changedListModel.setChangedTonalityList(changedTonalityList);
            sharedPrefs.setChangedTonalityList(changedListModel);
        }else {
            HashMap<String, Pair<Tonality, Integer>> newList = new HashMap<>();
            newList.put(guid, newValue);
            ChangedTonalityListModel changedListModel = new ChangedTonalityListModel();
            changedListModel.setChangedTonalityList(newList);
            sharedPrefs.setChangedTonalityList(changedListModel);

        }
    }


    public void show() {
        // The dialog is null when an additional lesson has no exam; in that case neither the
        // dialog nor onShow fires.
        if (dialog != null){
            dialog.show();
            listener.onShow();
        }
    }

    @OnClick(R.id.btn_close_spinner)
    void onBtnCloseClicked() {
        // Dismissing also fires the dismiss listener set in initDialog.
        dialog.dismiss();
    }

}
