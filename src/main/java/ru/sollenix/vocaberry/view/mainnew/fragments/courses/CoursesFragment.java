/*
 * Shows a courses screen with a horizontal list of built-in lessons, a horizontal list of
 * downloaded extra courses ending in an add slot, and several feature cards. On view creation it
 * starts a NewCoursesInfoLoader, whose callbacks store the published course list, reload
 * downloaded courses that have a higher listed version, and then either open AddCourseDialog or
 * apply a code given through setCode. A code, whether typed in the dialog or passed in, is matched
 * against the stored list; a match with requiredVersion starts an FbCourseLoader, and that
 * loader's success rebuilds the extra-courses list. The isDeepLink flag, shared by these
 * callbacks, decides whether the loading and add-course dialogs are shown.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.courses;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Stream;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.FragmentCoursesBinding;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.googlesheets.FbCourseLoader;
import ru.sollenix.vocaberry.repository.googlesheets.NewCourse;
import ru.sollenix.vocaberry.repository.googlesheets.NewCoursesInfoLoader;
import ru.sollenix.vocaberry.view.main.LoadingDialog;
import ru.sollenix.vocaberry.view.main.dialog.AddCourseDialog;
import ru.sollenix.vocaberry.view.mainnew.adapters.LessonsAdapter;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCoursesAdapter;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.navigation.AdditionalNavActivity;
import ru.sollenix.vocaberry.view.mainnew.course_from_zero.EducationFromZeroActivity;
import ru.sollenix.vocaberry.view.mainnew.education.EducationActivity;
import ru.sollenix.vocaberry.view.mainnew.helpers.LessonsListHolder;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsActivity;
import ru.sollenix.vocaberry.view.mainnew.models.LessonModel;
import ru.sollenix.vocaberry.view.mainnew.utils.ScaleUtil;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivity;

public class CoursesFragment extends Fragment implements
        LessonsAdapter.LessonsAdapterListener,
        AddCourseDialog.AddCourseDialogListener,
        FbCourseLoader.FbCourseLoaderListener,
        NewCoursesInfoLoader.NewLessonsInfoLoaderListener,
        AdditionalCoursesAdapter.OnAdditionalClickListener {

    /**
     * Filled in the constructor through the app component, so it is already set before any
     * lifecycle or loader callback uses it for toasts, images or intents.
     */
    @Inject
    Context context;

    private LessonsAdapter lessonsAdapter;
    private List<LessonModel> lessonsList;
    /**
     * Null until the first successful course-info response; onCodeChanged returns early while it
     * is null, so no code can be applied before that.
     */
    private List<NewCourse> courses;

    private FragmentCoursesBinding binding;
    private AddCourseDialog addCourseDialog;
    private AdditionalCoursesAdapter additionalLessonsAdapter;
    private FbCourseLoader fbCourseLoader;
    private NewCoursesInfoLoader newCoursesInfoLoader;

    private LoadingDialog loadingDialog;

    /**
     * Starts true, is reset to true on each view creation, and is set false only when an
     * own-course item is clicked. While true,
     * course-info loading shows no progress or add-course dialog, and a code given through setCode
     * is applied once course info arrives.
     */
    private Boolean isDeepLink = true;
    /**
     * Set only by setCode and never cleared here, so each later course-info response that arrives
     * while isDeepLink is true applies the same code again.
     */
    private String code = null;

    /**
     * Injection runs at construction rather than in onAttach, so context is set as soon as the
     * fragment object exists.
     */
    public CoursesFragment() {
        App.getInjectionManager().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_courses, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newCoursesInfoLoader = new NewCoursesInfoLoader(
                this,
                this
        );
        // Course info is requested before loadingDialog is created. onCoursesInfoStartLoading
        // touches the dialog only when isDeepLink is false, which at view creation it is not.
        isDeepLink = true;
        newCoursesInfoLoader.execute();

        setupLessonsAdapter();

        setupListeners();

        setupCourseFromZeroVisibility();

        loadingDialog = new LoadingDialog(requireContext());

        setScaledImages();

        setupOwnCoursesAdapter();
    }

    private void setScaledImages() {
        // Posting to the root view defers the work until after layout, when measured sizes are
        // known. Any image whose view measures zero in either dimension is left unchanged. For
        // example, a 300x200 px ivVoice gets the voice drawable center-cropped to height 200 and
        // width 300, which is the order scaleCenterCrop receives them in, and then its corners are
        // rounded with a 12 dp radius converted to pixels.
        binding.frameRoot.post(() -> {
            if (binding.ivHowItWorks.getMeasuredHeight() > 0 && binding.ivHowItWorks.getMeasuredWidth() > 0) {
                Bitmap bitmap = ScaleUtil.scaleCenterCrop(
                        ScaleUtil.getDecodeResource(context, R.drawable.microphone),
                        binding.ivHowItWorks.getMeasuredHeight(),
                        binding.ivHowItWorks.getMeasuredWidth()
                );
                binding.ivHowItWorks.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(bitmap, ScaleUtil.dpToPx(12)));
            }

            if (binding.ivEducationFromZero.getMeasuredHeight() > 0 && binding.ivEducationFromZero.getMeasuredWidth() > 0) {
                Bitmap bitmap = ScaleUtil.scaleCenterCrop(
                        ScaleUtil.getDecodeResource(context, R.drawable.girl),
                        binding.ivEducationFromZero.getMeasuredHeight(),
                        binding.ivEducationFromZero.getMeasuredWidth()
                );
                binding.ivEducationFromZero.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(bitmap, ScaleUtil.dpToPx(12)));
            }

            if (binding.ivChallenge.getMeasuredHeight() > 0 && binding.ivChallenge.getMeasuredWidth() > 0) {
                Bitmap bitmap = ScaleUtil.scaleCenterCrop(
                        ScaleUtil.getDecodeResource(context, R.drawable.vocal_challenge),
                        binding.ivChallenge.getMeasuredHeight(),
                        binding.ivChallenge.getMeasuredWidth()
                );
                binding.ivChallenge.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(bitmap, ScaleUtil.dpToPx(12)));
            }

            if (binding.ivVoice.getMeasuredHeight() > 0 && binding.ivVoice.getMeasuredWidth() > 0) {
                Bitmap bitmap = ScaleUtil.scaleCenterCrop(
                        ScaleUtil.getDecodeResource(context, R.drawable.voice),
                        binding.ivVoice.getMeasuredHeight(),
                        binding.ivVoice.getMeasuredWidth()
                );
                binding.ivVoice.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(bitmap, ScaleUtil.dpToPx(12)));
            }

            if (binding.ivMarket.getMeasuredHeight() > 0 && binding.ivMarket.getMeasuredWidth() > 0) {
                Bitmap bitmap = ScaleUtil.scaleCenterCrop(
                        ScaleUtil.getDecodeResource(context, R.drawable.bird),
                        binding.ivMarket.getMeasuredHeight(),
                        binding.ivMarket.getMeasuredWidth()
                );
                binding.ivMarket.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(bitmap, ScaleUtil.dpToPx(12)));
            }
        });
    }

    private void setupCourseFromZeroVisibility() {
        // The card is made visible unconditionally, whatever the layout sets.
        binding.cardEducationFromZero.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        binding.cardVoice.setOnClickListener(v -> VoiceActivity.start(requireContext()));
        binding.cardEducationFromZero.setOnClickListener(view -> startActivity(new Intent(requireContext(), EducationFromZeroActivity.class)));
        binding.cardHowItWorks.setOnClickListener(v -> EducationActivity.start(requireContext()));
        binding.cardChallenge.setOnClickListener(v -> Snackbar.make(v, R.string.coming_soon, Snackbar.LENGTH_SHORT).show());
        // If no installed activity handles the market scheme, startActivity throws
        // ActivityNotFoundException and the same app page is opened through the https store
        // address instead.
        binding.cardMarket.setOnClickListener(v -> {
            try {
                openMarket("market://details?id=ru.sollenix.vocaberry.karaoke");
            } catch (ActivityNotFoundException e) {
                openMarket("https://play.google.com/store/apps/details?id=ru.sollenix.vocaberry.karaoke");
            }
        });
    }

    void openMarket(String URL) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
    }

    private void setupLessonsAdapter() {
        // The click handler passes the adapter position straight to NewLessonsActivity, so the
        // order of this list sets which lesson each position opens.
        lessonsList = new LessonsListHolder().getLessonsModels(context);
        lessonsAdapter = new LessonsAdapter(lessonsList, this);
        binding.rvLesson.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvLesson.setAdapter(lessonsAdapter);
    }

    private void setupOwnCoursesAdapter() {
        List<FbCourse> extraCourses = CourseRepository.getInstance().getExtraCourses();
        // A null entry is appended as the last item; onOwnCourseClick treats a null course as the
        // add slot and starts a new course-info load for it.
        extraCourses.add(extraCourses.size(), null);

        additionalLessonsAdapter = new AdditionalCoursesAdapter(
                extraCourses,
                this,
                getContext());
        binding.rvAdditionalLessons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvAdditionalLessons.setAdapter(additionalLessonsAdapter);
    }

    @Override
    public void onLessonClicked(int position) {
        // The position is forwarded unchanged as the lesson index.
        NewLessonsActivity.start(getContext(), position);
    }

    @Override
    public void onCodeChanged(String code) {
        // Reached from the add-course dialog, from onSuccessCoursesInfoResponse for outdated
        // downloads, and for a code given through setCode. If no course matches, a not-found toast
        // appears. If entries match but none has requiredVersion, the update message appears.
        // Otherwise a course load starts. For example, if two entries share a code and only the
        // second has requiredVersion, the loader gets the second entry's spreadsheet id.
        Log.d("ContentValues", "onCodeChanged: " + code);

        if (courses == null) {
            Log.d("ContentValues", "onCodeChanged: courses null");

            return;
        }

        if (codeInNewCourses(code)) {

            // The dialog is dismissed only in the dialog-driven flow, where it was opened by
            // onSuccessCoursesInfoResponse.
            if (!isDeepLink && addCourseDialog != null) {
                addCourseDialog.dismiss();
            }

            if (courseWithRequiredVersionExists(code)) {
                // getSpreadsheetIdByCode uses the same filter as the check just made, so its get()
                // finds a value here.
                fbCourseLoader = new FbCourseLoader(this, code, getSpreadsheetIdByCode(code));
                fbCourseLoader.execute();
            } else {
                Toast.makeText(context, R.string.update_lessons_message, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getActivity(), R.string.lesson_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean codeInNewCourses(String code) {
        List<NewCourse> coursesByCode = getCoursesByCode(code);
        return coursesByCode != null && coursesByCode.size() != 0;
    }

    private List<NewCourse> getCoursesByCode(String code) {
        // Stream.of is used here because this is reached only after onCodeChanged has checked that
        // courses is not null.
        return Stream.of(courses)
                .filter(course -> course.codeEquals(code))
                .toList();
    }

    private boolean courseWithRequiredVersionExists(String code) {
        return getCourseWithRequiredVersion(code) != null;
    }

    private NewCourse getCourseWithRequiredVersion(String code) {
        return Stream.ofNullable(courses)
                .filter(course -> course.codeEquals(code) && course.requiredVersion())
                .findFirst()
                .orElse(null);
    }

    private String getSpreadsheetIdByCode(String code) {
        // Callers must first confirm with courseWithRequiredVersionExists, because get() on an
        // empty Optional throws.
        return Stream.ofNullable(courses)
                .filter(course -> course.codeEquals(code) && course.requiredVersion())
                .map(NewCourse::getSpreadsheetId)
                .findFirst()
                .get();
    }

    @Override
    public void onFbCourseStartLoading() {
        // Shown in both flows, unlike the course-info progress, which depends on isDeepLink.
        loadingDialog.show();
    }

    @Override
    public void onSuccessFbCourseResponse(String response) {
        loadingDialog.dismiss();
        // The response text is not used; rebuilding the adapter reads the extra courses again from
        // CourseRepository so the loaded course appears.
        setupOwnCoursesAdapter();
    }

    @Override
    public void onFailedFbCourseResponse(Throwable e) {
        loadingDialog.dismiss();
        // The dismiss is called directly while the toast is posted through runOnUiThread.
        requireActivity().runOnUiThread(() -> Toast.makeText(context, getString(R.string.error) + " " + e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onCoursesInfoStartLoading() {
        // In the deep-link flow the load runs without a progress dialog, which also avoids
        // touching loadingDialog before onViewCreated creates it.
        if (!isDeepLink) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccessCoursesInfoResponse(List<NewCourse> courses) {
        // Stored before the loop below and before the pending code is applied, because
        // onCodeChanged returns early while courses is null.
        this.courses = courses;

        Log.d("ContentValues", "onSuccessCoursesInfoResponse: " + courses);

        // Reload downloaded courses that have a newer version available
        for (FbCourse course: CourseRepository.getInstance().getExtraCourses()) {
            for (NewCourse newCourse: courses) {
                Log.d("ContentValues", "onSuccessCoursesInfoResponse: " + newCourse.getCourseCode() + " " + course.getCourseName());
                // Reloads only when the listed version is strictly higher and the listed code
                // equals the stored course name. For example, stored version 2 and listed 3
                // triggers onCodeChanged, while 3 and 3 does not.
                if (newCourse.getVersion() > course.getVersion() && newCourse.getCourseCode().equals(course.getCourseName()))
                    onCodeChanged(newCourse.getCourseCode());
            }
        }

        // In the dialog-driven flow the user enters a code in AddCourseDialog, which comes back
        // through onCodeChanged.
        if (!isDeepLink) {
            loadingDialog.dismiss();
            addCourseDialog = new AddCourseDialog(requireContext(), this);
            addCourseDialog.show();
        } else {
            if (code != null)
                onCodeChanged(code);
        }


    }

    @Override
    public void onFailedCoursesInfoResponse(Throwable e) {
        // Only the dialog-driven flow showed the loading dialog, so only that flow dismisses it.
        if (!isDeepLink) {
            loadingDialog.dismiss();
        }
        requireActivity().runOnUiThread(() -> Toast.makeText(context, getString(R.string.error) + " " + e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onOwnCourseClick(int position, FbCourse course) {
        // Once any own-course item is clicked, later loads use the dialog-driven flow until the
        // view is created again.
        isDeepLink = false;
        // A null course is the add slot appended by setupOwnCoursesAdapter; this starts a
        // course-info load, and because isDeepLink is now false, its response opens
        // AddCourseDialog.
        if (course == null) {
            newCoursesInfoLoader = new NewCoursesInfoLoader(
                    this,
                    this
            );
            newCoursesInfoLoader.execute();
        } else {
            Intent intent = new Intent(context, AdditionalNavActivity.class);
            // The course is identified to AdditionalNavActivity by its name under the
            // "course_name" extra.
            intent.putExtra("course_name", course.getCourseName());
            startActivity(intent);
        }
    }

    @Override
    public void onOwnCourseDelete(int position, FbCourse course) {
        Log.d("Course test", course.getCourseName());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(getResources().getString(R.string.delete_course_message, course.getCourseName()));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.cancel();
            dialog.dismiss();
        });
        // Deletion goes by course name, and the list is then rebuilt from the repository so the
        // removed item disappears.
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            CourseRepository.getInstance().deleteCourseByName(course.getCourseName());
            setupOwnCoursesAdapter();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only stores the code. It is applied when the next course-info response arrives while
     * isDeepLink is true, so a call made after that response has no effect until the view is
     * created again.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
