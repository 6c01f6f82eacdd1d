/*
 * Shows one video exercise. onCreateView looks the exercise up by its exerciseGuid argument,
 * builds a VideoExerciseModel from its English text for the layout, and initializes the YouTube
 * player view by hand. The player is released in onDestroyView. onClickGotIt records completion
 * through RealmSelects and pops the back stack, while onBtnBackClick only pops it.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.FragmentExerciseYoutubeBinding
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbText
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.repository.RealmSelects
import ru.sollenix.vocaberry.view.mainnew.models.VideoExerciseModel

class VideoFragment : Fragment() {

    /**
     * Set in onCreateView and read again in onClickGotIt.
     */
    private lateinit var exerciseGuid: String
    private lateinit var youtubePlayer: YouTubePlayerView
    private val repository = CourseRepository.getInstance()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentExerciseYoutubeBinding>(
                inflater, R.layout.fragment_exercise_youtube,
                container, false
        )
        val view: View = binding.root
        // The argument is required: the !! throws if it is missing.
        exerciseGuid = arguments?.getString("exerciseGuid")!!
        var exercise: FbExercise = repository.getExercise(exerciseGuid)
        var text: FbText? = exercise.textByLang()["en"]
        Log.d(TAG, "onCreateView: $exercise")
        // Stays empty when the exercise has no English text or that text has no youtubeId, and it
        // is still passed to the player.
        var youtubeId: String = ""
        text?.let {
            youtubeId = it.youtubeId ?: ""
        }
        binding.fragment = this
        binding.exercise = VideoExerciseModel(
                youtubeId, text?.name, text?.description
        )
        youtubePlayer = view.findViewById(R.id.youtubePlayer)
        // Automatic initialization is turned off so that initialize can be called below with
        // custom IFrame options.
        youtubePlayer.setEnableAutomaticInitialization(false)
        // A cc_load_policy of 1 asks the IFrame player to show captions by default.
        val iFramePlayerOptions: IFramePlayerOptions = IFramePlayerOptions.Builder()
                .ccLoadPolicy(1)
                .build()

        youtubePlayer.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // onReady runs once the player accepts commands. cueVideo then loads the video at
                // 0 seconds without starting playback.
                youTubePlayer.cueVideo(youtubeId, 0f)
            }
        }, true, iFramePlayerOptions)

        return view
    }

    override fun onDestroyView() {
        // The player is released before super so its resources are freed while the view still
        // exists.
        youtubePlayer.release()
        super.onDestroyView()
    }

    fun onClickGotIt() {
        val realmSelects = RealmSelects()
        // Completion is stored before leaving, so it is saved even when activity is null and
        // nothing is popped.
        realmSelects.setVideoExerciseCompleted(exerciseGuid)
        activity?.supportFragmentManager?.popBackStack()
    }

    fun onBtnBackClick() {
        activity?.supportFragmentManager?.popBackStack()
    }

}
