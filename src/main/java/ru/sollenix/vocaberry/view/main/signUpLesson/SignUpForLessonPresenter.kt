/*
 * Validates a lesson sign-up form and emails it as a new application, reporting each step to the
 * view. sentMail runs the name, phone and messenger checks. Only when all three pass does it build
 * a Mail sent from and to the stored Gmail login and start a Mailer task. The Mailer later calls
 * successSentMessage or failSentMessage on the main thread, and the presenter forwards that call
 * to the view. getInfo separately fills in the lesson details from the shared LessonTeacherLogic
 * instance.
 */
package ru.sollenix.vocaberry.view.main.signUpLesson

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.repository.GmailAccess
import ru.sollenix.vocaberry.repository.LessonTeacherLogic
import ru.sollenix.vocaberry.view.main.utils.Mailer
import ru.sollenix.vocaberry.view.mainnew.models.ApplicationRegistration
import ru.sollenix.vocaberry.view.mainnew.utils.Mail

class SignUpForLessonPresenter(private val iSignUpForLessonView: ISignUpForLessonView) :
    ISignUpForLessonPresenter {
    /**
     * Shows the missing-messenger warning when neither flag is set, and passes if at least one
     * flag is true.
     */
    private fun checkChooseMessenger(checkTg: Boolean, checkWhats: Boolean): Boolean {
        if (!checkWhats && !checkTg) {
            iSignUpForLessonView.socialNoFound()
        }
        return checkWhats || checkTg
    }

    fun checkName(name: String): Boolean {
        val isCorrect = name.isNotEmpty()
        iSignUpForLessonView.nameIsCorrect(isCorrect)
        return isCorrect
    }

    fun checkPhone(phone: String): Boolean {
        // The leading 7 counts toward the 11-character minimum, so the user must enter at least 10
        // characters: "9001234567" becomes "79001234567", which has length 11 and passes.
        val textWatcher: String = "7$phone"
        val isCorrect = textWatcher.isNotEmpty() && textWatcher.length >= 11
        iSignUpForLessonView.phoneNoCorrect(isCorrect)
        return isCorrect
    }

    /**
     * Adds units to the duration and both prices, then gives the view a new adapter built from the
     * lesson description.
     */
    fun getInfo() {
        val timeInfo: String =
            LessonTeacherLogic.getInstance().lessonDurationMin.toString() + " минут"
        val priceInfo: String = LessonTeacherLogic.getInstance().newPrice.toString() + " ₽"
        val priceOldInfo: String = LessonTeacherLogic.getInstance().oldPrice.toString() + " ₽"
        iSignUpForLessonView.showInfo(
            timeInfo,
            priceInfo,
            priceOldInfo,
            LessonTeacherAdapter(LessonTeacherLogic.getInstance().desc)
        )
    }

    override fun failSentMessage(message: String) {
        iSignUpForLessonView.failSendingMail(message)
    }

    override fun successSentMessage() {
        iSignUpForLessonView.successSendingMail()
        // Passing true tells the view to switch to the after-send layout.
        iSignUpForLessonView.refreshContentLayout(true)
    }

    override fun sendingMessage() {
        iSignUpForLessonView.sendingMail()
    }

    fun sentMail(name: String, phone: String, checkTg: Boolean, checkWhats: Boolean) {
        // All checks run so that the view gets the state of every field
        val isNameCorrect = checkName(name)
        val isPhoneCorrect = checkPhone(phone)
        val isMessengerChosen = checkChooseMessenger(checkTg, checkWhats)
        if (isNameCorrect && isPhoneCorrect && isMessengerChosen) {
            val login = GmailAccess.getInstance().login
            val password = GmailAccess.getInstance().password
            // The application goes to the same account it is sent from.
            val to = arrayOf(login)
            val mailer = Mailer()
            // This must be set before execute so that onPostExecute can report back to this
            // presenter. If m is left unset, send throws, and the task reports that as a failure.
            mailer.iSignUpForLessonPresenter = this
            mailer.m =
                Mail(login, password)
            mailer.m!!.set_from(login)
            mailer.m!!.setBody(
                ApplicationRegistration(name, phone, checkTg, checkWhats).toString()
            )
            mailer.m!!.set_to(to)
            mailer.m!!.set_subject(App.getInstance().getString(R.string.new_lesson_record))
            // Tells the view that sending has started before the background task begins.
            sendingMessage()
            mailer.execute()
        }
    }
}
