/*
 * Listener with a pair of hooks to show and then hide download progress.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface IRecordFileSaveCallback {
    fun showDownloadProgress()
    fun hideDownloadProgress()
}
