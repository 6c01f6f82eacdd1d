/*
 * Callbacks reporting that a sign-up message is sending, sent, or failed.
 */
package ru.sollenix.vocaberry.view.main.signUpLesson

interface ISignUpForLessonPresenter {
    fun failSentMessage(message: String)
    fun sendingMessage()
    fun successSentMessage()
}
