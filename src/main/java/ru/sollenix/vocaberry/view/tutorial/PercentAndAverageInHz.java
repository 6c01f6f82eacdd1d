package ru.sollenix.vocaberry.view.tutorial;

/**
 * How far the speaking-note measurement is (0..100) and the average pitch heard so far.
 */
public class PercentAndAverageInHz {

    private final int percent;
    private final float average;

    public PercentAndAverageInHz(int percent, float average) {
        this.percent = percent;
        this.average = average;
    }

    public int getPercent() {
        return percent;
    }

    public float getAverage() {
        return average;
    }
}
