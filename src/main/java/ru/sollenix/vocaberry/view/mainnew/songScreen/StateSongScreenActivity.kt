/*
 * Toolbar states that are passed to ISongScreenView.setStateActivityToolBar.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen

enum class StateSongScreenActivity {
    OPENED_VIDEO,
    OPEN_SONG,
    OPEN_RESULT,
    OPEN_LISTEN
}
