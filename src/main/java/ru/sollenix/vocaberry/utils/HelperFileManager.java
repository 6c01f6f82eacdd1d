/*
 * Picks storage locations for the app's files, with one path on Android Q and later and another
 * before. A recording target is either a MediaStore audio entry returned as a content URI string
 * or a plain file path, and getOutputStream turns that same string into a stream using the same
 * version check, so both calls must run on the same SDK level.
 */
package ru.sollenix.vocaberry.utils;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ru.sollenix.vocaberry.LibApp;

public class HelperFileManager {

    /**
     * Returns a folder under the public Downloads directory on Q and later, or under the external
     * storage root before that, creating missing directories; the mkdirs result is not checked.
     */
    public static File commonDocumentDirPath(String FolderName) {

        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                    File.separator + FolderName);
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + FolderName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * On Q and later inserts a new MediaStore audio row with type audio/mpeg and FolderName as its
     * relative path and returns its URI; on older versions FolderName is not used and the file
     * goes into vocaberry/records under external storage.
     */
    public static String commonDocumentDirPath(String FolderName, String FileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, FileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, FolderName);
            Uri uri = LibApp.context().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            return uri.toString();
        } else {
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "vocaberry/records");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir.getPath() + File.separator + FileName);

            return file.getAbsolutePath();
        }
    }

    /**
     * Prints the stack trace and returns null when the URI or file cannot be opened.
     */
    public static OutputStream getOutputStream(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = Uri.parse(path);
            try {
                return LibApp.context().getContentResolver().openOutputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                return new FileOutputStream(new File(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Builds a path inside the app's private files directory without creating it.
     */
    public static String getPathForDownload(String FolderPath) {
        String dir = LibApp.context().getFilesDir().getPath() + File.separator + "vocaberry/" + FolderPath;

        return dir;
    }
}
