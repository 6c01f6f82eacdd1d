package ru.sollenix.vocaberry.view.game;

public class Logarithm {

    /**
     * Base-2 logarithm rounded to three decimals, e.g. 1.5 gives 0.585.
     */
    public static double log2Round1000(double value) {
        return Math.round(Math.log(value) / Math.log(2) * 1000d) / 1000d;
    }
}
