/*
 * The screen the sign-up presenter drives. It receives the lesson duration and prices, the result
 * of each field check, a missing-messenger warning, sending progress and outcome, and button
 * enabling.
 */
package ru.sollenix.vocaberry.view.main.signUpLesson

interface ISignUpForLessonView {
    fun showInfo(time: String, newPrice: String, oldPrice: String, lessonTeacherAdapter: LessonTeacherAdapter)
    fun nameIsCorrect(isCorrect: Boolean)
    fun phoneNoCorrect(isCorrect: Boolean)
    fun socialNoFound()
    fun failSendingMail(message: String)
    fun successSendingMail()
    fun sendingMail()
    fun refreshContentLayout(isSuccessSentMessage: Boolean)
    fun setEnableBtn(isEnable: Boolean)
}
