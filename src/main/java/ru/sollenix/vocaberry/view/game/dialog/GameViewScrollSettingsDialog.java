/*
 * Shows a dialog with three edit fields for scroll tuning values, and saves them to the
 * "SHARED_SETTINGS" preferences. The constructor builds the MaterialDialog and binds its views. It
 * then loads each value into the boxed fields, using the defaults in C.GAME_VIEW_SCROLL when a key
 * is absent, and copies the fields into the edit texts. Save parses the edit texts back into the
 * same fields, writes them under the same keys and dismisses. Cancel, a tap outside or back only
 * dismiss, so nothing typed is kept.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.C;

public class GameViewScrollSettingsDialog {

	/**
	 * The field is bound to the etVelocityMax view, and its value is stored under the
	 * "view_scroll_velocity_max" key.
	 */
	@BindView(R.id.etVelocityMax)
	AppCompatEditText etVelocityBrakingFactor;

	@BindView(R.id.etFrictionFactor)
	AppCompatEditText etFrictionFactor;

	@BindView(R.id.etXScrollRange)
	AppCompatEditText etXScrollRange;

	@BindView(R.id.gameviewScrollSettingsSaveButton)
	AppCompatTextView gameviewScrollSettingsSaveButton;

	@BindView(R.id.gameViewScrollSettingsCancelButton)
	AppCompatTextView gameViewScrollSettingsCancelButton;


	private MaterialDialog gameViewScrollSettingsDialog;
	private SharedPreferences sharedPreferences;

	/**
	 * These boxed values are shared state: preferences fill them in the constructor, and parsed
	 * text overwrites them on save before they are unboxed into putFloat and putInt.
	 */
	private Float velocityBrakingFactor;

	private Float frictionFactor;

	private Integer xScrollRange;

	private Context context;

	public GameViewScrollSettingsDialog(Context context) {
		this.gameViewScrollSettingsDialog = new MaterialDialog.Builder(context)
						  .customView(R.layout.dialog_gameview_scroll_settings, false)
						  .cancelable(true)
						  .canceledOnTouchOutside(true)
						  .build();
		this.context = context;
		// Binding must come before fillFields, because the @BindView fields stay null until then
		// and setText would fail.
		ButterKnife.bind(this, this.gameViewScrollSettingsDialog);
		// ListenExerciseDialog uses the same preferences file for its user GUID.
		this.sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);

		getSharedPreferences();
		fillFields();
	}

	@OnClick(R.id.gameviewScrollSettingsSaveButton)
	public void onGameviewScrollSettingsSaveButtonClicked() {
		this.saveSharedPreferences();
		this.gameViewScrollSettingsDialog.dismiss();
	}

	@OnClick(R.id.gameViewScrollSettingsCancelButton)
	public void onGameViewScrollSettingsCancelButtonClicked() {
		this.gameViewScrollSettingsDialog.dismiss();
	}

	private void fillFields() {
		// String.valueOf prints the float in Java's default form, so a stored 2.0f shows as "2.0"
		// and parses back to the same value on save.
		this.etVelocityBrakingFactor.setText(String.valueOf(velocityBrakingFactor));

		this.etFrictionFactor.setText(String.valueOf(frictionFactor));

		this.etXScrollRange.setText(String.valueOf(xScrollRange));
	}

	private void getSharedPreferences() {
		this.velocityBrakingFactor = this.sharedPreferences.getFloat("view_scroll_velocity_max",
						C.GAME_VIEW_SCROLL.VIEW_SCROLL_VELOCITY_MAX_DEFAULT_VALUE);
		this.frictionFactor = this.sharedPreferences.getFloat("view_scroll_friction_factor",
						C.GAME_VIEW_SCROLL.VIEW_SCROLL_FRICTION_FACTOR_DEFAULT_VALUE);
		this.xScrollRange = this.sharedPreferences.getInt("view_scroll_max_x",
						C.GAME_VIEW_SCROLL.VIEW_SCROLL_MAX_X_DEFAULT_VALUE);
	}

	private void getValuesFromEditTexts() {
		// Float.valueOf and Integer.valueOf throw NumberFormatException, a subclass of
		// IllegalArgumentException, so empty or malformed text reaches the catch. Fields parsed
		// before the bad one keep their new values and the rest keep the loaded ones. For example,
		// "abc" in the range field still updates both factors.
		try {
			velocityBrakingFactor = Float.valueOf(this.etVelocityBrakingFactor.getText().toString());
			frictionFactor = Float.valueOf(this.etFrictionFactor.getText().toString());
			xScrollRange = Integer.valueOf(this.etXScrollRange.getText().toString());
		} catch (IllegalArgumentException e) {
			Toast.makeText(this.context, this.context.getString(R.string.wrong_value), Toast.LENGTH_SHORT).show();
		}
	}


	private void saveSharedPreferences() {
		// The write below runs even when parsing showed the toast, so it stores whatever the
		// fields hold at that point.
		getValuesFromEditTexts();

		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putFloat("view_scroll_velocity_max", velocityBrakingFactor);
		editor.putFloat("view_scroll_friction_factor", frictionFactor);
		editor.putInt("view_scroll_max_x", xScrollRange);

		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a dialog built right afterwards reads the new values.
		editor.apply();
	}

	public void show() {
		this.gameViewScrollSettingsDialog.show();
	}
}
