/*
 * Shows a dialog where the user types a lesson code, which is forced to upper case and underlined,
 * and passes that code to a listener when the add button is pressed. The constructor builds the
 * dialog first, then ButterKnife binds the field and click handlers to its views, and only then
 * adjusts the edit text; any other order would leave etLessonCode null. Other buttons open an
 * email app chooser or close the dialog.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.settings.LocaleManager;

public class AddCourseDialog {

	/**
	 * Built in initDialog before binding; show and dismiss check isShowing, so repeated calls do
	 * nothing.
	 */
	private MaterialDialog dialog;

	@BindView(R.id.etLessonCode) AppCompatEditText etLessonCode;

	private final Context context;
	private final AddCourseDialogListener listener;
	private final String currentLocal;

	public AddCourseDialog(Context context, AddCourseDialogListener listener){
		this.context = context;
		this.listener = listener;
		currentLocal = LocaleManager.getDefaultLocale(context);
		initDialog();
		ButterKnife.bind(this, dialog);
		initEditText();
	}

	private void initDialog() {
		dialog = new MaterialDialog.Builder(context)
				.customView(R.layout.dialog_add_lessons_new, false)
				.canceledOnTouchOutside(true)
				.cancelable(true)
				.build();
		// A transparent window background lets only the custom layout's own drawing show.
		dialog
				.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void initEditText() {
		// AllCaps is appended to the existing filters rather than replacing them, so filters set
		// by the layout still apply.
		InputFilter[] filters = etLessonCode.getFilters();
		InputFilter inputFilter = new InputFilter.AllCaps();
		InputFilter[] newFilters = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, newFilters, 0, filters.length);
		newFilters[filters.length] = inputFilter;
		etLessonCode.setFilters(newFilters);
		etLessonCode.setPaintFlags( etLessonCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	public void show(){
		if(!dialog.isShowing())
			dialog.show();
	}

	public void dismiss(){
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public interface AddCourseDialogListener{
		void onCodeChanged(String str);
	}

	private void openEmailClient() {
		// Opens a chooser for apps that handle a mailto address.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", "homework@mail.example", null));
		context.startActivity(Intent.createChooser(emailIntent, ""));
	}

	@OnClick(R.id.btn_add)
	public void onConfirmButtonClick(View view) {
		// The text is sent as it stands, and the dialog stays open afterwards.
		listener.onCodeChanged(etLessonCode.getText().toString());
	}

	@OnClick(R.id.btnEmail)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnEmail:
				openEmailClient();
				break;
		}
	}

	@OnClick(R.id.close)
	public void onCloseClicked(View view) {
		dismiss();
	}
}
