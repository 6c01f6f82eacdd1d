/*
 * Declares an empty public class with no fields or methods.
 */
package ru.sollenix.vocaberry.view.game.utils;

public class WordsSizeOfNote {
}
