/*
 * Checks that CountableRussianNumbers.songs picks the noun form from the count's last digits, with
 * 11 to 14 endings taking the genitive plural whatever the last digit.
 */
package ru.sollenix.vocaberry.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountableRussianNumbersTest {

    @Test
    public void nounAgreesWithCount() {
        assertEquals("песня", CountableRussianNumbers.songs(1));
        assertEquals("песня", CountableRussianNumbers.songs(21));
        assertEquals("песни", CountableRussianNumbers.songs(3));
        assertEquals("песен", CountableRussianNumbers.songs(5));
        assertEquals("песен", CountableRussianNumbers.songs(0));
    }

    @Test
    public void elevenToFourteenTakeGenitivePlural() {
        assertEquals("песен", CountableRussianNumbers.songs(11));
        // 112 ends in 12, so the 11 to 14 rule wins over its last digit 2; 122 ends in 22 and
        // takes the 2 to 4 form.
        assertEquals("песен", CountableRussianNumbers.songs(112));
        assertEquals("песни", CountableRussianNumbers.songs(122));
    }
}
