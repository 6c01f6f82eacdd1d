/*
 * Declares an empty class with no fields or behaviour.
 */
package ru.sollenix.vocaberry.view.game;

public class ItemTextSong {
}
