/*
 * Shows the user's vocal range screen: a voice-type label and octave span taken from the stored
 * vocal range, a range image drawn by UserFragmentPresenter, and a tab pager of child pages.
 * onViewCreated builds the presenter first and then asks it to check storage permission and draw
 * the range, so the presenter's calls back through UserFragmentInterface land on this fragment.
 * Tapping the mic or the range card opens VoiceRangeTutorialActivity for a result. A successful
 * result makes the presenter recalculate lessons and redraw, and refreshes the labels. The compare
 * card opens the vocal range app's store page and logs an analytics event.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.user;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.FragmentUserBinding;
import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.HumanVoiceRange;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.main.adapters.UserViewPagerAdapter;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.sollenix.vocaberry.view.voicerange.VoiceRangeTutorialActivity;

public class UserFragment extends Fragment implements UserFragmentInterface {
    /**
     * Created in onViewCreated, so it is null until the view exists; onActivityResult and
     * onRequestPermissionsResult both call through it.
     */
    private UserFragmentPresenter presenter;
    private FragmentUserBinding binding;
    /**
     * Set by the lessons component in onCreateView and written to in onActivityResult.
     */
    @Inject
    SharedPrefs sharedPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        // Injection runs before the view is returned, so sharedPrefs is already set by the time
        // any activity result reaches onActivityResult.
        App.getInjectionManager().getLessonsComponent().inject(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the next two calls, since both route back into this
        // fragment through UserFragmentInterface.
        presenter = new UserFragmentPresenter(this);
        presenter.checkPermissions();
        presenter.drawVoiceRange();
        // Fills the labels at once from the stored range; later changes arrive through
        // onActivityResult.
        showVoiceType(CourseRepository.getInstance().extractVocalRange());
        initViewPager();
        setupListeners();
        binding.tvCompare.setText(getString(R.string.compare_with_other));
    }

    private void setupListeners() {
        binding.ivMic.setOnClickListener(v -> startVoiceRangeTutorialActivity());
        binding.cardVoiceRange.setOnClickListener(v -> startVoiceRangeTutorialActivity());
        binding.cardCompare.setOnClickListener(v -> openVocalRangeInMarket());
    }

    /**
     * Tries the market: URI first so a store app opens the listing; if no activity handles that
     * scheme, the ActivityNotFoundException branch opens the web listing for the same package with
     * the same referrer. The analytics event is sent after whichever branch ran.
     */
    private void openVocalRangeInMarket() {
        try {
            requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.sollenix.vocalrangeapp" + "&referrer=vocaberrymain")));
        } catch (ActivityNotFoundException anfe) {
            requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ru.sollenix.vocalrangeapp" + "&referrer=vocaberrymain")));
        }
        new AnalyticEvents(FirebaseAnalytics.getInstance(requireContext())).sendLinkToVocalRangeClickedEvent();
    }

    private void startVoiceRangeTutorialActivity() {
        VbVocalRange vbVocalRange = CourseRepository.getInstance().extractVocalRange();
        Intent intent = new Intent(requireActivity(), VoiceRangeTutorialActivity.class);
        // The current range goes out under the key "vocalRange", the same key onActivityResult
        // reads back, and the request code lets that method recognise the reply.
        intent.putExtra("vocalRange", vbVocalRange);
        startActivityForResult(intent, C.MAIN.VOCAL_RANGE_REQUEST_CODE);
    }

    private void showVoiceType(VbVocalRange vbVocalRange) {
        NoteSign noteMin = vbVocalRange.getLowNote();
        NoteSign noteMax = vbVocalRange.getHighNote();
        int humanVoice = HumanVoiceRange.byNoteRange(noteMin, noteMax).getStringRes();
        // Octave span is the MIDI distance divided by 12 semitones: a low note of MIDI 48 and a
        // high of 67 give 19 / 12 ≈ 1.58, shown as "1.6".
        float octaves = (noteMax.getMidi() - noteMin.getMidi()) / 12f;
        binding.tvVoiceType.setText(humanVoice);
        // One decimal in the device locale, then any comma becomes a dot, so a locale that writes
        // "1,6" still shows "1.6".
        binding.tvOctave.setText(String.format(Locale.getDefault(), "%.1f %s", octaves, getResources().getString(R.string.octaves)).replace(",", "."));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Only a successful reply from the range screen updates lessons and labels; a cancelled
        // reply or another request code skips this branch.
        if (requestCode == C.MAIN.VOCAL_RANGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            VbVocalRange vbVocalRange = (VbVocalRange) returnIntent.getSerializableExtra("vocalRange");
            // The recalculation and redraw are posted to run later, while the labels below update
            // right away from the returned range.
            presenter.recalculateLessons(vbVocalRange);
            showVoiceType(vbVocalRange);
        }
        // Runs for every result, whatever the request or result code, and clears the stored
        // changed-tonality list.
        sharedPrefs.setChangedTonalityList(null);
        super.onActivityResult(requestCode, resultCode, returnIntent);
    }

    private void initViewPager() {
        UserViewPagerAdapter userViewPagerAdapter = new UserViewPagerAdapter(getChildFragmentManager(), requireContext());
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // does not recreate their fragments.
        binding.userViewPager.setOffscreenPageLimit(2);
        binding.userViewPager.setAdapter(userViewPagerAdapter);
        binding.userTabLayout.setupWithViewPager(binding.userViewPager);
    }

    @Override
    public void checkWriteExternalPermissions() {
        // Asks only when the permission is not yet granted; request code 0 is the one
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void drawVoiceRange(Bitmap bitmap) {
        // The presenter posts its drawing through a Handler, so this can run after the view is
        // destroyed; the null check skips the update in that case.
        if (getView() != null) {
            Drawable dr = new BitmapDrawable(getResources(), bitmap);
            binding.voiceRangeView.setImageDrawable(dr);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // An empty grantResults counts as a denial. On grant, checkPermissions runs again,
            // finds the permission held and requests nothing more.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.checkPermissions();
            } else {
                Toast.makeText(getContext(), R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
            }
        }
    }
}
