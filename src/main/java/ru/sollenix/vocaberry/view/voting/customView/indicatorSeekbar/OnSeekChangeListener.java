package ru.sollenix.vocaberry.view.voting.customView.indicatorSeekbar;

/**
 * Progress changes and touch tracking of an IndicatorSeekBar.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
