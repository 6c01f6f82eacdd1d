/*
 * Executes Cicerone router commands against one activity, applying each command of a batch in
 * order. A screen that supplies an activity intent launches that activity. Any other screen is
 * swapped into the single container, and the FragmentManager back stack holds history under screen
 * keys. Fragment work is flushed at once, so the next command sees the finished result.
 */
package ru.sollenix.vocaberry.view.mainnew.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Carries out router commands on the project's SupportAppScreen: a screen with an activity intent
 * starts that activity, a fragment screen goes into the container, keyed by its screen key.
 */
public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final int containerId;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        // Flushes transactions committed elsewhere, so the back-stack counts the commands read are
        // current.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            forward(((Forward) command).getScreen(), true);
        } else if (command instanceof Replace) {
            replace(((Replace) command).getScreen());
        } else if (command instanceof BackTo) {
            backTo(((BackTo) command).getScreen());
        } else if (command instanceof Back) {
            back();
        }
    }

    private void forward(Screen screen, boolean addToBackStack) {
        // The cast throws ClassCastException for a Screen that is not a SupportAppScreen.
        SupportAppScreen appScreen = (SupportAppScreen) screen;
        Intent intent = appScreen.getActivityIntent(activity);
        // An intent takes precedence over a fragment: the activity is started and no transaction
        // is made.
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        Fragment fragment = appScreen.getFragment();
        if (fragment == null) {
            throw new IllegalStateException("Screen " + screen.getScreenKey() + " has neither an activity nor a fragment");
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, screen.getScreenKey());
        if (addToBackStack) {
            // The entry is named by the screen key, which backTo later matches against.
            transaction.addToBackStack(screen.getScreenKey());
        }
        transaction.commit();
        // Running the commit now keeps the next command in the same batch from seeing a stale back
        // stack.
        fragmentManager.executePendingTransactions();
    }

    private void replace(Screen screen) {
        SupportAppScreen appScreen = (SupportAppScreen) screen;
        Intent intent = appScreen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // With history, the top entry is popped and the new screen pushed with an entry, so the
        // depth stays the same. With an empty stack, the fragment goes in without an entry, so a
        // later Back finishes the activity.
        boolean hasBackStack = fragmentManager.getBackStackEntryCount() > 0;
        if (hasBackStack) {
            fragmentManager.popBackStackImmediate();
        }
        forward(screen, hasBackStack);
    }

    private void backTo(Screen screen) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (screen == null) {
            // A null screen means back to the root: every back-stack entry is popped.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        String key = screen.getScreenKey();
        // Searching from the top finds the most recent entry with the key, and flag 0 leaves that
        // entry showing. If nothing matches, the stack is cleared as for the root.
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (key.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStackImmediate(key, 0);
                return;
            }
        }
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void back() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            activity.finish();
        }
    }
}
