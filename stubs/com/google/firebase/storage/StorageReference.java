// Stand-in for Cloud Storage for Firebase (StorageReference), which is not served here.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, bucket, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(new File(storage.folder(), bucket), path);
    }

    /** Copies the local file into the store. */
    public UploadTask putFile(Uri uri) {
        // The copy runs on the calling thread before putFile returns, whereas Firebase uploads in
        // the background and completes the task later.
        File target = file();
        try (InputStream in = new FileInputStream(uri.getPath())) {
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist: " + getPath()));
        // The result is a file: Uri of the stored copy, where Firebase gives an https download
        // URL.
        return Tasks.forResult(Uri.fromFile(file));
    }

    public StreamDownloadTask getStream() {
        File file = file();
        if (!file.isFile()) {
            return new StreamDownloadTask(Tasks.forException(new FileNotFoundException("Object does not exist: " + getPath())));
        }
        return new StreamDownloadTask(Tasks.forResult(new StreamDownloadTask.TaskSnapshot(file)));
    }
}
