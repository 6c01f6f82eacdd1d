/*
 * Shows the result of a sung exercise and what comes next. onCreateView inflates the layout and
 * binds the views. onViewCreated then gets the activity-scoped SongScreenViewModel and asks it for
 * the current and previous percent, which choose the texts, colours and images. Next it either
 * hides the next-exercise card and timer (voice hit), shows the back-to-song button (last
 * exercise), or starts a countdown. The countdown reports back through the ITimerTickCallback
 * methods and opens the next exercise in onFinish. Touching the root view or tapping the card
 * stops that countdown.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.oboe.LiveEffect
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenViewModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.StateSongScreenActivity
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.GetterPercentCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ITimerTickCallback

class SongScreenResultFragment : Fragment(), ITimerTickCallback {
	private lateinit var songScreenViewModel: SongScreenViewModel
	/**
	 * Kept so the touch listener can tell whether to pass touches to the confetti; it stays 0
	 * until the progress callback runs.
	 */
	private var currentPercent = 0
	
	
	//NewUIelemtns
	private lateinit var txtDescriptionNextExercise: TextView
	private lateinit var txtTitleNextExercise: TextView
	private lateinit var layoutWithTimer: ConstraintLayout
	private lateinit var txtPercentNextExercise: TextView
	private lateinit var btnListenResult: AppCompatButton
	private lateinit var btnRepeatSing: AppCompatButton
	private lateinit var txtPercent: TextView
	private lateinit var txtThrough: TextView
	private lateinit var imgChicken: ImageView
	private lateinit var titleWithPercent: ConstraintLayout
	private lateinit var descriptionOldResult: TextView
	private lateinit var descriptionPercentForSuccess: TextView
	private lateinit var imgMaxPercent: ImageView
	private lateinit var cardNextExerciseDescription: CardView
	private lateinit var btnBackToSong: AppCompatButton
	private lateinit var layoutBtnBackToSong: LinearLayout
	private var root: View? = null
	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		val root = inflater.inflate(R.layout.fragment_song_screen_result, container, false)
		initGUI(root)
		return root
	}
	
	/**
	 * On the last exercise this shows the back button and hides the card and timer with INVISIBLE,
	 * so their layout space is kept; it also gives the repeat button the success colour.
	 */
	private fun checkLastExercise() {
		layoutBtnBackToSong.visibility = if (songScreenViewModel.isLastExercise()) View.VISIBLE else View.GONE
		cardNextExerciseDescription.visibility =
				if (songScreenViewModel.isLastExercise()) View.INVISIBLE else View.VISIBLE
		layoutWithTimer.visibility = if (songScreenViewModel.isLastExercise()) View.INVISIBLE else View.VISIBLE
		if (songScreenViewModel.isLastExercise())
			btnRepeatSing.setTextColor(resources.getColor(R.color.successful_song_execution))
	}
	
	/**
	 * The branches are checked in order. For example, 75 gives confetti and the "good" texts, and
	 * 100 swaps the percent text for the max image. With no last result, 5 shows the chicken and
	 * the fledgling text. With last 70 and current 50, the condition current <= last picks the
	 * "ok" branch. With last 40 and current 50, the last branch picks the "improved" text.
	 */
	private fun initAboutProgress(currentPercent: Int, lastPercent: Int?) {
		this.currentPercent = currentPercent
		// The chicken shows, and the percent title hides, only when there is no previous result
		// and the score is below 10.
		imgChicken.visibility = if (lastPercent != null || currentPercent >= 10) View.INVISIBLE else View.VISIBLE
		titleWithPercent.visibility =
				if (lastPercent != null || currentPercent >= 10) View.VISIBLE else View.INVISIBLE
		// The range is inclusive and stops at 99, so a score of exactly 100 reaches the next
		// branch instead.
		if ((currentPercent in 60..99)) {
			songScreenViewModel.showKonffetti()
			btnRepeatSing.setTextColor(resources.getColor(R.color.successful_song_execution))
			descriptionOldResult.text = songScreenViewModel.resultTitleGood
			descriptionPercentForSuccess.text = songScreenViewModel.resultDescGood
		} else if (currentPercent == 100) {
			btnRepeatSing.setTextColor(resources.getColor(R.color.successful_song_execution))
			// Inside this branch currentPercent is 100, so the max image always shows here and the
			// numeric percent is always hidden.
			imgMaxPercent.visibility = if (currentPercent >= 100) View.VISIBLE else View.INVISIBLE
			txtPercent.visibility = if (currentPercent < 100) View.VISIBLE else View.INVISIBLE
			songScreenViewModel.showKonffetti()
			descriptionOldResult.text = songScreenViewModel.resultTitleGreat
			descriptionPercentForSuccess.text = songScreenViewModel.resultDescGreat
		} else if (
				(lastPercent == null && currentPercent < 10)
		) {
			descriptionOldResult.text = resources.getString(R.string.looks_like_youre_fledgling_bird)
			descriptionPercentForSuccess.text = resources.getString(R.string.its_hard_to_start)
		} else if (
				(lastPercent == null && (currentPercent >= 10 && currentPercent < 60))
				||
				((lastPercent != null) && currentPercent <= lastPercent && (currentPercent < 60))
		) {
			
			descriptionOldResult.text = songScreenViewModel.resultTitleOk
			descriptionPercentForSuccess.text = resources.getString(R.string.to_pass_the_level)
			
		} else if (lastPercent != null && currentPercent > lastPercent && currentPercent < 60) {
			// lastPercent fills the format argument, and the separate percent string is appended
			// after it.
			descriptionOldResult.text = resources.getString(R.string.your_singing_improved, lastPercent) +
					resources.getString(R.string.percent)
			descriptionPercentForSuccess.text = resources.getString(R.string.to_pass_the_level)
		}
		
	}
	
	
	/**
	 * Runs before songScreenViewModel is assigned in onViewCreated; the listeners only read it
	 * when they fire.
	 */
	private fun initGUI(root: View) {
		layoutWithTimer =
				root.findViewById(R.id.layout_with_timer)
		txtTitleNextExercise = root.findViewById(R.id.txt_title_next_exercise)
		txtDescriptionNextExercise = root.findViewById(R.id.txt_next_exercise_description)
		txtPercentNextExercise = root.findViewById(R.id.txt_percent_next_exercise)
		btnRepeatSing = root.findViewById(R.id.btn_repeat_sing)
		btnListenResult = root.findViewById(R.id.btn_listen_result)
		btnListenResult.setOnClickListener {
			songScreenViewModel.addFragment(ListenSongFragment())
		}
		btnRepeatSing.setOnClickListener {
			songScreenViewModel.repeatSong()
		}
		txtPercent = root.findViewById(R.id.txt_percent)
		txtThrough = root.findViewById(R.id.txt_through)
		imgChicken = root.findViewById(R.id.img_chicken)
		titleWithPercent = root.findViewById(R.id.title_with_percent)
		descriptionOldResult = root.findViewById(R.id.description_old_result)
		descriptionPercentForSuccess = root.findViewById(R.id.description_percent_for_success)
		imgMaxPercent = root.findViewById(R.id.img_max_percent)
		cardNextExerciseDescription = root.findViewById(R.id.card_next_exercise_description)
		// The timer is stopped before the next exercise opens, so onFinish cannot open it a second
		// time.
		cardNextExerciseDescription.setOnClickListener {
			songScreenViewModel.stopTimer()
			onHideTick()
			songScreenViewModel.openNextExercise()
		}
		layoutBtnBackToSong = root.findViewById(R.id.layout_btn_back_to_song)
		btnBackToSong = root.findViewById(R.id.btn_back_to_song)
		btnBackToSong.setOnClickListener {
			requireActivity().onBackPressed()
		}
		// Returning false leaves the touch unconsumed. Any touch also cancels the countdown, and
		// confetti gets touches for 60..100, which includes 100.
		root.setOnTouchListener { v, event ->
			if (currentPercent in 60..100)
				songScreenViewModel.onTouchKonffeti(event)
			songScreenViewModel.stopTimer()
			onHideTick()
			
			return@setOnTouchListener false
		}
	}
	
	
	private fun setInfoAboutNextExercise(
			exerciseTitle: String,
			exerciseDescription: String,
			nextExerciseResultPercent: String
	) {
		txtPercentNextExercise.text = nextExerciseResultPercent
		txtTitleNextExercise.text = exerciseTitle
		txtDescriptionNextExercise.text = exerciseDescription
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Scoped to the activity, so this fragment shares one view model instance with other
		// fragments of the same activity.
		songScreenViewModel = ViewModelProvider(requireActivity()).get(SongScreenViewModel::class.java)
		songScreenViewModel.getCurrentAndLastProgress(object : GetterPercentCallback {
			override fun onSuccessGetCurrentAndLastPercent(lastPercent: Int?, currentPercent: Int?) {
				// A null current percent is treated as 0; with no last percent, this leads to the
				// fledgling branch.
				initAboutProgress(currentPercent ?: 0, lastPercent)
			}
		})
		val nextExerciseTitle = songScreenViewModel.nextExerciseTitle
		val nextExerciseDescription = songScreenViewModel.nextExerciseDescription
		setInfoAboutNextExercise(
				nextExerciseTitle, nextExerciseDescription,
				songScreenViewModel.getNextExercisePercent()
		)
		txtPercent.text = songScreenViewModel.getResultPercent()
		songScreenViewModel.setStateActivityToolBar(StateSongScreenActivity.OPEN_RESULT)
		// On a voice hit no timer is started and neither the card nor the last-exercise check is
		// shown.
		if (songScreenViewModel.isVoiceHit()) {
			cardNextExerciseDescription.visibility = View.INVISIBLE
			layoutWithTimer.visibility = View.INVISIBLE
		} else {
			if (songScreenViewModel.isLastExercise())
				checkLastExercise()
			else {
				songScreenViewModel.startTimer(this)
			}
		}
		// Any exception thrown while stopping the audio effect is ignored, so it cannot stop the
		// result screen from opening.
		try{
			LiveEffect.stop()
		} catch(e:Exception){}
	}
	
	/**
	 * The timer is stopped so its callbacks cannot touch views that are being destroyed.
	 */
	override fun onDestroyView() {
		onHideTick()
		songScreenViewModel.stopTimer()
		super.onDestroyView()
	}
	
	override fun onDetach() {
		// The confetti is hidden once the fragment detaches.
		songScreenViewModel.hideKonffeti()
		super.onDetach()
	}
	
	/**
	 * Runs when the countdown ends without being stopped, and moves on to the next exercise.
	 */
	override fun onFinish() {
		onHideTick()
		songScreenViewModel.openNextExercise()
	}
	
	override fun onHideTick() {
		layoutWithTimer.visibility = View.INVISIBLE
	}
	
	override fun onShowTick() {
		layoutWithTimer.visibility = View.VISIBLE
	}
	
	override fun onTick(millisUntilFinished: Long) {
		// Integer division truncates, so 4999 ms is shown as 4 seconds.
		val secUntilFinished = millisUntilFinished / 1000
		txtThrough.text = resources.getString(R.string.in_few_sec, secUntilFinished.toInt())
	}
	
}
