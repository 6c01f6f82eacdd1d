/*
 * Shared holder for display density values, created once when the class loads. scaledDensity is
 * read from the application's display metrics at construction; density stays 0 until setDensity is
 * called.
 */
package ru.sollenix.vocaberry.view.main.helpers;

import ru.sollenix.vocaberry.App;

public class MetricsHelper {
    /**
     * Built at class load, so App.getInstance() must already have resources by the first use of
     * this class.
     */
    private static final MetricsHelper instance = new MetricsHelper();

    private float density;
    private float scaledDensity;

    public MetricsHelper() {
        scaledDensity = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
    }

    public static MetricsHelper getInstance() {
        return instance;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }
}
