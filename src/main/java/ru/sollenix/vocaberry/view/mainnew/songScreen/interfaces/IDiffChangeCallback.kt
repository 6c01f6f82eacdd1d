/*
 * Callback that hands its listener a new diff value, which may be null.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface IDiffChangeCallback {
    fun onSuccess(newDiff: Int?)
}
