/*
 * Shows the exercises of a single lesson, looked up in Realm by GUID, through an ExercisesAdapter.
 * Only the GUID travels in arguments and saved state, so the lesson is read again each time the
 * view is created. The inflated view is cached: a later onCreateView reuses it and only swaps in
 * fresh lesson data. While started, the fragment listens for a sticky FinishExerciseEvent and
 * moves the adapter to the exercise after the finished one.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.os.Bundle;
import android.os.Handler;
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

import icepick.Icepick;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.repository.RealmSelects;
import ru.sollenix.vocaberry.view.eventbus.FinishExerciseEvent;
import ru.sollenix.vocaberry.view.main.adapters.ExercisesAdapter;

public class LessonPageFragment extends Fragment {
    private static final String LESSON_GUID = "lessonGuid";
    FbLesson lesson;
    String lessonGuid;
    private View rootView;
    /**
     * Opened on each onCreateView and closed in onDestroyView, so each view lifetime holds one
     * Realm instance.
     */
    private Realm realm;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    public static LessonPageFragment newInstance(FbLesson lesson) {
        Bundle args = new Bundle();
        args.putString(LESSON_GUID, lesson.getGuid());
        LessonPageFragment fragment = new LessonPageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        realm = Realm.getDefaultInstance();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_lessons_page, container, false);

            // Icepick may already have restored the GUID. Otherwise saved state is tried, with the
            // argument as fallback, and without saved state the argument alone is used.
            if (lessonGuid == null) {
                if (savedInstanceState != null) {
                    lessonGuid = savedInstanceState.getString(LESSON_GUID, getArguments().getString(LESSON_GUID));
                } else {
                    lessonGuid = getArguments().getString(LESSON_GUID);
                }
            }

            ButterKnife.bind(this, rootView);

            // The lesson stays tied to this realm, so it cannot be used after onDestroyView closes
            // the realm.
            lesson = new RealmSelects(realm).getLessonByGuid(lessonGuid);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new ExercisesAdapter(getActivity(), lesson));
            ((ExercisesAdapter) recyclerView.getAdapter()).swapData(lesson);
        } else {
            // With a cached view the adapter already exists, so only its data is replaced.
            lesson = new RealmSelects(realm).getLessonByGuid(lessonGuid);
            ((ExercisesAdapter) recyclerView.getAdapter()).swapData(lesson);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, an event posted before onStart registers is delivered as
     * soon as registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void nextExercise(FinishExerciseEvent event) {
        Log.d("LESSON_PAGE_FRAGMENT", "((ExercisesAdapter) recyclerView.getAdapter()).nextExercise();");
        // Posting defers the adapter update to a later pass of the main looper instead of running
        // it inside event delivery.
        new Handler().post(() -> {
            ExercisesAdapter adapter = (ExercisesAdapter) recyclerView.getAdapter();
            adapter.swapData(lesson);
            adapter.selectNextExerciseAfter(event.getMessage());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so no events are delivered while the
        // fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
