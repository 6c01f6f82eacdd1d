/*
 * Shows a congratulation dialog after a finished learning event and, when headphones are
 * connected, adds voices to the user through UserRepository. The constructor records the award and
 * sends analytics first, then builds the dialog once. show and dismiss act on that stored dialog.
 * With headphones, the description follows the repository's liveVoices through an observer that is
 * registered when the dialog is shown and removed when it is dismissed; without headphones, fixed
 * text is used. Button clicks report back through ICongratulationsAlertDialog.
 */
package ru.sollenix.vocaberry.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import ru.sollenix.vocaberry.LibApp
import ru.sollenix.vocaberry.repository.CongratsDialogueRepository
import ru.sollenix.vocaberry.sharedlibrary.R
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository

class CongratulationsAlertDialog(context: Context, private var eventCongratulations: EventCongratulations,
                                 private var lessonName: String, private val iCongratulationsAlertDialog: ICongratulationsAlertDialog, isHasConnectionHeadphones: Boolean = true) {
    /**
     * Assigned once in init, so show and dismiss only need safe calls.
     */
    private var dialog: Dialog? = null
    init {
        // The award and its analytics event happen during construction, so creating an instance
        // with headphones grants the voices even if show is never called.
        if(isHasConnectionHeadphones) {
            // The same per-event count is used for the award, the analytics event and the header's
            // plural form.
            val freeVoice = CongratsDialogueRepository.getInstance().getVoice(eventCongratulations)
            UserRepository.getInstance().addVoiceWithCoefficient(context, getRelease(eventCongratulations), freeVoice)
            AnalyticEvents.getInstance().sendCongratsWithVotes(freeVoice, getWhen(eventCongratulations))
        }
        dialog = createDialog(context, isHasConnectionHeadphones)
    }

    private fun createDialog(context: Context, isHasConnectionHeadphones: Boolean): Dialog {
        val builder = AlertDialog.Builder(context)
        val layoutInflater = LayoutInflater.from(context)
        val viewAlertDialog = layoutInflater.inflate(R.layout.congratulations_alert_dialog, null, false)
        val btnAction = viewAlertDialog.findViewById<MaterialButton>(R.id.btn_action)
        val btnClose = viewAlertDialog.findViewById<ImageButton>(R.id.btn_close)
        val txtHeader = viewAlertDialog.findViewById<TextView>(R.id.header)
        val txtDescription = viewAlertDialog.findViewById<TextView>(R.id.description)
        // Writes the localized total into the description on each non-null emission; a null
        // emission keeps the previous text.
        val voicesObserver = Observer<Int?> { value: Int? ->
            if (value != null) {
                txtDescription?.text = getValueVoices(value)
            }
        }

        if(isHasConnectionHeadphones) {
            val userRepository = UserRepository.getInstance()
            // observeForever is not tied to a lifecycle, so the dismiss listener below must remove
            // the observer, or it keeps running and holding the view after the dialog closes.
            userRepository.liveVoices.observeForever(voicesObserver)
            builder.setOnDismissListener { userRepository.liveVoices.removeObserver(voicesObserver) }
        } else {
            // Without headphones nothing observes liveVoices, so this text never changes.
            txtDescription?.text = getBodyText()
        }

        txtHeader.text = if(isHasConnectionHeadphones) getHeaderTitle() else getHeaderTitleWithoutHeadphones()

        // Back presses and outside taps do not close the dialog; only the two buttons do.
        builder.setCancelable(false)

        // Close always notifies the callback, while the action button only calls goToVoteScreen
        // with headphones and otherwise just dismisses.
        btnClose.setOnClickListener {
            dismiss()
            iCongratulationsAlertDialog.close()
        }

        btnAction.text = getBtnTxt(isHasConnectionHeadphones)

        btnAction.setOnClickListener {
            dismiss()
            if(isHasConnectionHeadphones) {
                iCongratulationsAlertDialog.goToVoteScreen()
            }
        }

        builder.setView(viewAlertDialog)

        return builder.create().apply {
            if (isHasConnectionHeadphones) {
                // Registers again on every show, because the dismiss listener removed the
                // observer; LiveData ignores a second observeForever call with the same observer,
                // so the first show does not add a duplicate.
                setOnShowListener { UserRepository.getInstance().liveVoices.observeForever(voicesObserver) }
            }
        }
    }

    private fun getBodyText(): String =
        LibApp.context().getString(R.string.you_could_get_voice)

    private fun getBtnTxt(isHasConnectionHeadphones: Boolean): String {
        return LibApp.context().resources.getString(if(isHasConnectionHeadphones) R.string.to_vote else R.string.proceed)
    }

    /**
     * Each branch passes the event's voice count twice, once to pick the plural form and once as
     * the format argument. The karaoke branch instead uses KaraokeHelper's percent, so 85 becomes
     * "85%", followed by a fixed one-voice line.
     */
    private fun getHeaderTitle(): String{
        // The when is exhaustive over EventCongratulations, so a new event value needs a branch
        // here, in getRelease and in getWhen.
        return when(eventCongratulations){
            EventCongratulations.FinishDayZeroCourseEvent -> LibApp.context().resources.getString(R.string.you_passed_day_from_zero, lessonName) + " " + LibApp.context().resources.getQuantityString(R.plurals.finish_day_from_zero, CongratsDialogueRepository.getInstance().getVoice(eventCongratulations), CongratsDialogueRepository.getInstance().getVoice(eventCongratulations))
            EventCongratulations.FinishLessonEvent -> LibApp.context().resources.getQuantityString(R.plurals.finish_lesson, CongratsDialogueRepository.getInstance().getVoice(eventCongratulations), CongratsDialogueRepository.getInstance().getVoice(eventCongratulations))
            EventCongratulations.FinishDefineVoiceNote -> LibApp.context().resources.getQuantityString(R.plurals.you_defined_speaking_pitch, CongratsDialogueRepository.getInstance().getVoice(eventCongratulations), CongratsDialogueRepository.getInstance().getVoice(eventCongratulations))
            EventCongratulations.FinishHowItWorkEvent -> LibApp.context().resources.getQuantityString(R.plurals.finish_how_it_work, CongratsDialogueRepository.getInstance().getVoice(eventCongratulations), CongratsDialogueRepository.getInstance().getVoice(eventCongratulations))
            EventCongratulations.SuccessFinishKaraokeSong -> LibApp.context().resources.getString(R.string.you_sang_the_song_more, KaraokeHelper.getInstance().getKaraokeCongratsVoteSongPercent().toString() + "%") + "\n" + LibApp.context().resources.getQuantityString(R.plurals.give_one_voice, 1, 1)
        }
    }

    private fun getHeaderTitleWithoutHeadphones(): String{
        return LibApp.context().getString(R.string.you_sang_perfectly)
    }

    /**
     * Tag that goes with the award in addVoiceWithCoefficient.
     */
    private fun getRelease(eventCongratulations: EventCongratulations): String{
        return when(eventCongratulations){
            EventCongratulations.FinishDayZeroCourseEvent -> "FINISHED_DAY_FROM_ZERO"
            EventCongratulations.FinishLessonEvent -> "FINISHED_LESSON"
            EventCongratulations.FinishDefineVoiceNote -> "FINISHED_DEFINE_VOICE_NOTE"
            EventCongratulations.FinishHowItWorkEvent -> "FINISHED_HOW_IT_WORK"
            EventCongratulations.SuccessFinishKaraokeSong -> "SUCCESS_FINISH_KARAOKE_LESSON"
        }
    }

    /**
     * Any formatting failure returns an empty string, so the observer clears the description
     * instead of throwing.
     */
    private fun getValueVoices(value: Int): String{
        return try{
            when(eventCongratulations){
                EventCongratulations.SuccessFinishKaraokeSong -> LibApp.context().resources.getQuantityString(R.plurals.you_have_voices, value, value)
                else -> LibApp.context().resources.getQuantityString(R.plurals.now_you_have, value, value)
            }
        }catch (e: Exception) { "" }
    }

    /**
     * Label sent with the analytics event in init.
     */
    private fun getWhen(eventCongratulations: EventCongratulations): String {
        return when(eventCongratulations){
            EventCongratulations.FinishDayZeroCourseEvent -> "from_zero"
            EventCongratulations.FinishLessonEvent -> "finished_lesson"
            EventCongratulations.FinishDefineVoiceNote -> "define_voice_note"
            EventCongratulations.FinishHowItWorkEvent -> "how_it_works"
            EventCongratulations.SuccessFinishKaraokeSong -> "finish_song"
        }
    }


    fun dismiss() = dialog?.dismiss()
    fun show(){
        dialog?.show()
        // Runs after show and clears the window's default background, so only the inflated layout
        // is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
