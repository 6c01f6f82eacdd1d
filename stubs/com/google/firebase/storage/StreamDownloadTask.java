// Stand-in for Cloud Storage for Firebase (StreamDownloadTask), which is not served here.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    StreamDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
        private final File file;
        private InputStream stream;

        TaskSnapshot(File file) {
            this.file = file;
        }

        /** The object's bytes, read from its stored file. */
        public InputStream getStream() {
            if (stream == null) {
                try {
                    stream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    // A file removed after the task was handed out fails here as an unchecked
                    // exception, not through the task.
                    throw new IllegalStateException(e);
                }
            }
            return stream;
        }

        public long getTotalByteCount() {
            return file.length();
        }
    }
}
