/*
 * Chooses the Russian form of the word for "song" that agrees with a given count.
 */
package ru.sollenix.vocaberry.utils;

public class CountableRussianNumbers {

    public static String songs(int id) {
        // 11..14 (also 111..114 etc.) take the genitive plural
        int lastTwoDigits = id % 100;
        // For example, 21 gives "песня", 23 gives "песни", 12 and 111 give "песен".
        if (lastTwoDigits != 11 && lastTwoDigits != 12 && lastTwoDigits != 13 && lastTwoDigits != 14) {
            switch (id % 10) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    return "песен";

                case 1:
                    return "песня";

                case 2:
                case 3:
                case 4:
                    return "песни";

                // Reached only for negative counts, because id % 10 is negative in Java for a
                // negative id.
                default:
                    return "песен";
            }
        } else {
            return "песен";
        }
    }
}
