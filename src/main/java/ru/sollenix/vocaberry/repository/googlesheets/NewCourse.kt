/*
 * Holds one row of the course-code table; codes match ignoring case, and requiredVersion compares
 * with the app's content version.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import ru.sollenix.vocaberry.domain.C

data class NewCourse(
    val courseName: String,
    val courseCode: String,
    val version: Int,
    val spreadsheetId: String
) {
    fun codeEquals(courseCode: String): Boolean {
        return this.courseCode.equals(courseCode, true)
    }

    fun requiredVersion(): Boolean {
        return this.version == C.MAIN.TEACHER_HOMEWORK_CONTENT_VERSION
    }
}
