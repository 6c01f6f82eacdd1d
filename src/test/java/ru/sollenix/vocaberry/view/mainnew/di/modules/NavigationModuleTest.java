/*
 * The test checks the Router and NavigatorHolder from one NavigationModule against a bare
 * Application and a FragmentActivity whose content is a hand-made container with the
 * fragment_container id. A command sent while no navigator is attached is held and carried out
 * once SupportAppNavigator is set. Fragment screens replace the container's content, tagged with
 * their screen key, and navigateTo adds a back stack entry that exit pops. Activity screens start
 * their own intent. An exit at the root, held while detached, finishes the activity when a
 * navigator attaches again.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppNavigator;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/** Router commands from the app-wide Cicerone, carried out by SupportAppNavigator as ActivityBase attaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationModuleTest {

    /**
     * A screen whose key becomes the fragment's tag. Each getFragment call returns a new empty
     * Fragment, so only the tag tells the screens apart.
     */
    static class FragmentScreen extends SupportAppScreen {
        FragmentScreen(String key) {
            screenKey = key;
        }

        @Override
        public Fragment getFragment() {
            return new Fragment();
        }
    }

    /**
     * A screen that has no fragment. It opens an activity whose intent carries "from"="router" so
     * the started intent can be recognised.
     */
    static class ActivityScreen extends SupportAppScreen {
        @Override
        public Intent getActivityIntent(Context context) {
            return new Intent(context, FragmentActivity.class).putExtra("from", "router");
        }
    }

    @Test
    public void routerCommandsWaitForTheNavigatorAndDriveTheFragmentContainer() {
        // Router and holder come from the same module instance, and the test relies on commands
        // sent to the router reaching the navigator set on the holder.
        NavigationModule module = new NavigationModule();
        Router router = module.provideRouter();
        NavigatorHolder holder = module.provideNavigatorHolder();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        FragmentManager fm = activity.getSupportFragmentManager();

        router.newRootScreen(new FragmentScreen("lessons"));
        // No navigator is attached yet, so the root command has not touched the container.
        assertNull(fm.findFragmentById(R.id.fragment_container));

        holder.setNavigator(new SupportAppNavigator(activity, R.id.fragment_container));
        // Attaching the navigator replays the held newRootScreen, and the container now holds a
        // fragment tagged "lessons".
        assertEquals("lessons", fm.findFragmentById(R.id.fragment_container).getTag());

        router.navigateTo(new FragmentScreen("voice"));
        assertEquals("voice", fm.findFragmentById(R.id.fragment_container).getTag());
        // One back stack entry: the root replaced the container without being stacked, and only
        // "voice" was pushed.
        assertEquals(1, fm.getBackStackEntryCount());

        router.exit();
        assertEquals("lessons", fm.findFragmentById(R.id.fragment_container).getTag());
        // With an entry on the back stack, exit pops back to "lessons" instead of finishing the
        // activity.
        assertFalse(activity.isFinishing());

        router.navigateTo(new ActivityScreen());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("router", started.getStringExtra("from"));

        // Detached again, an exit at the root is held and the activity keeps running. Reattaching
        // replays it, and leaving the root finishes the activity.
        holder.removeNavigator();
        router.exit();
        assertFalse(activity.isFinishing());
        holder.setNavigator(new SupportAppNavigator(activity, R.id.fragment_container));
        assertTrue(activity.isFinishing());
    }
}
