/*
 * Expresses the ratio of a frequency to a note's reference frequency in semitones.
 */
package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.view.game.Logarithm;

public class DeviationFactor {

    // Отклонение частоты от ноты в полутонах
    public static double calculate(float correct, NoteSign sign) {
        double real = sign.getFrequencyHz();
        double deviation = correct / real;
        double log2 = Logarithm.log2Round1000(deviation);
        // Twelve semitones per unit of the base-2 logarithm, so one octave counts as 12.
        return 12 * log2;
    }
}
