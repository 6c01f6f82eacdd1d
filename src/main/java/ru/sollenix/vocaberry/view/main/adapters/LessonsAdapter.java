/*
 * Renders a course's list of LessonTab rows in a RecyclerView. getItemViewType turns each tab's
 * LessonType into a number from 1 to 6, onCreateViewHolder inflates the card and holder for that
 * number, and onBindViewHolder fills the card and sets its click handler. Most clicks do not act
 * here: they post an event on the default EventBus to open a lesson, suggest a song, add lessons
 * or delete the course. The more-songs click opens a store listing directly. The paid flag and the
 * course name are state shared across all rows and are read when a row is bound.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbLessonDifficulty;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.eventbus.AddLessonsEvent;
import ru.sollenix.vocaberry.view.eventbus.DeleteCourseEvent;
import ru.sollenix.vocaberry.view.eventbus.OpenLessonEvent;
import ru.sollenix.vocaberry.view.eventbus.SuggestSongEvent;
import ru.sollenix.vocaberry.view.mainnew.utils.GlideApp;

public class LessonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied; after changing it, the caller must
     * notify the adapter before the rows reflect the change.
     */
    private List<LessonTab> lessonTabs;
    /**
     * Passed in DeleteCourseEvent when a delete card is clicked.
     */
    private final String courseName;

    /**
     * While false, lessons at locked difficulty levels are covered by the pro shadow.
     */
    private boolean isPaid = false;

    /**
     * Applies only to rows bound after this call; rows already on screen keep their shadow until
     * they are rebound.
     */
    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public LessonsAdapter(List<LessonTab> lessons, String courseName) {
        lessonTabs = lessons;
        this.courseName = courseName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 1:
                View view1 = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.card_lesson, parent, false);
                holder = new LessonViewHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_suggest_song, parent, false);
                holder = new SuggestSongViewHolder(view2);
                break;
            case 3:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_comming_soon, parent, false);
                // Coming-soon cards have no fields to fill, so a plain anonymous holder is enough,
                // and onBindViewHolder leaves them alone.
                holder = new RecyclerView.ViewHolder(view3) {
                };
                break;
            case 4:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_more_songs, parent, false);
                holder = new MoreSongsViewHolder(view4) {
                };
                break;
            case 5:
                View view5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_add_lessons, parent, false);
                holder = new AddLessonsViewHolder(view5) {
                };
                break;
            case 6:
                View view6 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_delete_course, parent, false);
                holder = new DeleteCourseViewHolder(view6) {
                };
                break;
            default:
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.card_lesson, parent, false);
                holder = new LessonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // Type 1 rows need a non-null lesson; a LESSON tab built without one fails on the
                // first dereference below.
                FbLesson lesson = lessonTabs.get(position).getLesson();

                LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
                lessonViewHolder.tvLessonName.setText(lesson.lessonName(App.context()));
                // lessons without a difficulty are treated as difficulty 2
                lessonViewHolder.tvLessonDifficulty
                        .setText(FbLessonDifficulty.getDifficultyByNumber(lesson.getDifficulty() != null
                                ? lesson.getDifficulty().intValue() : 2).getDifficultyString(App.context()));
                GlideApp.with(lessonViewHolder.ivPerformerPhoto).load(lesson.getPhotoResource()).into(lessonViewHolder.ivPerformerPhoto);

                // Only exactly 100 swaps the sector for the finished icon; any other value, for
                // example 45.5, is drawn as a partial sector.
                float lessonProgressInPercents = lesson.getLessonProgressInPercents();

                if (lessonProgressInPercents == 100f) {
                    lessonViewHolder.spvProgress.setVisibility(View.INVISIBLE);
                    lessonViewHolder.spvProgressFinish.setVisibility(View.VISIBLE);
                } else {
                    lessonViewHolder.spvProgress.setVisibility(View.VISIBLE);
                    lessonViewHolder.spvProgressFinish.setVisibility(View.INVISIBLE);
                    lessonViewHolder.spvProgress.setPercent(lessonProgressInPercents);
                }
                // Paid users never see the shadow. If the lock logic instance is null, no lesson
                // is shaded. The lock check uses the same fallback difficulty 2 as the label, so a
                // lesson with no difficulty is locked exactly when level 2 is locked.
                VocaberryFeatureLockLogic lockLogic = VocaberryFeatureLockLogic.getInstance();
                if (!isPaid && lockLogic != null && lockLogic.isLessonLocked(lesson.getDifficulty() != null
                        ? lesson.getDifficulty().intValue() : 2)) {
                    Log.d("PRO_PROBLEM", "DIF isPaid: " + isPaid + " " + lesson.getDifficulty() + " in " + lockLogic.getLessonLockedLevels());
                    lessonViewHolder.proShadow.setVisibility(View.VISIBLE);
                } else {
                    Log.d("PRO_PROBLEM", "DIF isPaid: " + isPaid + " " + lesson.getDifficulty() + " not in "
                            + (lockLogic != null ? lockLogic.getLessonLockedLevels() : null));
                    lessonViewHolder.proShadow.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so a recycled holder never keeps the
                // previous lesson's guid and difficulty.
                lessonViewHolder.rlOpenLesson.setOnClickListener(v ->
                        EventBus.getDefault().post(new OpenLessonEvent(lesson.getGuid(), lesson.getDifficulty()))
                );
                break;

            case 2:
                LessonTab lessonTab = lessonTabs.get(position);

                SuggestSongViewHolder suggestSongViewHolder = (SuggestSongViewHolder) holder;
                // The visibility follows the tab's flag, which whoever built the list decides.
                if (!lessonTab.isNeedToShowPro()) {
                    suggestSongViewHolder.imagePro.setVisibility(View.GONE);
                } else {
                    suggestSongViewHolder.imagePro.setVisibility(View.VISIBLE);
                }
                suggestSongViewHolder.suggestSongButton.setOnClickListener(
                        v -> EventBus.getDefault().post(new SuggestSongEvent()));
                break;

            case 4:
                MoreSongsViewHolder moreSongsViewHolder = (MoreSongsViewHolder) holder;
                // The context comes from the button, so the store activity is started from the
                // view's own context.
                moreSongsViewHolder.btnMoreSongs.setOnClickListener(
                        view -> openKaraokeInMarket(moreSongsViewHolder.btnMoreSongs.getContext()));
                break;

            case 5:
                AddLessonsViewHolder addLessonsViewHolder = (AddLessonsViewHolder) holder;
                addLessonsViewHolder.btnAddLessons.setOnClickListener(
                        view -> EventBus.getDefault().post(new AddLessonsEvent()));
                break;

            case 6:
                DeleteCourseViewHolder deleteCourseViewHolder = (DeleteCourseViewHolder) holder;
                deleteCourseViewHolder.btnDeleteCourse.setOnClickListener(
                        view -> EventBus.getDefault().post(new DeleteCourseEvent(courseName)));
                break;

            // Coming-soon cards, type 3, land here and need no binding.
            default:
        }
    }

    /**
     * Tries the store app's URI scheme first. If no activity can handle it,
     * ActivityNotFoundException triggers a second attempt with the web page for the same listing.
     * The analytics event is sent after either path succeeds; if the fallback also throws, the
     * exception propagates and no event is sent.
     */
    private void openKaraokeInMarket(Context context) {
        try {
            Intent launchAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.sollenix.vocaberry.karaoke&referrer=vocaberrymain"));
            context.startActivity(launchAppIntent);
        } catch (ActivityNotFoundException e) {
            Intent launchAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ru.sollenix.vocaberry.karaoke&referrer=vocaberrymain"));
            context.startActivity(launchAppIntent);
        }

        AnalyticEvents events = new AnalyticEvents(FirebaseAnalytics.getInstance(context));
        events.sendLinkToKaraokeClickedEvent();
    }

    @Override
    public int getItemViewType(int position) {
        LessonType lessonType = lessonTabs.get(position).getLessonType();
        switch (lessonType) {
            case SUGGEST_SONG:
                return 2;
            case COMING_SOON:
                return 3;
            case MORE_SONGS:
                return 4;
            case ADD_LESSONS:
                return 5;
            case DELETE_COURSE:
                return 6;
            default:
                return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every tab, including button and placeholder rows.
        return lessonTabs.size();
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPerformerPhoto)
        ImageView ivPerformerPhoto;
        @BindView(R.id.tvLessonName)
        TextView tvLessonName;
        @BindView(R.id.tvLessonDifficulty)
        TextView tvLessonDifficulty;
        @BindView(R.id.spvProgress)
        SectorProgressView spvProgress;
        @BindView(R.id.spvProgressFinish)
        ImageView spvProgressFinish;
        @BindView(R.id.rlOpenLesson)
        RelativeLayout rlOpenLesson;
        @BindView(R.id.proShadow)
        FrameLayout proShadow;

        LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the suggest-song card's button and its pro image.
     */
    static class SuggestSongViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imagePro)
        AppCompatImageView imagePro;
        @BindView(R.id.suggestSongButton)
        LinearLayout suggestSongButton;

        SuggestSongViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single button that opens the store listing.
     */
    static class MoreSongsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnMoreSongs)
        LinearLayout btnMoreSongs;

        MoreSongsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single button that posts AddLessonsEvent.
     */
    static class AddLessonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnAddLessons)
        LinearLayout btnAddLessons;

        public AddLessonsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single button that posts DeleteCourseEvent.
     */
    static class DeleteCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnDeleteCourse)
        LinearLayout btnDeleteCourse;

        public DeleteCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the first SUGGEST_SONG tab, or null if the list is null or has no such tab. The
     * returned object is the same tab the adapter renders, so a caller can change its pro flag and
     * then rebind that row.
     */
    public LessonTab getSuggestSongTab() {
        return Stream.ofNullable(lessonTabs).filter(LessonTab::isSuggestSong).findFirst().orElse(null);
    }
}
