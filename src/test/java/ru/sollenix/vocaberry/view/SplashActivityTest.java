/*
 * Drives the splash screen's routing twice: with fresh preferences it starts the tutorial, and
 * once the vocal-range flag is cleared it starts the main screen. That second intent builds the
 * main activity. Each of its four bottom tabs is then selected in turn, and the test checks the
 * pager index and the fragment shown on that page.
 */
package ru.sollenix.vocaberry.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.mainnew.fragments.courses.CoursesFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.settings.SettingsFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.user.UserFragment;
import ru.sollenix.vocaberry.view.tutorial.StartTutorialActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunGoesToTheTutorialLaterRunsToTheMainScreenWhoseFourTabsOpenTheirPages() {
        // setupActivity runs the splash through create, start and resume, and the intent it fires
        // is read from its shadow instead of being launched.
        Intent first = shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity();
        assertEquals(StartTutorialActivity.class.getName(), first.getComponent().getClassName());

        // through the app's SharedPreferenceManager: a singleton that may keep the preferences of an earlier test
        SharedPreferenceManager.getInstance().setVocalRangeWasntSet(false);
        Intent next = shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        // Draining the main looper runs posted work, such as fragment transactions, before the
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, tabs.getMenu().size());
        // items and pages are parallel arrays: tab items[i] must move the pager to page i and show
        // a fragment of class pages[i].
        int[] items = {R.id.menu_courses, R.id.menu_user, R.id.menu_voting, R.id.menu_settings};
        Class<?>[] pages = {CoursesFragment.class, UserFragment.class, VotingFragment.class, SettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            // The looper is drained after each selection so that any work it posts runs before the
            // pager index is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isAdded() && page.getView() != null);
        }
    }
}
