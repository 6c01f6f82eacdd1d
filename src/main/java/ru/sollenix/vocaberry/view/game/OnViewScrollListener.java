package ru.sollenix.vocaberry.view.game;

public interface OnViewScrollListener {
    /**
     * distanceX is in milliseconds of track time, already converted from pixels by GameView.
     */
    void onScroll (int distanceX);
    void onSingleTap ();
}
