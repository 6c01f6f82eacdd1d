/*
 * Holds whether a submission succeeded and a message; init copies both constructor arguments.
 */
package ru.sollenix.vocaberry.view.main.utils

class SubmissionResult(result: Boolean, message: String) {
    var result: Boolean = false
    var message: String

    init {
        this.result = result
        this.message = message
    }
}
