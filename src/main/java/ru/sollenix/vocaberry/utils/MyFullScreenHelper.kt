/*
 * Hides or shows a fixed list of extra views for a full-screen mode. enterFullScreen sets each
 * view to GONE, exitFullScreen sets each view back to VISIBLE, and each change is followed by a
 * redraw.
 */
package ru.sollenix.vocaberry.utils

import android.app.Activity
import android.view.View

class MyFullScreenHelper(val activity: Activity, val additionalViews: List<View>) {

    private fun hideAdditionalViews() {
        additionalViews.forEach {
            it.visibility = View.GONE
            it.invalidate()
        }
    }

    private fun showAdditionalViews() {
        additionalViews.forEach {
            it.visibility = View.VISIBLE
            it.invalidate()
        }
    }

    fun enterFullScreen() {
        hideAdditionalViews()
    }

    fun exitFullScreen() {
        showAdditionalViews()
    }
}
