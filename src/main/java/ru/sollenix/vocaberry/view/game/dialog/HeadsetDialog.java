/*
 * Shows the headset_dialog layout, which a tap outside does not close. Its OK button dismisses the
 * dialog and tells the listener whether to ask again.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.app.Activity;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;

public class HeadsetDialog {

	private final MaterialDialog build;

	public HeadsetDialog(Activity context, HeadsetDialogListener listener) {
		this.build = new MaterialDialog.Builder(context)
						 .customView(R.layout.headset_dialog, false)
						 .canceledOnTouchOutside(false)
						 .build();


		build.findViewById(R.id.okButton).setOnClickListener(view -> {
			build.dismiss();
			CheckBox checkBox = build.findViewById(R.id.didNeedAskAgain);
			// The checkbox is read at click time and inverted, so a checked box reports false to
			// the listener.
			boolean didNeedAskAgain = !checkBox.isChecked();
			listener.onDialogClick(didNeedAskAgain);
		});

	}

	public void show() {
		this.build.show();
	}

}
