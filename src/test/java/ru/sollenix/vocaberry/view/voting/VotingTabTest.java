/*
 * Drives the voting tab of NewMainActivity end to end against Firestore, FirebaseAuth and
 * PaidStore: signing in, editing the profile, buying votes, reading and adding comments, voting,
 * and suggesting a song. Tests seed documents under the APP path, then start the app through
 * SplashActivity with the vocal-range flag cleared so they land on the main screen. Controls are
 * tapped through a helper that settles the looper and draws a frame before and after each tap.
 * Most checks go through waitFor, because backend answers arrive asynchronously.
 * startOnTheVotingTab sets main and voting, which page, view and settle all need, and the @After
 * method resets static sign-in, store and purchase state shared across tests.
 */
package ru.sollenix.vocaberry.view.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.sollenix.vocaberry.view.Tappable.tap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.PaidStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.SplashActivity;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.voting.fragments.AddingCommentFragment;
import ru.sollenix.vocaberry.view.voting.fragments.AddingSongFragment;
import ru.sollenix.vocaberry.view.voting.fragments.BuyingVotesFragment;
import ru.sollenix.vocaberry.view.voting.fragments.LanguageFragment;
import ru.sollenix.vocaberry.view.voting.fragments.ProfileEditingFragment;
import ru.sollenix.vocaberry.view.voting.fragments.ProfileFragment;
import ru.sollenix.vocaberry.view.voting.fragments.SongCommentsFragment;
import ru.sollenix.vocaberry.view.voting.fragments.VotingListFragment;
import ru.sollenix.vocaberry.view.voting.repository.NumberOfVotes;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class VotingTabTest {
    /**
     * Prefix for document paths built by concatenation, for example APP + "users/singer-1" or APP
     * + "songs/" + id.
     */
    private static final String APP = "apps/vocaberry/";

    /**
     * Set by startOnTheVotingTab; settle draws this activity's window, so it must be assigned
     * before any tap.
     */
    private NewMainActivity main;
    /**
     * The fragment on pager page 2; every view lookup and page() goes through it.
     */
    private VotingFragment voting;

    /** Lets the answers still on their way arrive, then leaves nobody signed in and nothing paid. */
    @After
    public void signOutAndCloseStore() {
        // Ten rounds of a 20 ms sleep and an idle, about 200 ms, let late callbacks run against
        // this test's state before the sign-out below.
        for (int i = 0; i < 10; i++) sleepAndIdle();
        FirebaseAuth.getInstance().signOut();
        UserRepository.getInstance().exitUser();
        PaidStore.close();
        // A static flag: left true, it would make the next test start as a paying user.
        VotingHelper.isHasPurchase = false;
    }

    @Test
    public void aUserSignsInSeesAndEditsTheProfileStaysOnTheTabAndSignsOut() {
        openVotingTab();
        // The sign-in card shows while signed out; signIn waits for it to hide.
        assertEquals(View.VISIBLE, view(R.id.info_card).getVisibility());
        signIn(3);
        Map<String, Object> avatar = new HashMap<>();
        avatar.put("avatar", "file:///avatar.png");
        FirebaseFirestore.getInstance().document(APP + "users/stand-in-user").update(avatar);
        // Proves UserRepository follows changes to the user's document on the server, not only
        // what was loaded at sign-in.
        waitFor("avatar", () -> "file:///avatar.png".equals(UserRepository.getInstance().getUser().getAvatar()));
        tap(view(R.id.profile_btn_layout));
        // amount_of_voice shows the balance of 3 that signIn put on the server.
        waitFor("profile", () -> page() instanceof ProfileFragment && "3".equals(text(R.id.amount_of_voice)));
        assertEquals("Stand-in User", text(R.id.user_name));

        tap(view(R.id.edit));
        waitFor("profile editing", () -> page() instanceof ProfileEditingFragment && page().getView() != null);
        EditText name = view(R.id.edit_name);
        // A name of only whitespace disables save, and a real name enables it again.
        name.setText(" ");
        assertFalse(view(R.id.btn_save).isEnabled());
        name.setText("Anna");
        assertTrue(view(R.id.btn_save).isEnabled());
        tap(view(R.id.btn_save));
        // The saved name keeps the second word of the former name and replaces the first with
        // "Anna".
        waitFor("saved name", () -> page() instanceof ProfileFragment && "Anna User".equals(text(R.id.user_name)));
        // only the name was edited, so the avatar stays
        assertEquals("file:///avatar.png", UserRepository.getInstance().getUser().getAvatar());
        assertFalse(main.isFinishing());
        // Index 2 is the voting page; still being there shows the save neither moved the pager nor
        // finished the activity.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        tap(view(R.id.pay_votes));
        waitFor("buying votes", () -> page() instanceof BuyingVotesFragment && page().getView() != null);
        tap(view(R.id.btn_back));
        waitFor("profile", () -> page() instanceof ProfileFragment && page().getView() != null);
        // exit_profile signs out and returns to the song list, where the sign-in card shows again.
        tap(view(R.id.exit_profile));
        waitFor("song list", () -> page() instanceof VotingListFragment && page().getView() != null);
        assertEquals(View.VISIBLE, view(R.id.info_card).getVisibility());
    }

    @Test
    public void withNoSongInTheChosenLanguagesTheListIsEmptyAndTheSpinnerStops() {
        song("song-in-english", "Yesterday", 1);
        // Only Portuguese is among the saved song languages, while the single seeded song is "en",
        // so the filter leaves nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).edit()
                .putStringSet("SAVED_LANGUAGES_VALUES_PREFERENCES_SET", Collections.singleton("Portuguese")).commit();
        // startOnTheVotingTab is used instead of openVotingTab, which waits for a row and would
        // time out on an empty list.
        startOnTheVotingTab();

        // The progress spinner must hide even when no song comes back; after that the list is
        // visible and its adapter holds 0 items.
        waitFor("the spinner to stop", () -> view(R.id.voting_progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.vote_list).getVisibility());
        assertEquals(0, rowCount(R.id.vote_list));
    }

    @Test
    public void paidVotePacksOfTenThreeAndFiveAddUpToEighteen() {
        song("song-to-buy-for", "Over the Rainbow", 1);
        openVotingTab();
        signIn(0);
        PaidStore.open();
        tap(view(R.id.profile_btn_layout));
        waitFor("profile", () -> page() instanceof ProfileFragment && page().getView() != null);
        tap(view(R.id.pay_votes));
        waitFor("buying votes", () -> page() instanceof BuyingVotesFragment && page().getView() != null);
        for (int[] pack : new int[][] {{10, 10}, {3, 13}, {5, 18}}) {
            // the bar runs from 1 vote
            ((SeekBar) ((ViewGroup) view(R.id.votes_indicator)).getChildAt(1)).setProgress(pack[0] - 1);
            tap(view(R.id.btn_payment));
            waitFor(pack[1] + " votes", () -> UserRepository.getInstance().getUser().getVotes() == pack[1]);
        }
        // Back from the buying page returns to the profile, which must show the full 18.
        main.onBackPressed();
        waitFor("the balance", () -> page() instanceof ProfileFragment && "18".equals(text(R.id.amount_of_voice)));
    }

    @Test
    public void aSongPageShowsItsCommentsAndBackReturnsToTheList() {
        song("song-with-comment", "Moon River", 2);
        Map<String, Object> author = new HashMap<>();
        author.put("name", "Audrey Singer");
        author.put("avatar", "");
        author.put("votes", 0);
        // The comment below names its author by this user id; the test later expects the row to
        // show this user's name, so comments are joined to users by that id.
        FirebaseFirestore.getInstance().document(APP + "users/singer-1").set(author);
        Map<String, Object> comment = new HashMap<>();
        comment.put("author", "singer-1");
        comment.put("text", "Lovely tune");
        comment.put("votes", 2);
        comment.put("timestamp", 1600000000000L);
        FirebaseFirestore.getInstance().document(APP + "songs/song-with-comment/comments/c1").set(comment);

        openVotingTab();
        openSong("Moon River");
        waitFor("comments", () -> rowOf(R.id.list_comments, "Lovely tune") != null);
        // Signed out, the song page hides the vote button.
        assertFalse("signed out, no vote button", view(R.id.btn_vote).isShown());
        assertEquals("Audrey Singer", ((TextView) rowOf(R.id.list_comments, "Lovely tune").findViewById(R.id.author_name)).getText().toString());

        main.onBackPressed();
        waitFor("song list", () -> page() instanceof VotingListFragment && page().getView() != null);
        // Back from the song page returns to the list and must not finish the main activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void unpaidVoteAndSuggestOfferPro() {
        song("song-unpaid", "Blue Moon", 1);
        openVotingTab();
        // Signed out and without a purchase, the add button opens the subscription screen.
        assertStarts(SubscriptionActivity.class, () -> tap(view(R.id.btn_add)));

        signIn(3);
        openSong("Blue Moon");
        // Signed in with 3 votes but no purchase, voting still opens the subscription screen, and
        // the song page stays behind it.
        assertStarts(SubscriptionActivity.class, () -> tap(view(R.id.btn_vote)));
        assertTrue(page() instanceof SongCommentsFragment);
    }

    @Test
    public void paidAVoteWithACommentCountsAndASuggestedSongIsListed() {
        song("song-paid", "Fly Me", 1);
        openVotingTab();
        signIn(3);
        openSong("Fly Me");
        // The store is opened before the subscription screen is built, so the lifetime item can be
        // bought there.
        PaidStore.open();
        // The first vote tap opens SubscriptionActivity; its intent is handed to buyPro, and after
        // the purchase the same button opens the comment form.
        buyPro(assertStarts(SubscriptionActivity.class, () -> tap(view(R.id.btn_vote))));

        tap(view(R.id.btn_vote));
        waitFor("comment form", () -> page() instanceof AddingCommentFragment && page().getView() != null);
        ((EditText) view(R.id.edit_comment)).setText("Count me in");
        seek(2);
        tap(view(R.id.btn_vote));
        waitFor("the new comment", () -> page() instanceof SongCommentsFragment && rowOf(R.id.list_comments, "Count me in") != null);
        main.onBackPressed();
        waitFor("song list", () -> page() instanceof VotingListFragment && page().getView() != null);
        // The expected text is R.string.yet formatted with NumberOfVotes' count minus 3, the
        // song's one seeded vote plus those cast here; a count of 10 expects the string for 7.
        String remaining = main.getString(R.string.yet, NumberOfVotes.getInstance().getCount() - 3);
        waitFor("the raised count", () -> rowOf(R.id.vote_list, "Fly Me") != null
                && remaining.equals(((TextView) rowOf(R.id.vote_list, "Fly Me").findViewById(R.id.number_votes_remaining)).getText().toString()));

        tap(view(R.id.btn_add));
        waitFor("song form", () -> page() instanceof AddingSongFragment && page().getView() != null);
        tap(view(R.id.language_layout));
        waitFor("languages", () -> page() instanceof LanguageFragment && rowCount(R.id.list_languages) > 0);
        RecyclerView languages = view(R.id.list_languages);
        // Tapping the first language marks it with img_success; back then returns to the song
        // form.
        tap(languages.getChildAt(0));
        assertTrue(languages.getChildAt(0).findViewById(R.id.img_success).isShown());
        tap(view(R.id.btn_back));
        waitFor("song form", () -> page() instanceof AddingSongFragment && page().getView() != null);
        // a picked image is copied to the app's external files, which lie under /storage on a phone
        ShadowEnvironment.setExternalStoragePublicDirectory(RuntimeEnvironment.getTempDirectory().create("storage"));
        tap(view(R.id.btn_edit_photo));
        // The photo button starts an activity for result; that recorded intent is answered below
        // with a content URI whose stream is three bytes registered on the shadow resolver.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://images/cover.png");
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        ((EditText) view(R.id.edit_name)).setText("Brand New Song");
        ((EditText) view(R.id.edit_artist)).setText("New Artist");
        seek(1);
        // Name, artist and a vote amount are not enough: save stays disabled until the comment is
        // filled in.
        assertFalse(view(R.id.btn_save).isEnabled());
        ((EditText) view(R.id.edit_comment)).setText("Please add it");
        assertTrue(view(R.id.btn_save).isEnabled());
        tap(view(R.id.btn_save));
        waitFor("song list", () -> page() instanceof VotingListFragment && page().getView() != null);
        // The suggested song must then appear among the list's rows, read through the adapter.
        waitFor("the suggested song", () -> rowOf(R.id.vote_list, "Brand New Song") != null);
    }

    /**
     * Waits for at least one row; a test that expects an empty list calls startOnTheVotingTab
     * instead.
     */
    private void openVotingTab() {
        startOnTheVotingTab();
        waitFor("song list", () -> rowCount(R.id.vote_list) > 0);
    }

    private void startOnTheVotingTab() {
        // With this flag false, the splash screen's next activity is the one the main screen is
        // built from.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("VOCAL_RANGE_WASNT_SET", false).commit();
        Intent next = shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity();
        main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        // main was assigned on the line before, which the tap helper needs for its settle.
        tap(main.findViewById(R.id.menu_voting));
        // a frame ends the page turn
        settle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Asks the pager's adapter for the fragment at position 2, the voting tab.
        voting = (VotingFragment) pager.getAdapter().instantiateItem(pager, 2);
        settle();
    }

    /** Signs in from the list's sign-in card; the server then holds the given votes for the account. */
    private void signIn(int balance) {
        tap(view(R.id.info_card));
        // The card hiding is the sign of a finished sign-in; only after that does the user
        // document exist to update.
        waitFor("signed in", () -> view(R.id.info_card).getVisibility() != View.VISIBLE);
        Map<String, Object> votes = new HashMap<>();
        votes.put("votes", balance);
        FirebaseFirestore.getInstance().document(APP + "users/stand-in-user").update(votes);
        // Waiting on the exact balance also covers 0, so a test signing in with no votes still
        // waits for the repository to load the user.
        waitFor("votes", () -> UserRepository.getInstance().getUser() != null && UserRepository.getInstance().getUser().getVotes() == balance);
    }

    private void openSong(String name) {
        waitFor(name, () -> rowOf(R.id.vote_list, name) != null);
        // scrolled to, as the row may lie below the screen
        RecyclerView list = view(R.id.vote_list);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, hence the
        // scroll and settle before the tap.
        list.scrollToPosition(positionOf(R.id.vote_list, name));
        settle();
        tap(list.findViewHolderForAdapterPosition(positionOf(R.id.vote_list, name)).itemView.findViewById(R.id.item));
        waitFor("song page", () -> page() instanceof SongCommentsFragment && page().getView() != null);
    }

    /** Lets the page settle, then taps the control where it shows. */
    private void tap(View control) {
        // Settling first lets a pending page turn finish, so the control sits where it finally
        // shows.
        settle();
        Tappable.tap(control);
        settle();
    }

    /** Lets a second go by, then draws a frame (the pager scrolls to its page as it draws). */
    private void settle() {
        // The bitmap is 480x800 to match the screen set in @Config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Sets the progress of the SeekBar, the second child of votes_indicator, directly to the
     * number given.
     */
    private void seek(int votes) {
        ((SeekBar) ((ViewGroup) view(R.id.votes_indicator)).getChildAt(1)).setProgress(votes);
    }

    private Intent assertStarts(Class<?> activity, Runnable action) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        action.run();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // A null started intent is compared as null, so the failure message shows no start instead
        // of throwing.
        assertEquals(activity.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** Buys the lifetime Pro on the subscription screen the app opened. */
    private static void buyPro(Intent opened) {
        // the connectivity broadcast a device delivers to the app's receiver at once (it is sticky) loads the store
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SubscriptionActivity subscriptions = Robolectric.buildActivity(SubscriptionActivity.class, opened).setup().get();
        idle();
        RecyclerView list = subscriptions.findViewById(R.id.variants_subscriptions_list);
        // Taps the lifetime item in the first row of the subscription list.
        Tappable.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_lifetime_innapp));
        idle();
        // The subscription screen finishing is the sign that the purchase went through.
        assertTrue(subscriptions.isFinishing());
    }

    private Fragment page() {
        // The child fragment currently in voting_container, which shows which voting page is open.
        return voting.getChildFragmentManager().findFragmentById(R.id.voting_container);
    }

    private <T extends View> T view(int id) {
        // Looks only inside the voting fragment's view; an id that is not there gives null, which
        // text and rowCount handle.
        return voting.getView().findViewById(id);
    }

    private String text(int id) {
        TextView view = view(id);
        return view == null ? null : view.getText().toString();
    }

    private int rowCount(int listId) {
        RecyclerView list = view(listId);
        // Counts adapter items rather than laid-out children, so rows off the screen count too; a
        // missing list or adapter counts as 0.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A row of the list as its adapter makes it, wherever the row would be on screen. */
    private View row(int listId, int position) {
        RecyclerView list = view(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a fresh holder outside the RecyclerView, so a row's text can be read
        // wherever it would be on screen; the holder is never attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first row of the list that holds the text, or null. */
    private View rowOf(int listId, String text) {
        int position = positionOf(listId, text);
        return position < 0 ? null : row(listId, position);
    }

    private int positionOf(int listId, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < rowCount(listId); i++) {
            // findViewsWithText matches when a TextView's text contains the string, ignoring case,
            // so "Moon" would also match a "Moon River" row.
            row(listId, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return i;
        }
        // -1 means no row holds the text; rowOf turns it into null.
        return -1;
    }

    private static void song(String id, String name, int votes) {
        Map<String, Object> song = new HashMap<>();
        song.put("name", name);
        song.put("artist", "Some Artist");
        song.put("image", "");
        song.put("lang", "en");
        song.put("hidden", false);
        song.put("votes", votes);
        song.put("added", 1600000000000L);
        song.put("added_by", "singer-1");
        // set replaces any document with the same id; every seeded song is English, shown, and
        // added by "singer-1".
        FirebaseFirestore.getInstance().document(APP + "songs/" + id).set(song);
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // Up to 150 rounds of a 20 ms sleep plus an idle, about 3 s, then the assertion names what
        // was awaited.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) sleepAndIdle();
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    private static void sleepAndIdle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the looper clock as settle does.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
