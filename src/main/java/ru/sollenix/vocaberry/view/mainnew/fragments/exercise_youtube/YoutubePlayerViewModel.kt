/*
 * Keeps YouTube player state for a video exercise screen across view recreation, because a
 * ViewModel outlives its fragment. initYoutubePlayer looks up the exercise through the presenter.
 * It asks the view to load the video only when the id differs from the last one, then sends the
 * title and description. The view and presenter are held only for the length of that call.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube

import android.util.Log

import androidx.lifecycle.ViewModel

class YoutubePlayerViewModel : ViewModel() {

    private var lastVideoId: String? = null
    /**
     * Callers read and write isFullScreen, lastPosition and duration; this class only resets
     * lastPosition.
     */
    var isFullScreen: Boolean = false
    var lastPosition: Float = 0.0F
    var duration: Float = 0.0F

    private var videoExercisePresenter: VideoExercisePresenter? = null
    private var iVideoExerciseView: IVideoExerciseView? = null

    fun initYoutubePlayer(
        iVideoExerciseView: IVideoExerciseView,
        videoExercisePresenter: VideoExercisePresenter,
        exerciseGuid: String,
        exerciseType: String
    ) {
        // This is reset on every init, even when the same video id comes again and no reload
        // happens.
        lastPosition = 0.0F
        this.iVideoExerciseView = iVideoExerciseView
        this.videoExercisePresenter = videoExercisePresenter
        var videoId: String? = ""
        var videoTitle = ""
        var videoDesc = ""
        // Any other type string reads a video exercise model instead.
        if (exerciseType == "exerciseFromZero") {
            val exercise = videoExercisePresenter.getExerciseFromZero(exerciseGuid)
            videoId = exercise.youtubeLink
            videoTitle = exercise.exerciseTitle
            videoDesc = exercise.description
        } else {
            val videoExercise = videoExercisePresenter.getVideoExerciseModel(exerciseGuid)
            videoId = videoExercise.videoId
            videoTitle = videoExercise.title
            videoDesc = videoExercise.description
        }
        Log.e(YoutubePlayerViewModel::class.simpleName, "video id: $videoId")
        // A second init with the same id skips loadVideo, so the player is not restarted. On the
        // first call, a null id equals the initial null, so nothing is loaded.
        if (lastVideoId != videoId)
            iVideoExerciseView.loadVideo(videoId)
        lastVideoId = videoId
        iVideoExerciseView.setInfoAboutExercise(videoTitle, videoDesc)
        // Both references are dropped so the ViewModel keeps no reference to the view or presenter
        // after this call.
        this.iVideoExerciseView = null
        this.videoExercisePresenter = null
    }
}
