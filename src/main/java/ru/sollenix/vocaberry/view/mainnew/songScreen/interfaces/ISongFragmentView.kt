/*
 * View contract that receives a percent and a current time as preformatted strings.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface ISongFragmentView {
    fun setPercent(percent: String)
    fun setCurrentTime(currentTime: String)
}
