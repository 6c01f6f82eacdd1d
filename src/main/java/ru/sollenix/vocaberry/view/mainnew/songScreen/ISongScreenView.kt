/*
 * Contract for the song screen's view. The code behind it can drive dialogs, exercise progress,
 * fragment navigation, full-screen mode and orientation, confetti, file sharing and toolbar state.
 * Toolbar state is passed as a StateSongScreenActivity value.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import ru.sollenix.vocaberry.utils.EventCongratulations
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileShareCallback

interface ISongScreenView {
    fun showAlertDialogDefineVoiceNote()
    fun checkShowingDialog()
    /**
     * May return null, so callers must check before using the toolbar.
     */
    fun getGameToolBar(): View?
    fun setProgressExercise(exerciseGuid: String, progress: Int)
    fun onShowCongratulationAlertDialog(eventCongratulations: EventCongratulations,
                                        name: String, isHasConnectionHeadphones: Boolean)
    fun onShowMessage(message: String)
    fun sendEventAboutExerciseState(state: AnalyticEvents.EventExerciseState)
    fun replaceFragment(fragment: Fragment)
    fun addFragment(fragment: Fragment)
    fun onBackFragment(fragment: Fragment)
    fun exerciseLoadingSuccess(exerciseType: String)
    fun onFullScreen()
    fun changeOrientation(isFullScreen: Boolean)
    fun onTouchKonffetti(event : MotionEvent)
    /**
     * Reports the outcome of sharing through the given callback rather than a return value.
     */
    fun shareFile(filePath: String, lessonName: String, iRecordFileShareCallback: IRecordFileShareCallback)
    fun restart()
    fun loadingExercise()
    fun setStateActivityToolBar(stateSongScreenActivity: StateSongScreenActivity)
    fun showKonffetti()
    fun hideKonffetti()
}
