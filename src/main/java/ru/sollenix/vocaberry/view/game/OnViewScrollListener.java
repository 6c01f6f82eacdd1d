package ru.sollenix.vocaberry.view.game;

public interface OnViewScrollListener {
    /**
     * distanceX is in milliseconds of track time, already converted from pixels by GameView.
     */
    void onScroll (int distanceX);
    void onSingleTap ();

    /**
     * The scroll gesture ended with a fling.
     */
    default void onFling () {}
}
