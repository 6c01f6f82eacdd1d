package ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar;

/**
 * State handed to OnSeekChangeListener.onSeeking: the current progress.
 */
public class SeekParams {
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
