/*
 * Encodes a recorded audio file to MP3 through LibLAMERepository, for either keeping or sharing,
 * and reports the outcome through IRecordFileUtil callbacks. Both methods build a target path in a
 * "vocaberry/records" folder under the music directory with
 * HelperFileManager.commonDocumentDirPath, then start encoding with a listener that turns the
 * encoder's events into caller callbacks. The encoder's start maps to onProgress, and its progress
 * events are ignored.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.utils

import android.app.Activity
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.repository.LibLAMERepository
import ru.sollenix.vocaberry.utils.HelperFileManager
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileUtil

class RecordFileUtil {

    fun convertFileForSave(inputFilePath: String, lessonName: String, activity: Activity, iRecordFileUtil: IRecordFileUtil) {
        val sdf = SimpleDateFormat("dd-MM-yyyy--HH-mm-ss")
        val date = sdf.format(Date())
        // Only spaces are stripped from the lesson name, so a lesson named "My Song" yields
        // "MySong-" followed by the formatted timestamp and ".mp3".
        val saveTitle = lessonName.replace(" ", "") + "-" + date + ".mp3"
        // This is a relative path (Music/vocaberry/records), and it is also reused in the
        // user-facing messages below.
        val fullPath = Environment.DIRECTORY_MUSIC + File.separator + "vocaberry/records"
        val targetFilePath = HelperFileManager.commonDocumentDirPath(fullPath, saveTitle)

        val listener = object : LibLAMERepository.LibLAMEInterface {
            override fun fail() {
                // The message names the relative folder plus file name, not the resolved target
                // path.
                val errorMessage = fullPath + File.separator + saveTitle + " " + App.getInstance().getString(R.string.failed_to_save_file).toLowerCase()
                iRecordFileUtil.onFailure(errorMessage)
            }

            override fun progress() {
            }

            override fun start() {
                iRecordFileUtil.onProgress()
            }

            override fun finish() {

                val sendMessage = fullPath + File.separator + saveTitle + " " + App.getInstance().getString(R.string.file_saved).toLowerCase()
                // onSuccess fires before onSentMessage delivers the saved-location text.
                iRecordFileUtil.onSuccess()
                iRecordFileUtil.onSentMessage(sendMessage)
            }
        }

        // кодирование через библ LAME
        LibLAMERepository(listener, activity).startEncode(inputFilePath, targetFilePath)
    }

    fun convertFileForShare(inputFilePath: String, activity: Activity, iRecordFileUtil: IRecordFileUtil) {
        // A random UUID name means repeated shares never overwrite each other's output.
        val uuid: String = UUID.randomUUID().toString()
        val saveTitle = "$uuid.mp3"
        val folderPath = Environment.DIRECTORY_MUSIC + File.separator + "vocaberry/records"
        val targetFilePath = HelperFileManager.commonDocumentDirPath(folderPath, saveTitle)

        val listener = object : LibLAMERepository.LibLAMEInterface {
            override fun fail() {
                // Failure is reported with an empty message, and any partially written output file
                // at the target path is removed afterwards.
                iRecordFileUtil.onFailure("")
                val folder = File(targetFilePath)
                if (folder.exists()) {
                    folder.delete()
                }
            }

            override fun progress() {
            }

            override fun start() {
                iRecordFileUtil.onProgress()
            }

            override fun finish() {
                // The caller receives the resolved target path; this class does not delete the
                // file after sharing.
                iRecordFileUtil.shareFile(targetFilePath)
            }
        }

        // кодирование через библ LAME
        LibLAMERepository(listener, activity).startEncode(inputFilePath, targetFilePath)
    }


}
