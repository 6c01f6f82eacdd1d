/*
 * Shows one lesson (artist photo, lesson name, performer, difficulty, a list of exercises and an
 * optional video button) and passes button and exercise clicks on to LessonPresenter. The
 * presenter is built by providePresenter from the LESSON_GUID argument that newInstance stores.
 * The same argument is read again in onStart to build the tonality settings dialog. The presenter
 * sends data back through the LessonView methods setLessonInfo, setExercises,
 * setLessonVideoEnabled and showTonalityDialog. onResume asks it to reload the exercises each time
 * the fragment resumes.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.utils.StringResourceUtil;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExercisesAdapter;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.ui.LessonDifficultyView;
import ru.sollenix.vocaberry.view.mainnew.utils.GlideApp;

public class LessonFragment extends FragmentBase implements LessonView, ExercisesAdapter.ExercisesAdapterListener {

    @BindView(R.id.ivArtistPhoto)
    CircleImageView ivArtistPhoto;
    @BindView(R.id.tvLessonName)
    AppCompatTextView tvLessonName;
    @BindView(R.id.tvPerformerName)
    AppCompatTextView tvPerformerName;
    @BindView(R.id.lessonDifficultyView)
    LessonDifficultyView lessonDifficultyView;
    @BindView(R.id.rvExercises)
    RecyclerView rvExercises;
    @BindView(R.id.btnYoutube)
    LinearLayout btnYoutube;
    @BindView(R.id.toolbar_lesson_container)
    FrameLayout toolbarContainer;

    @InjectPresenter
    LessonPresenter presenter;

    /**
     * Attached to the list in onViewCreated; setExercises later puts a new adapter on the
     * RecyclerView, so this instance only serves until the first exercise list arrives.
     */
    private ExercisesAdapter exercisesAdapter = new ExercisesAdapter(this);
    /**
     * Built lazily in onStart and kept for the fragment's life; it stays null when the fragment
     * has no arguments, and showTonalityDialog then does nothing.
     */
    TonalitySettingsDialog settingsDialog;
    private String lessonGUID;

    /**
     * The GUID goes under the key LESSON_GUID, which both onStart and providePresenter read; a
     * null or empty GUID makes providePresenter throw.
     */
    public static LessonFragment newInstance(String lessonGUID) {
        Bundle args = new Bundle();
        args.putString("LESSON_GUID", lessonGUID);
        LessonFragment fragment = new LessonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but initTonalitySettingsDialog builds the dialog only on the first
        // call, so later starts keep the first dialog and the GUID it was given.
        Bundle arguments = getArguments();
        if (arguments != null) {
            lessonGUID = arguments.getString("LESSON_GUID");
            initTonalitySettingsDialog(lessonGUID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rvExercises.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExercises.setAdapter(exercisesAdapter);
    }

    /**
     * The listener hides the toolbar container while the dialog is open and shows it again on
     * dismiss.
     */
    private void initTonalitySettingsDialog(String lessonGUID) {
        if (settingsDialog == null) {
            settingsDialog = new TonalitySettingsDialog(requireContext(),
                    lessonGUID, requireActivity(), VocaberryLessonType.lessons, new OnTonalitySettingsDialogListener() {
                @Override
                public void onShow() {
                    toolbarContainer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onDismiss() {
                    toolbarContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void setLessonInfo(LessonViewModel lessonViewModel) {
        GlideApp.with(ivArtistPhoto)
                .load(lessonViewModel.getPhotoLocalLink() == null ? lessonViewModel.getPhotoWebLink() : lessonViewModel)
                .into(ivArtistPhoto);
        tvLessonName.setText(StringResourceUtil.getString(getContext(), lessonViewModel.getLessonName()));
        tvPerformerName.setText(StringResourceUtil.getString(getContext(), lessonViewModel.getPerformerName()));
        lessonDifficultyView.setDifficulty(lessonViewModel.getDifficulty());
    }

    @ProvidePresenter
    LessonPresenter providePresenter() throws RuntimeException {
        // Reading with an empty default means a missing bundle, a missing key and a null value all
        // reach the same check and throw before any presenter is created.
        String lessonGUID = "";
        if (getArguments() != null) {
            lessonGUID = getArguments().getString("LESSON_GUID", "");
        }

        if (lessonGUID.isEmpty())
            throw new RuntimeException("You need to provide Lesson GUID");

        return new LessonPresenter(lessonGUID);
    }

    @Override
    public void onResume() {
        // Re-reads the exercise list from the repository each time the fragment resumes; this
        // happens before super.onResume.
        presenter.updateExercises();
        super.onResume();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_lesson;
    }

    @OnClick({R.id.btnBack, R.id.btnLessonSettings, R.id.btnStartNextExercise, R.id.btnYoutube})
    public void onViewClicked(View view) {
        // One handler is registered for four buttons, so it branches on the view id; each case
        // only calls the matching presenter method.
        switch (view.getId()) {
            case R.id.btnBack:
                presenter.onButtonBackClicked();
                break;
            case R.id.btnLessonSettings:
                presenter.onButtonLessonSettingsClicked();
                break;
            case R.id.btnStartNextExercise:
                presenter.onButtonNextExerciseClicked();
                break;
            case R.id.btnYoutube:
                presenter.onButtonYoutubeClicked();
                break;
        }
    }

    @Override
    public void setExercises(List<ExerciseModel> exerciseModelList) {
        // Each call builds a new adapter and swaps it onto the RecyclerView instead of updating
        // the one already attached.
        ExercisesAdapter adapter = new ExercisesAdapter(this);
        adapter.setItems(exerciseModelList);
        rvExercises.setAdapter(adapter);

    }

    @Override
    public void setLessonVideoEnabled(boolean hasVideo) {
        // GONE rather than INVISIBLE, so the button takes no space in the layout when the lesson
        // has no video.
        if (hasVideo)
            btnYoutube.setVisibility(View.VISIBLE);
        else
            btnYoutube.setVisibility(View.GONE);

    }

    @Override
    public void onExerciseClicked(ExerciseModel exerciseModel) {
        presenter.onExerciseClicked(exerciseModel);
    }

    @Override
    public void showTonalityDialog() {
        // The null check covers a fragment created without arguments, for which onStart never
        // builds the dialog.
        if (settingsDialog != null) {
            settingsDialog.show();
        }
    }

    @Override
    public void showRateApp() {
    }
}
