/*
 * View contract told when a song starts, pauses or stops, with a flag for the first start.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface ISongPlayerView {
    fun onStartSong(isFirstStart: Boolean)
    fun onPauseSong()
    fun onStopSong()

}
