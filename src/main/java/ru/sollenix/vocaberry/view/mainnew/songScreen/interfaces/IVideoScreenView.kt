/*
 * View contract with two actions: acknowledging through onGoIt and opening voting.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface IVideoScreenView {
    fun onGoIt()
    fun openVoting()
}
