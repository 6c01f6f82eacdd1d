/*
 * Callback that receives a previous and a current percentage, either of which may be null.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface GetterPercentCallback {
    fun onSuccessGetCurrentAndLastPercent(lastPercent: Int?, currentPercent: Int?)
}
