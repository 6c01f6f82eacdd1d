/*
 * Listener with a pair of hooks to show and then hide share progress.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface IRecordFileShareCallback {
    fun hideShareProgress()
    fun showShareProgress()
}
