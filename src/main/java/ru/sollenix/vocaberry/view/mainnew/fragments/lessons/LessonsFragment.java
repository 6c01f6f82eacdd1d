/*
 * Shows lessons for one difficulty level: a horizontal strip of difficulties on top and a vertical
 * list of lessons below, each driven by its own adapter. Clicks from both adapters and the back
 * button go straight to LessonsPresenter. The presenter calls back through LessonsView to scroll
 * the difficulty strip and fill the lesson list. The lessons are re-fetched on every resume. The
 * toolbar colour follows how far the lesson list has scrolled.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.EducationLessonsAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.LessonsDifficultiesAdapter;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.utils.DifficultiesItemDecoration;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.TopItemMarginDecoration;

public class LessonsFragment extends FragmentBase implements LessonsView,
        LessonsDifficultiesAdapter.LessonsDifficultiesAdapterListener,
        EducationLessonsAdapter.EducationLessonsAdapterListener {

    /**
     * Arguments key for the starting difficulty, written by newInstance and read by
     * providePresenter.
     */
    public static final String LESSONS_DIFFICULTY_LEVEL = "LESSONS_DIFFICULTY_LEVEL";

    /**
     * Both adapters exist before any view does, so presenter calls that arrive early still have an
     * adapter to write into.
     */
    private LessonsDifficultiesAdapter lessonsDifficultiesAdapter = new LessonsDifficultiesAdapter(this);
    private EducationLessonsAdapter educationLessonsAdapter = new EducationLessonsAdapter(this);

    @Inject
    ResourcesUtils resourcesUtils;

    @InjectPresenter
    LessonsPresenter presenter;

    @BindView(R.id.rvLessonsDifficulties)
    RecyclerView rvLessonsDifficulties;

    @BindView(R.id.rvLessons)
    RecyclerView rvLessons;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Kept as a field because setCurrentDifficulty starts its smooth scroll through this manager.
     */
    private LinearLayoutManager lessonsDifficultiesLayoutManager;

    /**
     * Puts the level into the arguments Bundle rather than a field, so it survives the fragment
     * being re-created and is still there when Moxy asks for the presenter.
     */
    public static LessonsFragment newInstance(int lessonDifficultyToStart) {
        Bundle arguments = new Bundle();
        arguments.putInt(LESSONS_DIFFICULTY_LEVEL, lessonDifficultyToStart);

        LessonsFragment lessonsFragment = new LessonsFragment();
        lessonsFragment.setArguments(arguments);

        return lessonsFragment;
    }

    public LessonsFragment() {
        // Injection runs in the constructor, so resourcesUtils is set before any view or scroll
        // callback can use it.
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_lessons;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view fields bound from the layout must already be set here, because both init
        // methods use them directly.
        initDifficultiesRecyclerView();
        initLessonsAdapter();
    }

    private void initDifficultiesRecyclerView() {
        // Horizontal and not reversed, so adapter index 0 is the leftmost difficulty.
        lessonsDifficultiesLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvLessonsDifficulties.setLayoutManager(lessonsDifficultiesLayoutManager);
        rvLessonsDifficulties.addItemDecoration(new DifficultiesItemDecoration());
        rvLessonsDifficulties.setAdapter(lessonsDifficultiesAdapter);
    }

    private void initLessonsAdapter() {
        rvLessons.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLessons.setAdapter(educationLessonsAdapter);
        rvLessons.addItemDecoration(new TopItemMarginDecoration());

        // Switches the toolbar colour on a 100-pixel threshold of total vertical scroll. For
        // example, an offset of 99 gives colorGreyOne and an offset of 100 gives colorGreyThree.
        // The colour is set again on every scroll event, even when it does not change.
        rvLessons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int currentPixelsOffset = recyclerView.computeVerticalScrollOffset();
                if (currentPixelsOffset < 100) {
                    setToolbarBackgroundColor(R.color.colorGreyOne);
                } else {
                    setToolbarBackgroundColor(R.color.colorGreyThree);
                }
            }
        });
    }

    private void setToolbarBackgroundColor(int colorResId) {
        // Turns the colour resource id into a colour int through the injected helper before it is
        // applied.
        toolbar.setBackgroundColor(resourcesUtils.getColor(colorResId));
    }

    @Override
    public void onDifficultyClicked(int position) {
        presenter.onDifficultyClicked(position);
    }

    @Override
    public void setCurrentDifficulty(int position) {
        // Posting delays the work until the RecyclerView's message queue runs, so the scroll
        // starts after pending layout. The fragment may have lost its context by then, hence the
        // null check.
        rvLessonsDifficulties.post(() -> {
            if (getContext() == null) {
                return;
            }

            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getHorizontalSnapPreference() {
                    // SNAP_TO_ANY stops scrolling as soon as the target item is visible, instead
                    // of aligning it to the start or end.
                    return SNAP_TO_ANY;
                }
            };

            // The adapter turns the difficulty into an item index; -1 means no item matches, and
            // then nothing scrolls.
            int lessonDifficultyIndex = lessonsDifficultiesAdapter.setCurrentDifficulty(position);

            if (lessonDifficultyIndex == -1) {
                return;
            }

            smoothScroller.setTargetPosition(lessonDifficultyIndex);
            lessonsDifficultiesLayoutManager.startSmoothScroll(smoothScroller);
        });
    }

    @Override
    public void setLessons(List<LessonViewModel> items) {
        educationLessonsAdapter.setItems(items);
    }

    @Override
    public void showSubscriptionDialog() {
        startActivity(new Intent(getActivity(), SubscriptionActivity.class));
    }

    @ProvidePresenter
    LessonsPresenter providePresenter() {
        // Falls back to level 1 both when there are no arguments and when the key is absent.
        int level = 1;
        if (getArguments() != null) {
            level = getArguments().getInt(LESSONS_DIFFICULTY_LEVEL, 1);
        }

        return new LessonsPresenter(level);
    }

    // BUTTON LISTENERS

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        presenter.onBackClicked();
    }

    // LESSONS ADAPTER LISTENER

    @Override
    public void onLessonClicked(String code) {
        presenter.onLessonClicked(code);
    }

    @Override
    public void onButtonProClicked() {
        presenter.onButtonProClicked();
    }

    @Override
    public void onResume() {
        // Refreshes the lessons on every resume, for example after returning from a lesson or the
        // subscription screen, before the base class resumes.
        presenter.updateLessons();
        super.onResume();
    }
}
