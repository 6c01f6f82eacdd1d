/*
 * Shows the user's exercise statistics and last lesson, and passes taps on the last-lesson card to
 * the presenter. Moxy injects the presenter, and on every resume the fragment asks it to reload.
 * The presenter answers through the ProgressView methods, which switch between the statistics
 * panel and the empty panel and fill the text views. The lesson name also changes when a
 * LastLessonEvent arrives on the default EventBus, which the fragment joins when its view is
 * created and leaves in onDestroy.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import moxy.presenter.InjectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.utils.StringResourceUtil;
import ru.sollenix.vocaberry.view.eventbus.LastLessonEvent;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;
import ru.sollenix.vocaberry.view.mainnew.education.EducationActivity;
import ru.sollenix.vocaberry.view.mainnew.models.AllExerciseStatistic;
import ru.sollenix.vocaberry.view.mainnew.utils.DateUtil;

public class MyProgressFragment extends FragmentBase implements ProgressView {

    @InjectPresenter
    MyProgressFragmentPresenter presenter;

    @BindView(R.id.finishedExercises) TextView completedExercises;
    @BindView(R.id.statistics) LinearLayout statisticsView;
    @BindView(R.id.empty_statistics) ConstraintLayout emptyStatisticsView;
    @BindView(R.id.card_last_lesson) CardView cardLastLesson;
    @BindView(R.id.tv_last_lesson_name) TextView tvLastLessonName;
    @BindView(R.id.noteCount) TextView noteCount;
    @BindView(R.id.tvSingDuration) TextView tvSingDuration;
    @BindView(R.id.tvAveragePercent) TextView tvAveragePercent;
    @BindView(R.id.tvDate) TextView tvSinceLastLesson;
    /**
     * Built in onViewCreated from the context. showStatistics uses it to format the sing duration
     * and the time since the last lesson, so it must exist before the presenter sends statistics.
     */
    DateUtil dateUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment when its view is rebuilt, and EventBus
        // throws if an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateUtil = new DateUtil(requireContext());
    }

    @Override
    public void onResume() {
        // Called before super.onResume, so the saved last lesson and statistics are reread on
        // every return to the screen and not only on the first attach.
        presenter.onFirstViewAttach();
        super.onResume();
    }

    @Override
    public void showLastLesson(String lastLesson) {
        tvLastLessonName.setText(StringResourceUtil.getString(getContext(), lastLesson));
    }

    @Override
    public void navigateToEducationActivity() {
        EducationActivity.start(requireContext());
    }

    @Override
    public void showStatistics(AllExerciseStatistic statistic) {
        statisticsView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the empty panel's space in the layout.
        emptyStatisticsView.setVisibility(View.INVISIBLE);
        completedExercises.setText(statistic.getCompletedExercisesToString());
        noteCount.setText(statistic.getHitNoteCountToString());
        tvSingDuration.setText(dateUtil.getSingDuration(statistic.getAllSingDuration()));
        tvAveragePercent.setText(statistic.getAveragePercentToString());
        // The time since the last lesson runs from the statistic's last date to the current date
        // that dateUtil supplies.
        tvSinceLastLesson.setText(dateUtil.getSinceLastLesson(
                statistic.getLastDate(), dateUtil.getCurrentDate()
        ));
    }

    @Override
    public void hideStatistics() {
        emptyStatisticsView.setVisibility(View.VISIBLE);
        statisticsView.setVisibility(View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastCourseChanged(LastLessonEvent lastLessonEvent) {
        String lastLessonName = lastLessonEvent.getLastExercise().getLessonName();
        // The event may arrive while no view is bound, which leaves tvLastLessonName null, and a
        // lesson without a name is ignored.
        if (lastLessonName != null && tvLastLessonName != null) {
            tvLastLessonName.setText(StringResourceUtil.getString(getContext(), lastLessonName));
        }
    }

    @OnClick(R.id.card_last_lesson)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_last_lesson:
                presenter.onLastLessonClicked();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_my_progress;
    }
}
