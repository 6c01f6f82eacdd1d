/*
 * Shows a two-page swipeable video tutorial and then opens GameActivity with the exerciseGuid and
 * examDiff passed in through start(). onCreate reads both values from the launching Intent and
 * builds the pager adapter, which creates its fragments up front. It then wires the page listener,
 * which relabels the buttons and resets every fragment's player. On the last page the next button
 * can store a don't-show preference before launching the game, and onSaveInstanceState persists
 * the two @State fields through Icepick.
 */
package ru.sollenix.vocaberry.view.tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gc.materialdesign.views.ButtonFlat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.tutorial.fragment.VideoTutorialFragment;

public class GameTutorialActivity extends ExtensibleActivity {

    private ButtonFlat nextButton;
    private ButtonFlat backButton;
    private CheckBox checkBox;
    @State
    String exerciseGuid;
    @State
    Integer examDiff;
    private FirebaseAnalytics analytics;

    /**
     * The extra keys here must match the ones read in onCreate. examDiff must be non-null, because
     * it is unboxed to an int extra.
     */
    public static void start(Context context, String exerciseGuid, Integer examDiff) {
        Intent starter = new Intent(context, GameTutorialActivity.class);
        starter.putExtra("exerciseGuid", exerciseGuid);
        starter.putExtra("examDiff", examDiff);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tutorial);
        // The restored fields are overwritten a few lines later from the Intent, so the Intent
        // extras always take precedence.
        Icepick.restoreInstanceState(this, savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        ViewPager vp = findViewById(R.id.viewpager);

        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        checkBox = findViewById(R.id.dontShowAgainCheckBox);

        exerciseGuid = getIntent().getStringExtra("exerciseGuid");
        // This falls back to 0 when the Intent has no examDiff extra.
        examDiff = getIntent().getIntExtra("examDiff", 0);

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(viewPagerAdapter);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With the two pages built here, position 0 hides back and shows "next", and
                // position 1 (getCount()-1) shows back and "i got it". The else branch is reached
                // only if three or more pages are added.
                if (position == 0) {
                    backButton.setVisibility(View.GONE);
                    nextButton.setText(getString(R.string.next));
                } else if (position == viewPagerAdapter.getCount() - 1) {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.i_got_it));
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.next));
                }
                // resetPlayer is called on every fragment in the list, not only the one being
                // left.
                resetAllPlayers(viewPagerAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        nextButton.setOnClickListener(v -> {
            int currentItem = vp.getCurrentItem();
            // On the last page (index 1 of 2) this finishes the tutorial instead of advancing.
            if (currentItem == viewPagerAdapter.getCount() - 1) {
                if (checkBox.isChecked()) {
                    // The flag is written only when the checkbox is ticked, and nothing here ever
                    // clears it. apply() saves asynchronously.
                    SharedPreferences settings = getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor edit = settings.edit();
                    edit.putBoolean("DONT_SHOW_GAME_TUTORIAL", true);
                    edit.apply();
                }

                // finish() is not called, so this tutorial stays on the back stack beneath the
                // game.
                GameActivity.start(this, exerciseGuid, examDiff);

            } else {
                vp.setCurrentItem(currentItem + 1);
            }
        });

        backButton.setOnClickListener(v -> {
            // The guard keeps the pager from being asked for page -1.
            if (vp.getCurrentItem() != 0)
                vp.setCurrentItem(vp.getCurrentItem() - 1);
        });

        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        // The indicator is bound only after the adapter is set, so it can read the page count.
        pageIndicatorView.setViewPager(vp);
    }

    private void resetAllPlayers(ViewPagerAdapter viewPagerAdapter) {
        // The cast holds because the adapter constructor adds only VideoTutorialFragment
        // instances.
        for (Fragment fragment : viewPagerAdapter.fragmentList)
            ((VideoTutorialFragment) fragment).resetPlayer();

    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order of this list is the page order, and the list is also iterated by
         * resetAllPlayers.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.addAll(
                    Arrays.asList(
                            VideoTutorialFragment.newInstance(
                                    getResources().getString(R.string.vocal_exercises),
                                    getResources().getString(R.string.each_exercise_consists_of_notes_that_are_played_in_turn),
                                    R.raw.game_preview_tutorial),
                            VideoTutorialFragment.newInstance(
                                    getResources().getString(R.string.vocal_exercises),
                                    getResources().getString(R.string.you_need_to_sing_the_sound_mmm),
                                    R.raw.game_voice_tutorial)
                    ));
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Builds a "start_exercise" event from the exercise's guid, type name and English-language
     * name. "repeat" is sent as the string "true" or "false" from hasAttempt().
     */
    private void logStartExerciseEvent(FirebaseAnalytics analytics, FbExercise exercise) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", exercise.getGuid());
        bundle.putString("type", exercise.type().name());
        bundle.putString("name", exercise.getTextByLangCode("en").getName());
        bundle.putString("repeat", String.valueOf(exercise.hasAttempt()));
        analytics.logEvent("start_exercise", bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

}
