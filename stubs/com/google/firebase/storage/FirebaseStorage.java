// Stand-in for Cloud Storage for Firebase (FirebaseStorage), which is not served here.
// Files are kept on local disk, in the folder the system property vocaberry.storage.dir names, else in a
// fresh folder per process under java.io.tmpdir (firebase-storage…), as <folder>/<bucket>/<path>; a file's
// download URL is its file: URL.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();
    private static final String DEFAULT_BUCKET = "default-bucket";

    final File root;

    private FirebaseStorage() {
        try {
            root = File.createTempFile("firebase-storage", "");
            if (!root.delete() || !root.mkdirs()) throw new IOException("cannot make " + root);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The folder files are kept in: the setting's (read at each use, as it may be set later), else root. */
    File folder() {
        String folder = System.getProperty("vocaberry.storage.dir");
        return folder != null ? new File(folder) : root;
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, DEFAULT_BUCKET, "");
    }

    /** Takes a "gs://bucket/path" URL. */
    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith("gs://") || url.length() == 5) {
            throw new IllegalArgumentException("Not a storage URL: " + url);
        }
        String rest = url.substring(5);
        int slash = rest.indexOf('/');
        return slash < 0 ? new StorageReference(this, rest, "")
                : new StorageReference(this, rest.substring(0, slash), rest.substring(slash + 1));
    }
}
