/*
 * Builds a custom thank-you dialog for voting from an inflated layout, with a close button and an
 * action button that forward to the listener's clickClose or shareLink and then dismiss the
 * dialog. The dialog is built once, in the constructor, and reused by show and dismiss.
 */
package ru.sollenix.vocaberry.view.voting.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import com.google.android.material.button.MaterialButton

import ru.sollenix.vocaberry.sharedlibrary.R
import ru.sollenix.vocaberry.view.voting.interfaces.IThanksForVotingAlertDialog

class ThanksForVotingAlertDialog(context: Context, iThanksForVotingAlertDialog: IThanksForVotingAlertDialog) {
    private var alertDialog: Dialog? = null
    private var iThanksForVotingAlertDialog: IThanksForVotingAlertDialog? = null
    private fun createDialog(context: Context): Dialog {
        val builder = AlertDialog.Builder(context)
        val inflaterCustomDialog = LayoutInflater.from(context)
        val viewCustomDialog: View = inflaterCustomDialog.inflate(R.layout.thanks_for_voting_alert_dialog, null, false)
        val okButton: MaterialButton = viewCustomDialog.findViewById(R.id.btn_action)
        val cancelButton: ImageButton = viewCustomDialog.findViewById(R.id.btn_close)
        // With cancelable off, the back key and outside touches don't close the dialog, so only
        // the two buttons below dismiss it.
        builder.setCancelable(false)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (iThanksForVotingAlertDialog != null) {
                    iThanksForVotingAlertDialog?.clickClose()
                }
                // The listener's clickClose runs before the dialog closes.
                dismiss()
            }
        })
        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (iThanksForVotingAlertDialog != null) {
                    iThanksForVotingAlertDialog?.shareLink()
                }
                // The listener's shareLink runs before the dialog closes.
                dismiss()
            }
        })
        builder.setView(viewCustomDialog)
        return builder.create()
    }

    fun dismiss() {
        if (alertDialog !=null) {
            alertDialog?.dismiss()
        }
    }

    fun show() {
        if (alertDialog !=null) {
            alertDialog?.show()
        }
        // The background is set after show, making the window transparent so only the inflated
        // layout's own background shows.
        if (alertDialog !=null && alertDialog?.getWindow()!=null) {
            alertDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    init {
        this.iThanksForVotingAlertDialog = iThanksForVotingAlertDialog
        // The click handlers read the listener field when clicked, not when the dialog is built.
        alertDialog = createDialog(context)
    }
}
