/*
 * Wraps each breath indicator in a GameBreathIndicator bound to the note line of its nearest note.
 * Each dynamic draw then paints only those the visible screen reports as visible at the current
 * time.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import ru.sollenix.vocaberry.sound.VbBreathIndicator;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class GameBreathIndicators extends VbDynamicDrawable {
    private final VisibleScreen visibleScreen;
    private List<GameBreathIndicator> gameBreathIndicators;


    GameBreathIndicators(
            Context context,
            GameStaticContent gameStaticContent,
            VisibleScreen visibleScreen,
            List<VbBreathIndicator> breathIndicators
    ) {
        this.visibleScreen = visibleScreen;
        this.gameBreathIndicators = toGameBreathIndicators(context, breathIndicators, gameStaticContent, visibleScreen);
    }

    /**
     * Stream.ofNullable turns a null list into an empty one, so the stored list is never null.
     * Each entry gets the line that gameStaticContent returns for its nearest note's sign.
     */
    private List<GameBreathIndicator> toGameBreathIndicators(
            Context context, List<VbBreathIndicator> breathIndicators,
            GameStaticContent gameStaticContent, final VisibleScreen visibleScreen
    ) {
        return Stream.ofNullable(breathIndicators)
                .map(breathIndicator ->
                        new GameBreathIndicator(
                                context,
                                breathIndicator,
                                gameStaticContent.noteLine(breathIndicator.getNearestNote().sign()),
                                visibleScreen
                        )).toList();
    }

    @Override
    public void onStaticDraw(Canvas canvas) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (gameBreathIndicators == null) {
            return;
        }
        // currentMs comes from the superclass and is both the visibility test time and the time
        // each indicator positions itself against.
        Stream.ofNullable(Optional.ofNullable(gameBreathIndicators).orElse(Collections.emptyList()))
                .filter(gameBreathIndicator -> visibleScreen.isVisible(currentMs, gameBreathIndicator.getVbBreathIndicator()))
                .forEach(gameBreathIndicator -> gameBreathIndicator.draw(canvas, currentMs));
    }

    @Override
    public Integer priority() {
        return 4;
    }
}
