/*
 * Lists one course's lessons as tabs in a RecyclerView, with the shape of the list chosen by
 * CourseType. onCreateView takes the course name and type from saved state or arguments and then
 * builds the adapter; PullCourseEvent and RecalculateLessonsEvent rebuild it. onStart registers
 * with EventBus, recalculates progress and restarts Billing, whose start callback unlocks the
 * suggest-song tab and sets the adapter's paid flag from a purchase check. A success event for the
 * suggest-song feature does the same unlock and restarts billing; onDestroy unregisters and stops
 * billing.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.billing.Billing;
import ru.sollenix.vocaberry.billing.PaymentListener;
import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.view.eventbus.ProFeatures;
import ru.sollenix.vocaberry.view.eventbus.PullCourseEvent;
import ru.sollenix.vocaberry.view.eventbus.RecalculateLessonsEvent;
import ru.sollenix.vocaberry.view.eventbus.SuccessSubscriptionEvent;
import ru.sollenix.vocaberry.view.main.adapters.LessonTab;
import ru.sollenix.vocaberry.view.main.adapters.LessonType;
import ru.sollenix.vocaberry.view.main.adapters.LessonsAdapter;

public class FbCourseFragment extends Fragment {

    /**
     * Empty when the type-only factory is used; passed to the adapter and, for EXTRA, used to
     * query lessons.
     */
    private String courseName;
    private LessonsAdapter lessonsAdapter;
    private CourseType courseType;
    /**
     * Only one instance is kept; initCheckout stops the previous one before replacing it.
     */
    private Billing billing;
    @BindView(R.id.lessonsRecycler) RecyclerView lessonsRecycler;
    public Unbinder unbinder;

    public static FbCourseFragment newInstance(String courseName, CourseType courseType) {
        Bundle args = new Bundle();
        args.putString("COURSE_NAME", courseName);
        args.putSerializable("COURSE_TYPE", courseType);
        FbCourseFragment fragment = new FbCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FbCourseFragment newInstance(CourseType courseType) {
        Bundle args = new Bundle();
        args.putString("COURSE_NAME", "");
        args.putSerializable("COURSE_TYPE", courseType);
        FbCourseFragment fragment = new FbCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The fields survive view recreation while the fragment instance lives, so they are read
        // only when still null: from saved state first, then from arguments.
        if (courseName == null) {
            if (savedInstanceState != null) {
                courseName = savedInstanceState.getString("COURSE_NAME", "");
            } else if (getArguments() != null) {
                courseName = getArguments().getString("COURSE_NAME", "");
            }
        }

        if (courseType == null) {
            if (savedInstanceState != null) {
                courseType = (CourseType) savedInstanceState.getSerializable("COURSE_TYPE");
            } else if (getArguments() != null) {
                courseType = (CourseType) getArguments().getSerializable("COURSE_TYPE");
            }
        }
        setupRecyclerView();
        return view;
    }

    private void initCheckout() {
        if (billing != null) {
            billing.stop();
        }
        this.billing = new Billing(this);
        // The callback runs checkProSubscription, which needs this billing field to be assigned
        // already.
        billing.start(this::checkProSubscription);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessSubscription(SuccessSubscriptionEvent event) {
        // Only the suggest-song feature matters here; other pro events are ignored.
        if (event.getProFeature() != ProFeatures.SUGGEST_SONG) {
            return;
        }
        setSuggestSongTab();
        if (lessonsAdapter != null) {
            lessonsAdapter.setPaid(true);
        }
        // Restarting billing repeats the purchase check against the fresh state.
        initCheckout();
    }

    private List<LessonTab> createLessonTabs() {
        LessonTab lessonTab;
        RealmResults<FbLesson> result;
        List<LessonTab> lessonTabs;
        // Any type other than EXTRA reads the main course; EXTRA reads the lessons stored under
        // courseName.
        switch (courseType) {
            case MAIN:
                result = CourseRepository.getInstance().getLessonsByCourseName("MAIN_COURSE");
                break;
            case EXTRA:
                result = CourseRepository.getInstance().getLessonsByCourseName(courseName);
                break;
            default:
                result = CourseRepository.getInstance().getLessonsByCourseName("MAIN_COURSE");
        }
        lessonTabs = new ArrayList<>(result.size());
        for (FbLesson fbLesson : result) {
            // A lesson flagged as coming soon becomes a COMING_SOON tab and any other becomes a
            // LESSON tab, keeping the repository's order.
            lessonTab = new LessonTab(fbLesson, fbLesson.getComingSoon() ? LessonType.COMING_SOON : LessonType.LESSON);
            lessonTabs.add(lessonTab);
        }
        return lessonTabs;
    }

    private void checkProSubscription() {
        if (!VocaberryFeatureLockLogic.getInstance().getSuggestSongLocked()) {
            setSuggestSongTab();
        }
        // Both paid and unpaid only toggle the adapter flag; the null checks cover a callback that
        // arrives before any adapter exists.
        billing.checkIsPurchased(C.ADS.ALL_PURCHASE_IN_VOCABERRY, new PaymentListener() {
            @Override
            public void paid() {
                if (lessonsAdapter != null) {
                    lessonsAdapter.setPaid(true);
                }
            }

            @Override
            public void unpaid() {
                if (lessonsAdapter != null) {
                    lessonsAdapter.setPaid(false);
                }
            }
        });
    }

    private void setSuggestSongTab() {
        LessonTab suggestSong = null;
        if (lessonsAdapter != null) {
            // Nothing changes when there is no adapter or it has no suggest-song tab; otherwise
            // the pro badge is hidden and the whole list is redrawn.
            suggestSong = lessonsAdapter.getSuggestSongTab();
        }
        if (suggestSong != null) {
            suggestSong.setNeedToShowPro(false);
        }
        if (lessonsAdapter != null) {
            lessonsAdapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {
        // This is null after onDestroyView unbinds, so an event arriving without a view is
        // ignored.
        if (lessonsRecycler == null) {
            return;
        }
        List<LessonTab> lessonTabs;
        // NEW shows only the add-lessons and suggest-song tabs; EXTRA appends a delete-course tab
        // to its lessons; MAIN appends a more-songs tab.
        switch (courseType) {
            case NEW:
                lessonTabs = new ArrayList<>();
                lessonTabs.add(new LessonTab(LessonType.ADD_LESSONS));
                lessonTabs.add(new LessonTab(LessonType.SUGGEST_SONG, true));
                break;
            case EXTRA:
                lessonTabs = createLessonTabs();
                lessonTabs.add(new LessonTab(LessonType.DELETE_COURSE));
                break;
            default:
                lessonTabs = createLessonTabs();
                lessonTabs.add(new LessonTab(LessonType.MORE_SONGS));
        }
        Log.d("SETUPRECYCLERVIEW", "setupRecyclerView.fbCourse");
        // Each call replaces the old adapter with a new one; flags set on the previous adapter,
        // such as paid, are not copied over.
        lessonsAdapter = new LessonsAdapter(lessonTabs, courseName);
        lessonsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        lessonsRecycler.setAdapter(lessonsAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PullCourseEvent event) {
        setupRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecalculateLessonsEvent event) {
        setupRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is there because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCheckout();
        calculateLessonsProgress();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        billing.stop();
        super.onDestroy();
    }


    private void calculateLessonsProgress() {
        CourseRepository.getInstance().calculateLessonsProgress();
        // Reads the adapter from the recycler, so the redraw covers whichever adapter
        // setupRecyclerView installed last.
        LessonsAdapter adapter = (LessonsAdapter) lessonsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lessonsRecycler, which is what makes setupRecyclerView return early afterwards.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys the factories use, so onCreateView reads either source the
        // same way.
        outState.putSerializable("COURSE_TYPE", courseType);
        outState.putString("COURSE_NAME", courseName);

    }

    /**
     * MAIN lists the main course, EXTRA a named course, and NEW the add-lessons screen.
     */
    public enum CourseType {
        MAIN, EXTRA, NEW
    }
}
