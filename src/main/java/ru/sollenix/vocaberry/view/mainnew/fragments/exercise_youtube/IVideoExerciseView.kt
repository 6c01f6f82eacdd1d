/*
 * Screen callbacks for loading a video and showing an exercise's title and description.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube

interface IVideoExerciseView {
    fun loadVideo(videoId: String?)
    fun setInfoAboutExercise(title: String, description: String)
}
