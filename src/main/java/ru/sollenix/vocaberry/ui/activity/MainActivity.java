/*
 * The main screen. Once write-external-storage permission is granted, it loads the course from the
 * FirebaseRepository singleton and builds a ViewPager with one LessonPageFragment per lesson, kept
 * in step with custom tabs. It also draws the user's vocal range as a half-circle dial bitmap. The
 * mic and settings buttons both open VoiceRangeActivity with the current range. A returned range
 * is saved through UserDataRepository, every lesson's MIDI is regenerated, and the pager and dial
 * are rebuilt. The shared course field stays null until the first load, so both buttons ignore
 * taps before then.
 */
package ru.sollenix.vocaberry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.FirebaseRepository;
import ru.sollenix.vocaberry.repository.UserDataRepository;
import ru.sollenix.vocaberry.ui.adapters.ExercisesAdapter;
import ru.sollenix.vocaberry.ui.fragments.LessonPageFragment;
import ru.sollenix.vocaberry.view.voicerange.VoiceRangeActivity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.bg)
    ImageView background;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.appbar)
    AppBarLayout appBar;

    @BindView(R.id.mic_button)
    RelativeLayout micButton;

    @BindView(R.id.mic_img)
    ImageView micImg;

    @BindView(R.id.image_container)
    RelativeLayout imageContainer;

    @BindView(R.id.voice_range_view)
    ImageView voiceRangeView;

    @BindView(R.id.settings_btn)
    ImageView settingsBtn;

    /**
     * Created by initDialog; showProgressDialog builds it again if it is still null.
     */
    private MaterialDialog progressDialog = null;
    /**
     * Set only by the posted load tasks in pullCourse and recalculateCurrentLesson; null means no
     * course has loaded yet.
     */
    private FbCourse course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeStatusBarTranslucent();
        setContentView(R.layout.activity_main);

        // Must run before setSupportActionBar and the listener below, because both read injected
        // fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Does the same as onMicClicked, including the null guard for a course that has not loaded
        // yet.
        settingsBtn.setOnClickListener(view -> {
            if (course == null) {
                return;
            }
            Intent intent = new Intent(MainActivity.this, VoiceRangeActivity.class);
            intent.putExtra("vocalRange", course.getUserData().getVocalRange());
            startActivityForResult(intent, ExercisesAdapter.VOCAL_RANGE_REQUEST_CODE);
        });

        loadImages();

        // The dialog has to exist before pullCourse's posted task calls showProgressDialog, and
        // before any dismiss.
        initDialog();
        pullCourse();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0 is the one used by requestWriteExternalPermissions. An empty grantResults
        // array, as after an interrupted request, counts as a denial: a long toast is shown and
        // course stays null.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pullCourse();
                } else {
                    Toast.makeText(this, "Не работает без микрофона", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request, or a cancelled return, leaves the course and the screen unchanged;
        // the OK branch expects a VbVocalRange under the "vocalRange" extra.
        if (requestCode == ExercisesAdapter.VOCAL_RANGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            VbVocalRange vbVocalRange = (VbVocalRange) data.getSerializableExtra("vocalRange");
            recalculateCurrentLesson(vbVocalRange);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The work is posted to a Handler on the current (main) looper, so it runs after
     * onActivityResult returns. It fetches the course from the repository again instead of reusing
     * the field.
     */
    private void recalculateCurrentLesson(VbVocalRange vbVocalRange) {

        new Handler().post(() -> {
            showProgressDialog();

            course = FirebaseRepository.getInstance().getCourse();

            course.getUserData().setVocalRange(vbVocalRange);

            UserDataRepository userDataRepository = new UserDataRepository(App.context());
            // Saves the new range before regenerating, so the stored user data matches the MIDI
            // files built below.
            userDataRepository.setCourseUserData(course.getUserData());

            // Regenerates each lesson's MIDI inline, as GeneratedMidi does, so fragments built by
            // setupViewPager use the new range.
            Stream.of(course.getLessons()).forEach(lesson -> lesson.generateExerciseMidiFiles(vbVocalRange));
            setupViewPager(course);
            drawVoiceRange(course);

            closeProgressDialog();
        });
    }

    private void loadImages() {
    }


    /**
     * Checks only WRITE_EXTERNAL_STORAGE; pullCourse waits on this one permission.
     */
    private boolean checkWriteExternalPermissions() {
        return ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestWriteExternalPermissions() {
        // Code 0 routes the result to the case 0 branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 0);
    }


    private void makeStatusBarTranslucent() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19); on older versions the status bar is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Keeps fragments in the order they were added, so a page position equals a list index and a
     * lesson's position in the course. All fragments are added before the adapter is attached.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

    /**
     * Rebuilds all tabs from scratch so that repeated setupViewPager calls do not add duplicates.
     * The counter is a one-element array because a lambda cannot change a local variable.
     * Numbering starts at 1, so the first tab shows the lesson label followed by 1.
     */
    private void createTabIcons(List<FbLesson> lessons) {
        tabLayout.removeAllTabs();
        int[] pos = {1};

        Stream.of(lessons).forEach(lesson -> {
            View tabView = renderTabViewForLesson(lesson, pos[0]);
            pos[0]++;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        });
    }

    private View renderTabViewForLesson(FbLesson lesson, int lessonPos) {

        // Inflated with no parent; the TabLayout sizes the view once it becomes the tab's custom
        // view.
        ViewGroup tabView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);

        ((TextView) tabView.findViewById(R.id.lesson_number)).setText(String.format(Locale.getDefault(), "%s %d", getString(R.string.lesson), lessonPos));
        ((TextView) tabView.findViewById(R.id.lesson_name)).setText(lesson.getName());

        return tabView;
    }

    /**
     * Builds a fresh adapter on each call. If getLessons returns null, nothing changes and the
     * previous adapter and tabs stay.
     */
    private void setupViewPager(FbCourse fbCourse) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        List<FbLesson> lessons = fbCourse.getLessons();
        if (lessons != null) {
            Stream.of(lessons).forEach(lesson -> adapter.addFragment(LessonPageFragment.newInstance(lesson)));
            viewPager.setAdapter(adapter);
            createTabIcons(lessons);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            // Old listeners are cleared first because this method runs again after every range
            // change; without this, sync handlers would pile up.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting a tab fires onTabSelected, which moves the pager. The position
                    // checks on both sides stop that round trip from looping.
                    if (tabLayout.getSelectedTabPosition() != position) {
                        TabLayout.Tab tab = tabLayout.getTabAt(position);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Moves the pager only when a tap changed the tab; selections that came from
                    // onPageSelected already match viewPager.getCurrentItem.
                    boolean sameTab = tabLayout.getSelectedTabPosition() == viewPager.getCurrentItem();
                    if (!sameTab) {
                        viewPager.setCurrentItem(tabLayout.getSelectedTabPosition(), true);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Without permission, this only requests it; a grant calls back into this method. With
     * permission, the load is posted to the main looper, so onCreate finishes first. The value
     * from getCourse is used at once.
     */
    private void pullCourse() {
        if (checkWriteExternalPermissions()) {
            new Handler().post(() -> {
                showProgressDialog();
                course = FirebaseRepository.getInstance().getCourse();

                setupViewPager(course);
                // The dialog is dismissed before drawVoiceRange; drawing does not depend on it.
                closeProgressDialog();
                drawVoiceRange(course);
            });
        } else {
            requestWriteExternalPermissions();
        }
    }

    private void initDialog() {
        progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.loading)
                .content(R.string.please_wait)
                .progress(true, 0)
                .build();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            initDialog();
        }
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // Relies on initDialog having run in onCreate; a null dialog here would throw.
        progressDialog.dismiss();
    }

    @OnClick(R.id.mic_button)
    public void onMicClicked() {
        if (course == null) {
            return;
        }
        Intent intent = new Intent(this, VoiceRangeActivity.class);
        intent.putExtra("vocalRange", course.getUserData().getVocalRange());
        startActivityForResult(intent, ExercisesAdapter.VOCAL_RANGE_REQUEST_CODE);
    }

    /**
     * Hides the dial and both note views first, so a missing range or a missing end note leaves
     * them hidden instead of showing a stale dial.
     */
    private void drawVoiceRange(FbCourse course) {

        voiceRangeView.setVisibility(View.INVISIBLE);
        findViewById(R.id.top_note).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_note).setVisibility(View.INVISIBLE);

        VbVocalRange vbVocalRange = course.getUserData().getVocalRange();

        if (vbVocalRange != null) {
            VbNoteSign highNote = vbVocalRange.getHighNote();
            VbNoteSign lowNote = vbVocalRange.getLowNote();

            if (lowNote != null && highNote != null) {

                // Maps each note to an index counted from the top of the C_2 to C_6 list, so the
                // highest note gets 0. A note that is not in the list leaves its index at 0.
                List<VbNoteSign> vbNoteSigns = VbNoteSign.notesInRange(VbNoteSign.C_2, VbNoteSign.C_6);
                int totalCt = vbNoteSigns.size()-1;

                int lowI = 0, highI = 0;

                for (int i = 0; i < vbNoteSigns.size(); i++) {
                    if (vbNoteSigns.get(i) == lowNote) {
                        lowI = totalCt - i;
                    }
                    if (vbNoteSigns.get(i) == highNote) {
                        highI = totalCt - i;
                    }
                }

                // Worked case with totalCt 48: a high note at i 40 gives highI 8 and a top angle
                // of 180*8/48 = 30. A low note at i 16 gives lowI 32 and a bottom angle of
                // 180*(16/48) = 60, which leaves a 90 degree range arc.
                int topSpaceAngle = 0;
                if (highI > 0) {
                    topSpaceAngle = (int) (180f * ((float) (highI) / totalCt));
                }
                // Measured from the bottom of the half circle: the lower the low note, the closer
                // lowI is to totalCt and the smaller this angle.
                int bottomSpaceAngle = (int) (180f * (1 - (float) lowI / totalCt));

                int lineAngle = 180 - topSpaceAngle - bottomSpaceAngle;

                // A square 220dp bitmap; the outer arc is inset 43dp from each edge and the range
                // arc 43.1dp.
                final int width = dpToPx(220);
                final int height = dpToPx(220);

                Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                int indicatorWidth = dpToPx(1);
                int indicatorOffset = dpToPx(43);
                int yellowIndicatorWidth = dpToPx(6);
                int yellowIndicatorOffset = dpToPx(43.1f);

                Canvas tempCanvas = new Canvas(myBitmap);

                Paint indicatorPaint = new Paint();
                indicatorPaint.setAntiAlias(true);
                indicatorPaint.setStyle(Paint.Style.STROKE);
                indicatorPaint.setStrokeWidth(indicatorWidth);
                indicatorPaint.setColor(Color.parseColor("#1F1E1C"));

                RectF indicatorRect = new RectF(indicatorOffset, indicatorOffset, width - indicatorOffset, height - indicatorOffset);

                Paint grayCirclePaint = new Paint();
                grayCirclePaint.setAntiAlias(true);
                grayCirclePaint.setStyle(Paint.Style.FILL);
                grayCirclePaint.setColor(Color.parseColor("#1F1E1C"));

                Paint yellowIndicatorPaint = new Paint();
                yellowIndicatorPaint.setAntiAlias(true);
                yellowIndicatorPaint.setStyle(Paint.Style.STROKE);
                yellowIndicatorPaint.setStrokeWidth(yellowIndicatorWidth);
                yellowIndicatorPaint.setColor(Color.parseColor("#FBC300"));

                RectF yellowIndicatorRect = new RectF(yellowIndicatorOffset, yellowIndicatorOffset, width - yellowIndicatorOffset, height - yellowIndicatorOffset);

                Paint yellowCirclePaint = new Paint();
                yellowCirclePaint.setStyle(Paint.Style.FILL);
                yellowCirclePaint.setAntiAlias(true);
                yellowCirclePaint.setColor(Color.parseColor("#FBC300"));

                // Android angles start at 3 o'clock and grow clockwise, so -90 sweeping 180 draws
                // the right half circle from top to bottom. The two gray dots mark its ends at the
                // centre x, 43dp from the top and bottom.
                tempCanvas.drawArc(indicatorRect, -90, 180, false, indicatorPaint);
                tempCanvas.drawCircle(width / 2, dpToPx(43), dpToPx(2), grayCirclePaint);
                tempCanvas.drawCircle(width / 2, height - dpToPx(43), dpToPx(2), grayCirclePaint);

                tempCanvas.drawArc(indicatorRect, -90, 180, false, indicatorPaint);

                // Measures the range arc from the top of the dial; in the worked case it starts at
                // -60 and ends at 30.
                int startAngle = topSpaceAngle - 90;
                int angle = lineAngle;

                tempCanvas.drawArc(yellowIndicatorRect, startAngle, angle, false, yellowIndicatorPaint);

                // Converts polar to screen coordinates about the bitmap centre. The radius, half
                // the width minus about 43.55dp, is close to the arc's own radius of half the
                // width minus 43.1dp, so the yellow dots sit on the arc ends.
                float startX = (float) ((((width - yellowIndicatorOffset) / 2f) - dpToPx(22)) * Math.cos(Math.toRadians(startAngle)) + width / 2f);
                float startY = (float) (((height - yellowIndicatorOffset) / 2f - dpToPx(22)) * Math.sin(Math.toRadians(startAngle)) + height / 2f);
                tempCanvas.drawCircle(startX, startY, dpToPx(5), yellowCirclePaint);

                float endX = (float) ((((width - yellowIndicatorOffset) / 2f) - dpToPx(22)) * Math.cos(Math.toRadians(startAngle + angle)) + width / 2f);
                float endY = (float) (((height - yellowIndicatorOffset) / 2f - dpToPx(22)) * Math.sin(Math.toRadians(startAngle + angle)) + height / 2f);
                tempCanvas.drawCircle(endX, endY, dpToPx(5), yellowCirclePaint);

                Paint textPaint = new Paint();
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(spToPx(14));
                textPaint.setAntiAlias(true);

                int indicatorTextOffset = dpToPx(28.1f);
                // The label radius, half the width minus about 32.25dp, lies roughly 11dp outside
                // the arc. The extra 2.6dp moves the text baseline down, and drawText starts the
                // label at this x.
                float startXText = (float) ((((width - indicatorTextOffset) / 2f) - dpToPx(18.2f)) * Math.cos(Math.toRadians(startAngle)) + width / 2f);
                float startYText = (float) ((((height - indicatorTextOffset) / 2f) - dpToPx(18.2f)) * Math.sin(Math.toRadians(startAngle)) + height / 2f + dpToPx(2.6f));

                float endXText = (float) ((((width - indicatorTextOffset) / 2f) - dpToPx(18.2f)) * Math.cos(Math.toRadians(startAngle + angle)) + width / 2f);
                float endYText = (float) ((((height - indicatorTextOffset) / 2f) - dpToPx(18.2f)) * Math.sin(Math.toRadians(startAngle + angle)) + height / 2f + dpToPx(2.6f));

                // The high note labels the arc's start (upper) end and the low note its end,
                // matching the reversed index.
                tempCanvas.drawText(highNote.fullName(), startXText, startYText, textPaint);
                tempCanvas.drawText(lowNote.fullName(), endXText, endYText, textPaint);


                // Passing the resources lets the drawable take the screen density.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), myBitmap);

                voiceRangeView.setImageDrawable(bitmapDrawable);
                voiceRangeView.setVisibility(View.VISIBLE);

                // The note views become visible only when a full dial has been drawn.
                findViewById(R.id.top_note).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_note).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Truncates to int: at density 3, 43.1dp becomes 129, the same as 43dp. At density 2.625, 43dp
     * becomes 112 and 43.1dp becomes 113.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Unlike dpToPx, this also applies the user's font scale, so the label size follows the system
     * text size setting.
     */
    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
