/*
 * Sends one prepared Mail on a background thread and reports the outcome to a sign-up presenter.
 * The caller sets m and iSignUpForLessonPresenter, then calls execute. doInBackground turns any
 * send result or exception into a SubmissionResult. onPostExecute runs on the main thread and
 * routes that result to successSentMessage or failSentMessage.
 */
package ru.sollenix.vocaberry.view.main.utils

import android.os.AsyncTask
import android.util.Log

import javax.mail.AuthenticationFailedException
import javax.mail.MessagingException

import ru.sollenix.vocaberry.view.main.signUpLesson.ISignUpForLessonPresenter
import ru.sollenix.vocaberry.view.mainnew.utils.Mail

class Mailer : AsyncTask<Void, Void, SubmissionResult>() {
    var m: Mail? = null
    var iSignUpForLessonPresenter: ISignUpForLessonPresenter? = null
    override fun doInBackground(vararg arg0: Void): SubmissionResult? {
        var submissionResult: SubmissionResult? = null
        try {
            // A false return and every exception both end as an unsuccessful result, so this
            // method never throws.
            val sent = m!!.send()
            if (sent) {
                Log.e(Mailer::class.simpleName, "Mail sent.")
            } else {
                Log.e(Mailer::class.simpleName, "Email failed to send.")
            }
            submissionResult = SubmissionResult(sent, "")
        } catch (e: AuthenticationFailedException) {
            Log.e(Mailer::class.java.name, "Bad account details")
            e.printStackTrace()
            Log.e(Mailer::class.simpleName, "Authentication failed.")
            submissionResult = SubmissionResult(false, "")
        } catch (e: MessagingException) {
            e.printStackTrace()
            Log.e(Mailer::class.simpleName, "Email failed to send: " + e.message)
            submissionResult = SubmissionResult(false, "")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(Mailer::class.simpleName, "Unexpected error occured.")
            submissionResult = SubmissionResult(false, "")
        }
        return submissionResult
    }

    override fun onPostExecute(submissionResult: SubmissionResult?) {
        super.onPostExecute(submissionResult)
        // Because of the safe calls, a result is dropped silently when no presenter was set.
        if (submissionResult != null) {
            if (submissionResult.result) {
                iSignUpForLessonPresenter?.successSentMessage()
            } else {
                iSignUpForLessonPresenter?.failSentMessage(message = submissionResult.message)
            }
        }
    }
}
