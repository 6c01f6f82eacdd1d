/*
 * Robolectric test of adding a song through the VotingForSongRepository singleton and then finding
 * it in the repository's live song list. It stores a Firestore user with five votes, calls addSong
 * with an argument map and a callback that records the outcome, then calls getSongsFromFireStore.
 * Each wait polls up to 50 times, sleeping 20 ms and idling the main looper so callbacks posted
 * there can run.
 */
package ru.sollenix.vocaberry.view.voting.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.sollenix.vocaberry.view.voting.interfaces.IAdd;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

@RunWith(RobolectricTestRunner.class)
public class VotingForSongRepositoryTest {

    @Test
    public void aCreatedSongIsListed() throws Exception {
        // the backend knows a user with five votes
        HashMap<String, Object> user = new HashMap<>();
        // set() is not awaited, so addSong may run before this write has completed.
        user.put("votes", 5L);
        FirebaseFirestore.getInstance().collection("apps").document("vocaberry")
                .collection("users").document("u1").set(user);

        VotingForSongRepository repository = VotingForSongRepository.getInstance();
        repository.setProjectName(RuntimeEnvironment.getApplication().getPackageName());
        repository.setLanguages(Collections.singletonList("en"));
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/cover.png");
        // mkdirs comes first because createNewFile throws IOException when the storage folder is
        // absent; the cover file is left empty.
        image.getParentFile().mkdirs();
        image.createNewFile();
        HashMap<String, Object> args = new HashMap<>();
        args.put("uid", "u1");
        args.put("reqid", "r1");
        args.put("name", "Song");
        args.put("artist", "Artist");
        args.put("lang", "en");
        args.put("text", "Please");
        // This 3, not the user's 5, is the vote count checked at the end.
        args.put("votes", 3);
        args.put("image", image.getAbsolutePath());
        // A one-element array lets the anonymous callback write to a captured local, which must be
        // effectively final; null means neither callback has run yet.
        String[] outcome = {null};
        repository.addSong(args, new IAdd() {
            @Override
            public void addSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onFail(String message) {
                outcome[0] = message;
            }
        });
        for (int i = 0; i < 50 && outcome[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", outcome[0]);

        repository.getSongsFromFireStore();
        // the store is per process: other tests' songs may be listed too
        SongForVotes created = null;
        for (int i = 0; i < 50 && created == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            List<SongForVotes> songs = repository.getLiveVoteForSongs().getValue();
            // getValue() gives null until a list has been posted, so that case counts as empty and
            // polling goes on.
            for (SongForVotes song : songs == null ? Collections.<SongForVotes>emptyList() : songs) {
                if (song.getSongRemoteId().equals("r1")) created = song;
            }
        }
        // If no song with id r1 turned up within the polling, created is still null here, and this
        // line throws NullPointerException and fails the test.
        assertEquals("Song", created.getName());
        assertEquals(3, created.getVotes());
    }
}
