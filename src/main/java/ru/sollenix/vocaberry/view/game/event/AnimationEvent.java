/*
 * Carries the direction of an animation; each Direction holds the layout resource id for its end,
 * the alternate game layout for TO_END and the standard game layout for TO_START.
 */
package ru.sollenix.vocaberry.view.game.event;

import ru.sollenix.vocaberry.R;

public class AnimationEvent {

    private final Direction direction;

    public AnimationEvent(Direction direction) {
        this.direction = direction;
    }

    public Direction direction() {
        return direction;
    }

    public enum Direction {
        TO_END(R.layout.activity_game_alt),
        TO_START(R.layout.activity_game);

        public final int frame;

        Direction(int frame) {
            this.frame = frame;
        }
    }
}
