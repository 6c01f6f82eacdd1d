/*
 * Wraps a reset-confirmation MaterialDialog built from a custom layout, cancelable by back or by
 * an outside touch. show centers the window, removes the dimming, wires both buttons and then
 * displays the dialog.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import ru.sollenix.vocaberry.R

class RestProgressDialog(context: Context, private val onPositiveClick: () -> Unit) {
    private var dialog: MaterialDialog = MaterialDialog.Builder(context)
            .customView(R.layout.dialog_exercise_reset, false)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .build()

    fun show() {
        dialog.window.setBackgroundDrawable(null)
        dialog.window.setGravity(Gravity.CENTER)

        dialog.window.apply {
            val wlp = attributes
            wlp.gravity = Gravity.CENTER
            // Clears only the dim-behind bit, so the screen behind stays undimmed and the other
            // flags are kept.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            attributes = wlp
        }

        // Listeners are attached again on each show call. Positive runs the callback before
        // dismissing; negative only dismisses.
        dialog.findViewById<Button>(R.id.btn_positive).setOnClickListener {
            onPositiveClick()
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btn_negative).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

}
