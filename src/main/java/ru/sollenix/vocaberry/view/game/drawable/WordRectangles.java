/*
 * Builds one word box per note at construction, pairing the i-th note with the i-th cleaned word,
 * and on each frame draws only the boxes that the visible screen reports as visible at the current
 * time. The constructor sets up the shared paints and the text height first, because
 * toWordRectangles hands them to every box; each box also gets its own word paint from
 * createWordPaint. currentMs, an inherited field, is the clock that onDraw filters and draws
 * against. When no words are given the list stays null and onDraw draws nothing.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class WordRectangles extends VbDynamicDrawable {

    /**
     * Background fill shared by all boxes: the transparent color resource, with its alpha replaced
     * by the wordRectAlpha integer resource.
     */
    private final Paint wordRectPaint;
    /**
     * Shared by all boxes; uses the same font, size and centered alignment as the word paint but
     * its own color resource.
     */
    private final Paint leftWordPaint;
    private final Paint wordPaint;
    private List<WordRectangle> wordRectangles;
    private final VisibleScreen visibleScreen;

    private Context context;
    private float textHeight;

    public WordRectangles(Context context, VisibleScreen visibleScreen, String[] words, List<VbNote> noteXCoordinates, GameStaticContent gameStaticContent) {
        this.visibleScreen = visibleScreen;
        this.context = context;

        wordRectPaint = new Paint();
        wordRectPaint.setColor(ContextCompat.getColor(context, R.color.transparent));
        wordRectPaint.setAntiAlias(true);
        int wordRectAlpha = context.getResources().getInteger(R.integer.wordRectAlpha);
        wordRectPaint.setAlpha(wordRectAlpha);

        wordPaint = createWordPaint();

        leftWordPaint = new Paint();
        leftWordPaint.setColor(ContextCompat.getColor(context, R.color.colorWordLeftText));
        leftWordPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
        leftWordPaint.setTextAlign(Paint.Align.CENTER);
        leftWordPaint.setAntiAlias(true);
        leftWordPaint.setTextSize(context.getResources().getDimension(R.dimen.note_text));
        // Measured on the word paint, but leftWordPaint has the same font and size, so this height
        // fits text drawn with either.
        Paint.FontMetrics fm = wordPaint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;

        // Must run after the paints and textHeight are set, because each box receives them in its
        // constructor.
        wordRectangles = toWordRectangles(words, noteXCoordinates, gameStaticContent);

        currentMs = 0L;
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
        if(wordRectangles == null){
            return;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A null list is swapped for an empty one, so null words draw nothing; each box is checked
        // for visibility at currentMs before it is drawn.
        Stream.ofNullable(Optional.ofNullable(wordRectangles)
                .orElse(Collections.emptyList()))
                .filter(wordRectangle-> visibleScreen.isVisible(currentMs, wordRectangle))
                .forEach(wordRectangle -> wordRectangle.draw(canvas, currentMs, false));
    }

    @Override
    public Integer priority() {
        return 3;
    }

    /**
     * Called once in the constructor and again for each note, so no two boxes share a word paint
     * object; context must already be assigned.
     */
    private Paint createWordPaint() {
        Paint wordPaint = new Paint();
        wordPaint.setColor(ContextCompat.getColor(context, R.color.colorWordText));
        wordPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setAntiAlias(true);
        wordPaint.setTextSize(context.getResources().getDimension(R.dimen.note_text));
        return wordPaint;
    }

    private List<WordRectangle> toWordRectangles(String[] words, List<VbNote> noteXCoordinates, GameStaticContent gameStaticContent) {
        // Null or empty words yield null rather than an empty list; onDraw handles that case.
        if (words == null || words.length <= 0) {
            return null;
        }

        Queue<String> wordsQueue = new ArrayDeque<>();
        Collections.addAll(wordsQueue, words);

        List<WordRectangle> wordRectangles = new ArrayList<>();
        // One box per note, not per word: extra words are dropped, and notes after the last word
        // get a null word of width 0. E.g. 3 notes and words {"hel-lo", "big_cat"} give boxes for
        // "hello", "big cat" and null.
        for (int currNote = 0; currNote < noteXCoordinates.size(); currNote++) {
            Paint wordPaint = createWordPaint();
            // Hyphens are removed and underscores become spaces before measuring, so the width
            // matches the text that is drawn.
            String word = wordsQueue.isEmpty() ? null
                    : wordsQueue.poll()
                    .replaceAll("-", "")
                    .replaceAll("_", " ");

            float wordWidth = word != null ? wordPaint.measureText(word)
                    : 0;
            // The box's line comes from the static content, looked up by the note's sign.
            WordRectangle wordRectangle = new WordRectangle(context, visibleScreen, noteXCoordinates.get(currNote), word, gameStaticContent.noteLine(noteXCoordinates.get(currNote).sign()), textHeight, wordWidth, wordRectPaint, wordPaint, leftWordPaint);

            wordRectangles.add(wordRectangle);
        }

        return wordRectangles;
    }
}
