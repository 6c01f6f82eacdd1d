/*
 * Shows the voting pages as child fragments in a FrameLayout that it creates itself. Each opened
 * page replaces the current one and goes on the back stack, so Back returns to the page before it.
 * The fragment also signs in to Firebase anonymously and signs out, hands a song to the comments
 * page through an activity-scoped view model, and runs an image pick. The picked image is copied
 * into app storage before the callback receives the file path.
 */
package ru.sollenix.vocaberry.view.voting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.fragments.AddingCommentFragment;
import ru.sollenix.vocaberry.view.voting.fragments.AddingSongFragment;
import ru.sollenix.vocaberry.view.voting.fragments.BuyingVotesFragment;
import ru.sollenix.vocaberry.view.voting.fragments.LanguageFragment;
import ru.sollenix.vocaberry.view.voting.fragments.ProfileEditingFragment;
import ru.sollenix.vocaberry.view.voting.fragments.ProfileFragment;
import ru.sollenix.vocaberry.view.voting.fragments.SongCommentsFragment;
import ru.sollenix.vocaberry.view.voting.fragments.VotingListFragment;
import ru.sollenix.vocaberry.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.vocaberry.view.voting.interfaces.IPickerImage;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;
import ru.sollenix.vocaberry.view.voting.repository.VotingForSongRepository;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

/**
 * Hosts the voting pages as child fragments: the song list at the bottom, every other page on the
 * child back stack above it. The pages navigate through the methods here.
 */
public class VotingFragment extends Fragment {
    /**
     * This request code lets onActivityResult recognise the image-pick result.
     */
    private static final int REQUEST_PICK_IMAGE = 301;

    /**
     * Holds the callback from the latest pickImage call, and only in memory. A later call replaces
     * it, and after re-creation it is null, so the result is then dropped.
     */
    private IPickerImage pickerImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firestore paths and function names are built from the project name of this package.
        VotingForSongRepository.getInstance().setProjectName(requireContext().getPackageName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id lets this fragment's child manager find the container inside this view when it
        // replaces pages.
        FrameLayout root = new FrameLayout(requireContext());
        root.setId(R.id.voting_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs only on the first creation; on re-creation the child manager has already
        // restored the current page and its back stack.
        if (getChildFragmentManager().findFragmentById(R.id.voting_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.voting_container, VotingListFragment.newInstance(this))
                    .commit();
        }
    }

    /**
     * Pages shown in this host: the list plus every page on the back stack.
     */
    public int getChildFragmentCount() {
        // The added one counts the list, which sits below the stack and is never an entry on it.
        return getChildFragmentManager().getBackStackEntryCount() + 1;
    }

    public void onBackPressed() {
        // With an empty stack only the list is left and nothing happens; the activity finishes in
        // that case instead.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    private void open(Fragment fragment) {
        // replace removes the current page, and addToBackStack(null) lets popBackStack bring it
        // back.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.voting_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Asks Firebase for a sign-in and, once it ends, loads the signed-in account's voting user. The first sign-in is
     * remembered, so the sign-in teaser vote is no longer shown.
     */
    public void signIn() {
        // The application context is captured so that the callback does not keep the fragment,
        // which may be destroyed before sign-in completes.
        Context context = requireContext().getApplicationContext();
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(task -> {
            // Success is judged from the current user, not from the task result; when it is null,
            // nothing is stored or loaded.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                Log.e(VotingFragment.class.getSimpleName(), "sign-in: no account available");
                return;
            }
            // The flag goes into the same SHARED_SETTINGS file that LocaleManager reads.
            context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                    .edit().putBoolean("FIRST_AUTH", true).apply();
            UserRepository.getInstance().setAuthUser(context, user);
        });
    }

    public void signOut(Runnable onSignedOut) {
        FirebaseAuth.getInstance().signOut();
        // The callback runs right after the local sign-out call returns.
        onSignedOut.run();
    }

    /**
     * After sign-out every page is closed and the song list shows again.
     */
    public void onExitProfile() {
        // A null name with INCLUSIVE pops every back stack entry, which leaves only the song list.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void openProfileFragment() {
        open(ProfileFragment.newInstance(this));
    }

    public void openProfileEditingFragment() {
        open(ProfileEditingFragment.newInstance(this));
    }

    public void openBuyingVotesFragment() {
        open(BuyingVotesFragment.newInstance(this));
    }

    public void openAddingSongFragment() {
        open(AddingSongFragment.newInstance(this));
    }

    public void openLanguageFragment() {
        open(LanguageFragment.newInstance(this));
    }

    /**
     * The song page reads its song from the activity-scoped view model.
     */
    public void openSongComments(SongForVotes song) {
        // The song is set before the page is created, so the page finds it in the view model that
        // it shares with the activity.
        ViewModelProviders.of(requireActivity()).get(SongCommentsViewModel.class).setSong(song);
        open(SongCommentsFragment.newInstance(this));
    }

    public void openAddComment() {
        open(AddingCommentFragment.newInstance(this));
    }

    /**
     * Lets the user pick an image; the picked image is copied to a local file whose path goes to
     * the callback.
     */
    public void pickImage(IPickerImage pickerImage) {
        this.pickerImage = pickerImage;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The fragment's startActivityForResult sends the result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, a missing uri or a lost callback all end here, and
        // no callback is made.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null || pickerImage == null) {
            return;
        }
        String path = copyToFile(data.getData());
        // When the copy fails, the callback gets no call at all.
        if (path != null) pickerImage.onSuccess(path);
    }

    private String copyToFile(Uri uri) {
        // This is the app-specific external pictures directory; it is null when that storage is
        // unavailable, and then nothing is copied.
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) return null;
        // A random UUID gives each pick its own file name; the .jpg suffix is used whatever type
        // was picked.
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        // Both streams are closed when the block ends, including on failure; a null input stream
        // fails at the first read.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy runs in 8 KB chunks until read returns -1, and only the bytes actually read
            // are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(VotingFragment.class.getSimpleName(), "cannot read picked image: " + e.getMessage());
            return null;
        }
    }
}
