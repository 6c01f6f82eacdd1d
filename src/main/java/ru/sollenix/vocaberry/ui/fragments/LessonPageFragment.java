/*
 * Shows the exercises of one lesson in a RecyclerView. The lesson is known only by its GUID. The
 * GUID travels in the fragment arguments and in the saved instance state, and the lesson itself is
 * looked up in FirebaseRepository when the view is built. The view is inflated once and cached, so
 * repeated onCreateView calls return the same view without binding it again.
 */
package ru.sollenix.vocaberry.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.repository.FirebaseRepository;
import ru.sollenix.vocaberry.ui.adapters.ExercisesAdapter;

public class LessonPageFragment extends Fragment {
    private static final String LESSON_GUID = "lessonGuid";
    private String lessonGuid;
    /**
     * Cached root view; while it is non-null, onCreateView skips inflation, binding and adapter
     * setup.
     */
    private View rootView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Only the GUID is stored in the arguments; the lesson object is looked up again from the
     * repository when the view is built.
     */
    public static LessonPageFragment newInstance(FbLesson lesson) {
        Bundle args = new Bundle();
        args.putString(LESSON_GUID, lesson.getGuid());
        LessonPageFragment fragment = new LessonPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_lessons_page, container, false);

            // A GUID from saved state takes precedence; getString falls back to the argument when
            // the saved bundle lacks the key.
            if (lessonGuid == null) {
                if (savedInstanceState != null)
                    lessonGuid = savedInstanceState.getString(LESSON_GUID, getArguments().getString(LESSON_GUID));
                else
                    lessonGuid = getArguments().getString(LESSON_GUID);
            }

            ButterKnife.bind(this, rootView);

            // The lookup is posted to a Handler on the current thread, so it runs after
            // onCreateView returns. If the lesson is missing or has no exercises, no adapter is
            // set and the list stays empty.
            new Handler().post(() -> {
                FbCourse course = FirebaseRepository.getInstance().getCourse();
                FbLesson lesson = course.getLesson(lessonGuid);
                if (lesson != null && lesson.getExercises()!=null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new ExercisesAdapter(getActivity(), lesson));
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so a saved GUID read here replaces the one chosen there. If the
        // key is absent, the field becomes null.
        if (savedInstanceState != null){
            lessonGuid = savedInstanceState.getString(LESSON_GUID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(LESSON_GUID, lessonGuid);
    }
}
