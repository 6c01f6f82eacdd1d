/*
 * Listener for progress, success, failure and message events, plus a hook that shares a file path.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface IRecordFileUtil {
    fun onProgress()
    fun onSuccess()
    fun onFailure(message: String)
    fun onSentMessage(message: String)
    fun shareFile(filePath: String)
}
