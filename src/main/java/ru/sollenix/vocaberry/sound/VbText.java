/*
 * A lyric fragment from MIDI text. A leading marker in the raw text selects a NewBlockOrLine kind
 * and is then removed from the stored text. midiTextStr rebuilds a string with the matching prefix
 * and spacing.
 */
package ru.sollenix.vocaberry.sound;

public class VbText {
    private NewBlockOrLine newBlockOrLine;
    private String text;

    // When true, no spaces are added around the text
    private boolean oneWord;

    public VbText(String text, boolean oneWord) {
        // Must read the raw text before cutTechnicalSymbols strips the marker character.
        this.newBlockOrLine = NewBlockOrLine.fromText(text);
        this.text = cutTechnicalSymbols(text);
        this.oneWord = oneWord;
    }

    /**
     * Trims the text, then removes at most one leading backslash or slash; for example " /La "
     * becomes "La".
     */
    private String cutTechnicalSymbols(String text) {
        text = text.trim();
        if (text.startsWith("\\") || text.startsWith("/"))
            return text.substring(1);
        else
            return text;
    }

    /**
     * Examples for text "La": NEW_BLOCK and not one word gives "/La "; NONE and one word gives
     * "La"; NONE and not one word gives " La "; NEW_WORD and one word gives " La".
     */
    public String midiTextStr() {
        String newBlockOrLinePrefix = getPrefix();
        return ((newBlockOrLinePrefix.isEmpty() ? (oneWord ? "" : " ") : newBlockOrLinePrefix) +
                text + (oneWord ? "" : " "));
    }

    private String getPrefix() {
        switch (newBlockOrLine) {
            case NEW_LINE:
                return "\\";
            case NEW_BLOCK:
                return "/";
            case NEW_WORD:
                return " ";
            case NONE:
                return "";
            default:
                return "";
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isOneWord() {
        return oneWord;
    }

    public void setOneWord(boolean oneWord) {
        this.oneWord = oneWord;
    }

    public NewBlockOrLine getNewBlockOrLine() {
        return newBlockOrLine;
    }

    public void setNewBlockOrLine(NewBlockOrLine newBlockOrLine) {
        this.newBlockOrLine = newBlockOrLine;
    }
}
