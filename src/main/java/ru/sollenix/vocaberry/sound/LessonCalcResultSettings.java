/*
 * Derives three scoring tolerances from one difficulty value through quadratic curves fixed at
 * difficulties 0, 0.5 and 1, or takes the three values directly. changeCalcDifficulty recomputes
 * all three together, so they always come from one difficulty.
 */
package ru.sollenix.vocaberry.sound;

import org.apache.commons.math3.analysis.polynomials.PolynomialFunctionLagrangeForm;

public class LessonCalcResultSettings {
    /**
     * Passes through (0, 200), (0.5, 100), (1, 50), which gives 100x² − 250x + 200, so difficulty
     * 0.25 yields 143.75 ms.
     */
    private static final PolynomialFunctionLagrangeForm startSingSimpFunc =
            new PolynomialFunctionLagrangeForm(
                    new double[]{0.0, 0.5, 1.0},
                    new double[]{200.0, 100.0, 50.0});

    /**
     * Passes through (0, 0.8), (0.5, 0.5), (1, 0.1), which gives −0.2x² − 0.5x + 0.8, so
     * difficulty 0.25 yields 0.6625.
     */
    private static final PolynomialFunctionLagrangeForm singNoteFreqSimpFunc =
            new PolynomialFunctionLagrangeForm(
                    new double[]{0.0, 0.5, 1.0},
                    new double[]{0.8, 0.5, 0.1});

    /**
     * Passes through (0, 0.1), (0.5, 0.3), (1, 0.8), which gives 0.6x² + 0.1x + 0.1, so difficulty
     * 0.25 yields 0.1625.
     */
    private static final PolynomialFunctionLagrangeForm singDurationDifficFunc =
            new PolynomialFunctionLagrangeForm(
                    new double[]{0.0, 0.5, 1.0},
                    new double[]{0.1, 0.3, 0.8});

    private Long startSingSimplicityMs;

    private Float singNoteFreqSimplicityPercent;

    private Float singDurationDifficultyPercent;

    /**
     * Medium difficulty: 100 ms start window, 0.5 note frequency and 0.3 duration tolerance.
     */
    public static LessonCalcResultSettings defaultInstance() {
        return new LessonCalcResultSettings(0.5f);
    }

    public LessonCalcResultSettings(float difficulty) {
        this.changeCalcDifficulty(difficulty);
    }

    /**
     * There is no range check, so values outside 0 to 1 extrapolate: difficulty 2 gives a start
     * window of 100 ms, the same as 0.5.
     */
    public void changeCalcDifficulty(float difficulty) {
        this.startSingSimplicityMs = this.calcStartSingSimplicityMs(difficulty);
        this.singNoteFreqSimplicityPercent = this.calcSingNoteFreqSimplicityPercent(difficulty);
        this.singDurationDifficultyPercent = this.calcSingDurationDifficultyPercent(difficulty);
    }

    private Float calcSingDurationDifficultyPercent(float difficulty) {
        return (float) singDurationDifficFunc.value(difficulty);
    }

    private Float calcSingNoteFreqSimplicityPercent(float difficulty) {
        return (float) singNoteFreqSimpFunc.value(difficulty);
    }

    private Long calcStartSingSimplicityMs(float difficulty) {
        // The cast to long truncates toward zero, so 143.75 is stored as 143.
        return (long) startSingSimpFunc.value(difficulty);
    }

    public LessonCalcResultSettings(Long startSingSimplicityMs,
                                    Float singNoteFreqSimplicityPercent,
                                    Float singDurationDifficultyPercent) {
        this.startSingSimplicityMs = startSingSimplicityMs;
        this.singNoteFreqSimplicityPercent = singNoteFreqSimplicityPercent;
        this.singDurationDifficultyPercent = singDurationDifficultyPercent;
    }

    public Long startSingSimplicityMs() {
        return startSingSimplicityMs;
    }

    public Float singNoteFreqSimplicity() {
        return singNoteFreqSimplicityPercent;
    }

    /**
     * Returns the value stored as the duration difficulty percent.
     */
    public Float singDurationSimplicity() {
        return singDurationDifficultyPercent;
    }
}
