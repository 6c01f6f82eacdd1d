package ru.sollenix.vocaberry.view;

import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import ru.sollenix.vocaberry.view.game.OnUploadVoiceInterface;

/**
 * Uploads a voice recording to Firebase Storage so it can be shared by its download URL.
 */
public class UploadFileManager {

    /**
     * Stores the file under records/fileName and reports its download URL, or the error message.
     */
    public void uploadVoiceFile(String path, String fileName, OnUploadVoiceInterface listener) {
        StorageReference reference = FirebaseStorage.getInstance().getReference().child("records/" + fileName);
        reference.putFile(Uri.fromFile(new File(path)))
                .continueWithTask(task -> {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return reference.getDownloadUrl();
                })
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        listener.onSuccess(String.valueOf(task.getResult()));
                    } else {
                        listener.onFailure(String.valueOf(task.getException()));
                    }
                });
    }
}
