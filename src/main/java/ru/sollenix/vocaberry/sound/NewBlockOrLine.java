/*
 * Classifies a text fragment by its first character; slash and backslash are checked after
 * trimming, a space before it.
 */
package ru.sollenix.vocaberry.sound;

public enum NewBlockOrLine {
	NONE,
	NEW_BLOCK,
	NEW_LINE, 
	NEW_WORD;

	public static NewBlockOrLine fromText(String text) {
		if ( text.trim().startsWith("/")) return  NEW_BLOCK;
		if ( text.trim().startsWith("\\")) return  NEW_LINE;
		if (text.startsWith(" ")) return  NEW_WORD;
		return NONE;
	}
}
