/*
 * Plays an exercise's voice record file in a dialog through the AudioWife singleton, and offers to
 * save a copy or share it online. Either constructor sets a display name and an underscore-joined
 * upload name, then initDialog builds the dialog, binds views and wires the player to them.
 * Download asks for a file name through EnterNameDialog and opens a directory picker with
 * startActivityForResult. The chosen directory arrives through the activity's result callback, and
 * writeRecord copies the file there. Share uploads the file to Firebase Storage under a
 * per-install GUID, then opens a send chooser with the download URL.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import java.util.UUID;

import nl.changer.audiowife.AudioWife;

import org.apache.commons.io.FileUtils;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.sound.ExerciseRecord;

public class ListenExerciseDialog {

	@BindView(R.id.songName)
	AppCompatTextView songName;

	@BindView(R.id.playButton)
	AppCompatImageView playButton;

	@BindView(R.id.pauseButton)
	AppCompatImageView pauseButton;

	@BindView(R.id.mediaSeekBar)
	AppCompatSeekBar mediaSeekBar;

	@BindView(R.id.runTime)
	AppCompatTextView runTime;

	@BindView(R.id.totalTime)
	AppCompatTextView totalTime;

	@BindView(R.id.withMusicCheckBox)
	AppCompatCheckBox withMusicCheckBox;

	@BindView(R.id.downloadButton)
	LinearLayout downloadButton;

	@BindView(R.id.shareButton)
	LinearLayout shareButton;

	private Activity context;
	private ExerciseRecord exerciseRecord;
	private String exerciseName;
	private String exerciseNameInEnglish;
	private MaterialDialog dialog;

	public ListenExerciseDialog(Activity context, ExerciseRecord exerciseRecord, String exerciseNameInNative, String translation, String translationInEnglish) {
		this.context = context;
		this.exerciseRecord = exerciseRecord;
		// For example, "Do Re Mi" with "Scale up" gives "Do_Re_Mi-Scale_up" for the upload name.
		// The display name on the next line keeps its spaces and joins the parts with " — ".
		this.exerciseNameInEnglish = String.format("%s-%s", exerciseNameInNative.replaceAll(" ", "_"), translationInEnglish.replace(" ", "_"));
		this.exerciseName = String.format("%s — %s", exerciseNameInNative, translation);
		initDialog();

	}

	/**
	 * This form has no English translation, so share() builds its upload name from the given name,
	 * spaces turned into underscores as above.
	 */
	public ListenExerciseDialog(Activity context, ExerciseRecord exerciseRecord, String exerciseName) {
		this.context = context;
		this.exerciseRecord = exerciseRecord;
		this.exerciseName = exerciseName;
		this.exerciseNameInEnglish = exerciseName.replace(" ", "_");
		initDialog();

	}

	private void initDialog() {
		this.dialog = new MaterialDialog.Builder(this.context)
						  .customView(R.layout.dialog_listen_excercise, false)
						  .cancelable(true)
						  .canceledOnTouchOutside(true)
						  .dismissListener(dialogInterface -> {
							  // AudioWife is a singleton, so playback is paused and released here.
							  // This runs on every dismissal, cancel included.
							  AudioWife.getInstance().pause();
							  AudioWife.getInstance().release();
						  }).build();
		// Binding must happen before setText and initAudioPlayer, since both use the bound views.
		ButterKnife.bind(this, this.dialog);

		this.songName.setText(this.exerciseName);

		initAudioPlayer();
	}

	public void show() {
		this.dialog.show();
	}

	private void initAudioPlayer() {
		try {
			// Any exception while opening the record or wiring the views is logged and reported, a
			// toast shows, and the dialog is dismissed.
			Uri uri = Uri.fromFile(new File(this.exerciseRecord.getPathToVoiceRecord()));
			AudioWife.getInstance()
					.init(this.context, uri)
					.setPlayView(this.playButton)
					.setPauseView(this.pauseButton)
					.setSeekBar(this.mediaSeekBar)
					.setRuntimeView(this.runTime)
					.setTotalTimeView(this.totalTime);
		} catch (Exception e) {
			Log.e("VOCABERRY", "Cannot initiate Audio Player", e);
			FirebaseCrash.report(new Exception("Cannot initiate Audio Player", e));
			Toast.makeText(this.context, this.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
			this.dialog.dismiss();
		}
	}

	@OnClick({R.id.downloadButton, R.id.shareButton})
	void onViewClicked(View view) {
		// Both actions pause playback first, so audio stops while the name dialog, picker or share
		// chooser is in front.
		switch (view.getId()) {
			case R.id.shareButton:
				AudioWife.getInstance().pause();
				share();
				break;
			case R.id.downloadButton:
				AudioWife.getInstance().pause();
				download();
				break;
		}
	}

	private void download() {
		// The name the user enters replaces exerciseName. That name becomes the saved file's name
		// in writeRecord and the first line of any later share text.
		EnterNameDialog enterNameDialog = new EnterNameDialog(context, exerciseName, exerciseName -> {
			ListenExerciseDialog.this.exerciseName = exerciseName;
			initAndShowDirPickerDialog();
		});
		enterNameDialog.show();
	}

	private void initAndShowDirPickerDialog() {
		// createDir returns null when external storage is not mounted or creation threw, and the
		// picker is then not opened.
		File directory = createDir();
		if (directory == null) {
			return;
		}

		Intent i = new Intent(context, FilePickerActivity.class);
		i.putExtra("nononsense.intent.SINGLE_CLICK", false);
		i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", true);
		i.putExtra("nononsense.intent.MODE", 1);
		i.putExtra("nononsense.intent.START_PATH", directory.getAbsolutePath());

		// The activity receives the picked directory in its result callback under request code
		// 112.
		context.startActivityForResult(i, 112);
	}

	private File createDir() {
		if (isExternalStorageWritable()) {
			File recordsDir;
			try {
				// mkdirs returns false instead of throwing when the directory already exists, so
				// the File is returned in that case too.
				recordsDir = new File("sdcard/vocaberry/downloads");
				recordsDir.mkdirs();
				return recordsDir;
			} catch (Exception e) {
				Log.e("VOCABERRY", e.getMessage(), e);
				FirebaseCrash.report(new Exception("Cannot create directory to save user records", e));
				Toast.makeText(this.context, this.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
				this.dialog.dismiss();
			}

		}
		return null;
	}

	public void writeRecord(String directory) {
		if (isExternalStorageWritable()) {
			try {
				// The target is directory + separator + exerciseName + ".mp3", for example
				// "/music/Do Re Mi — Scale.mp3". FileUtils.copyFile overwrites an existing file of
				// that name. If storage is not mounted, the method returns without a message.
				FileUtils.copyFile(new File(exerciseRecord.getPathToVoiceRecord()), new File(directory + File.separator + exerciseName + ".mp3"));
				Toast.makeText(this.context, this.context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Log.e("VOCABERRY", e.getMessage(), e);
				FirebaseCrash.report(new Exception("Cannot write record file on sdcard", e));
				Toast.makeText(this.context, this.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
				this.dialog.dismiss();
			}
		}
	}

	/* Checks if external storage is available for read and write */
	private boolean isExternalStorageWritable() {
		// Only MEDIA_MOUNTED passes, so storage mounted read-only counts as not writable.
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}


	private void share() {
		FirebaseStorage storage = FirebaseStorage.getInstance();

		StorageReference storageReference = storage.getReference();

		// The object path is user-shared-exercises/<GUID>/<upload name>.mp3, so sharing the same
		// exercise twice from one install targets the same object.
		StorageReference exerciseRecordReference =
				storageReference.child("user-shared-exercises/"
						+ getUserGUID() + "/"
						+ String.format("%s%s", exerciseNameInEnglish, ".mp3"));

		Toast.makeText(this.context, this.context.getString(R.string.please_wait), Toast.LENGTH_SHORT).show();

		UploadTask uploadTask =
				exerciseRecordReference.putFile(Uri.fromFile(new File(this.exerciseRecord.getPathToVoiceRecord())));

		// The chained task asks for the download URL only after the upload. Rethrowing the
		// upload's exception makes the chained task fail, so the listener below takes its error
		// branch.
		Task<Uri> uploadTaskTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
			@Override
			public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
				if (!task.isSuccessful()) {
					throw task.getException();
				}

				return exerciseRecordReference.getDownloadUrl();
			}
		});
		// The shared text is the display name, the download URL, then the recorded_with string
		// followed by the store link.
		uploadTaskTask.addOnCompleteListener(task -> {
			// On failure an error toast is shown.
			if (task.isSuccessful()) {

				Uri downloadUri = task.getResult();
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						String.format("%s\n%s\n\n%s https://play.google.com/store/apps/details?id=ru.sollenix.vocaberry",
								this.exerciseName, downloadUri.toString(), this.context.getString(R.string.recorded_with)));
				this.context.startActivity(Intent.createChooser(sendIntent, "Share recording"));

			} else {
				FirebaseCrash.report(new Exception("Cannot share record", task.getException()));
				Toast.makeText(this.context, this.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
			}
		});

	}

	private String getUserGUID() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"SHARED_SETTINGS",
				Context.MODE_PRIVATE);
		// The GUID is created once, on the first share, and then read back, so every upload from
		// one install lands in the same folder.
		if (!sharedPreferences.contains("USER_GUID")) {

			String userGUID = UUID.randomUUID().toString();

			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("USER_GUID", userGUID);
			editor.apply();

			return userGUID;

		} else {
			return sharedPreferences.getString("USER_GUID", "");
		}
	}

	private void renameVoiceRecordCacheFile(String newName) {
		try {
			File file = new File(this.exerciseRecord.getPathToVoiceRecord());
			// The new path is the old path with the file's name replaced by newName + ".mp3", so
			// /cache/rec1.mp3 with "Scale" becomes /cache/Scale.mp3. renameTo reports failure by
			// returning false, which does not reach the catch.
			file.renameTo(new File(this.exerciseRecord.getPathToVoiceRecord()
					.replace(file.getName(), String.format("%s%s", newName, ".mp3"))));
		} catch (Exception e) {
			Log.e("VOCABERRY", e.getMessage(), e);
			FirebaseCrash.report(new Exception("Cannot rename voice record file in cache", e));
			Toast.makeText(this.context, this.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
			this.dialog.dismiss();
		}
	}
}
