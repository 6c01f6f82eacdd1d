/*
 * Copies the file at path into a file with the given name in the same directory, overwriting any
 * existing one.
 */
package ru.sollenix.vocaberry.repository

import java.io.File

class FileBackup(val path: String) {

    fun copyWithFileName(name: String) {
        val oldFile = File(path)
        val newFile = File(oldFile.parent, name)
        oldFile.copyTo(newFile, true)
    }
}
