/*
 * Builds a GameAdapter from a MIDI file and the shared voice progress, creating one static
 * content, one visible screen and one dynamic content for each adapter. The static content's note
 * range is at least the resource minimumNoteCountVertical tall, and the same static content and
 * visible screen are handed to the dynamic content. The variants differ in where the words on
 * notes come from, either parsed from midiText or taken from the MIDI file itself, and in whether
 * chords are drawn. The overloads that take VbExerciseProgress also give the adapter the vocal
 * notes, so its singing assistant has notes to compare against.
 */
package ru.sollenix.vocaberry.view.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.TickInMs;
import ru.sollenix.vocaberry.sound.VbChord;
import ru.sollenix.vocaberry.sound.VbExerciseProgress;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.sound.VisibleScreen;
import ru.sollenix.vocaberry.sound.VoiceProgress;
import ru.sollenix.vocaberry.utils.MidiTextToWordsOnNotes;
import ru.sollenix.vocaberry.view.game.drawable.GameDynamicContent;
import ru.sollenix.vocaberry.view.game.drawable.GameStaticContent;

public class GameAdapterFactory {

    /**
     * Words come from parsing midiText, and the chord list is always empty.
     */
    public static GameAdapter createAdapterWithoutChords(
            Context context,
            VbMidiFile vbMidi,
            VoiceProgress voiceProgress,
            String midiText
    ){
        Long visibleMs = calculateVisibleMs(context);

        TickInMs tickInMs = vbMidi.tickInMs();

        GameStaticContent gameStaticContent =
                new GameStaticContent(
                        context,
                        vbMidi.noteRangeNotLessThan(context.getResources().getInteger(R.integer.minimumNoteCountVertical))
                );

        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, tickInMs);
        // The same list goes to the dynamic content and to breathIndicators, so both work from one
        // list of vocal notes.
        List<VbNote> vocalNoteList = vbMidi.vocalNoteList();
        String []words = new MidiTextToWordsOnNotes(midiText).words();
        GameDynamicContent gameDynamicContent = new GameDynamicContent(
                context, gameStaticContent, visibleScreen,
                vocalNoteList, new ArrayList<>(),
                vbMidi.breathIndicators(vocalNoteList),
                voiceProgress, tickInMs, words, vbMidi.durationMs());

        Fps fps = new Fps();

        return new GameAdapter(
                gameDynamicContent,
                gameStaticContent,
                fps, voiceProgress,
                visibleScreen
        );
    }

    /**
     * As the three-argument form, with the singing assistant following the exercise's vocal notes.
     */
    public static GameAdapter createAdapterWithKarText(
            Context context,
            VbMidiFile vbMidi,
            VoiceProgress voiceProgress,
            VbExerciseProgress exerciseProgress
    ){
        // The three-argument build leaves the assistant's note list empty, and this call fills it.
        GameAdapter adapter = createAdapterWithKarText(context, vbMidi, voiceProgress);
        adapter.setVocalNotes(vbMidi.vocalNoteList());
        return adapter;
    }

    /**
     * As the four-argument form, with the singing assistant following the exercise's vocal notes.
     */
    public static GameAdapter createAdapterWithoutChords(
            Context context,
            VbMidiFile vbMidi,
            VoiceProgress voiceProgress,
            String midiText,
            VbExerciseProgress exerciseProgress
    ){
        GameAdapter adapter = createAdapterWithoutChords(context, vbMidi, voiceProgress, midiText);
        adapter.setVocalNotes(vbMidi.vocalNoteList());
        return adapter;
    }

    /**
     * Words come from the MIDI file's own text through stringWordFormat rather than from separate
     * text, and no chords are drawn.
     */
    public static GameAdapter createAdapterWithKarText(
            Context context,
            VbMidiFile vbMidi,
            VoiceProgress voiceProgress
    ){
        Long visibleMs = calculateVisibleMs(context);
        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, vbMidi.tickInMs());
        GameStaticContent gameStaticContent = new GameStaticContent(
                context,
                vbMidi.noteRangeNotLessThan(
                        context.getResources()
                                .getInteger(R.integer.minimumNoteCountVertical)
                )
        );

        List<VbNote> vocalNoteList = vbMidi.vocalNoteList();
        String[] words = vbMidi.stringWordFormat();
        GameDynamicContent gameDynamicContent = new GameDynamicContent(
                context,
                gameStaticContent,
                visibleScreen,
                vocalNoteList,
                new ArrayList<>(),
                vbMidi.breathIndicators(vocalNoteList),
                voiceProgress,
                vbMidi.tickInMs(),
                words,
                vbMidi.durationMs()
        );

        Fps fps = new Fps();

        return new GameAdapter(
                gameDynamicContent,
                gameStaticContent,
                fps, voiceProgress,
                visibleScreen
        );
    }

    /**
     * Chords are drawn only when the isChordsEnabled resource is true; otherwise the given list is
     * replaced by an empty one.
     */
    public static GameAdapter createAdapterWithChords(
            Context context,
            VbMidiFile vbMidi,
            VoiceProgress voiceProgress,
            String midiText,
            List<VbChord> chords
    ){
        List<VbChord> chordsUsing;
        if (context.getResources().getBoolean(R.bool.isChordsEnabled)) {
            chordsUsing = chords;
        } else {
            chordsUsing = new ArrayList<>();
        }

        GameStaticContent gameStaticContent =
                new GameStaticContent(
                        context,
                        vbMidi.noteRangeNotLessThan(context.getResources().getInteger(R.integer.minimumNoteCountVertical))
                );

        Long visibleMs = calculateVisibleMs(context);
        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, vbMidi.tickInMs());
        List<VbNote> vocalNoteList = vbMidi.vocalNoteList();
        String []words = new MidiTextToWordsOnNotes(midiText).words();
        GameDynamicContent gameDynamicContent = new GameDynamicContent(
                context, gameStaticContent, visibleScreen,
                vocalNoteList,
                chordsUsing,
                vbMidi.breathIndicators(vocalNoteList),
                voiceProgress,
                vbMidi.tickInMs(),
                words,
                vbMidi.durationMs());

        Fps fps = new Fps();

        return new GameAdapter(
                gameDynamicContent,
                gameStaticContent,
                fps,
                voiceProgress,
                visibleScreen
        );
    }

    /**
     * Returns the visible time span of the screen in milliseconds: the stored milliseconds-per-dp
     * setting times the screen width in dp. For a 1080-pixel screen at density 2.625 the width is
     * about 411.4 dp, and with a stored 10.0 the result is 10 × 411 = 4110 ms.
     */
    private static Long calculateVisibleMs(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Float widthDp = metrics.widthPixels / metrics.density;

        // Mode 0 is MODE_PRIVATE, and the same preferences file holds the scroll settings that
        // GameView reads.
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("SHARED_SETTINGS", 0);

        // When no value is stored, the default is cut to a whole number before it is widened to
        // float.
        Float milliSecondsInDpSettings = sharedPreferences
                .getFloat("MS_IN_DP", C.GAME.MS_IN_DP_DEFAULT_VALUE.longValue());

        // Both factors are truncated before multiplying, so a stored 10.7 counts as 10 and 411.4
        // dp counts as 411.
        Long visibleMs = milliSecondsInDpSettings.longValue() * widthDp.longValue();

        Log.d("visibleMS", String.valueOf(visibleMs));

        return visibleMs;
    }
}
