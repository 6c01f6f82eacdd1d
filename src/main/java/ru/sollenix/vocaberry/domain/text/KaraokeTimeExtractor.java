/*
 * Turns the first bracketed mm:ss.SSS timestamp in a line into milliseconds, so "[01:02.500]"
 * gives 62500; text that does not parse becomes a RuntimeException.
 */
package ru.sollenix.vocaberry.domain.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KaraokeTimeExtractor {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS Z");

    public static Long timeInMs(String s) {
        var timeString = s.substring(s.indexOf("[") + 1, s.indexOf("]"));
        try {
            // The appended UTC zone keeps the device time zone out of the result.
            Date date = sdf.parse(timeString + " UTC");
            return date.getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
