/*
 * Drops a leading time tag: it trims the text after the first ']', or the whole string when there
 * is no ']'.
 */
package ru.sollenix.vocaberry.domain.text;

public class KaraokeTextExtractor {
    public static String text(String textWithTimeTag) {
        return textWithTimeTag.substring(textWithTimeTag.indexOf("]") + 1).trim();
    }
}
