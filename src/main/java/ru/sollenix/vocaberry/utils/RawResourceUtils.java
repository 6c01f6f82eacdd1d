/*
 * Looks up raw resources from a file name by stripping its extension and resolving the rest as a
 * resource name of type raw in the app's package.
 */
package ru.sollenix.vocaberry.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class RawResourceUtils {

    public static InputStream openRawResourceByName(String resourceName, Context context) {
        String fileName = FilenameUtils.removeExtension(resourceName);
        // removeExtension returns null only for a null name, so null gives null here instead of a
        // stream.
        if (fileName != null)
            return context.getResources().openRawResource(
                    context.getResources().getIdentifier(fileName,
                            "raw", context.getPackageName()));

        return null;
    }

    public static AssetFileDescriptor openFileDescriptorByName(String resourceName, Context context) {
        String fileName = FilenameUtils.removeExtension(resourceName);
        if (fileName != null)
            return context.getResources().openRawResourceFd(
                    context.getResources().getIdentifier(fileName,
                            "raw", context.getPackageName()));

        return null;
    }

    /**
     * Returns -1 only for a null name; an unknown name gives 0 from getIdentifier.
     */
    public static int getResIdByResourceName(String resourceName, Context context) {
        String fileName = FilenameUtils.removeExtension(resourceName);
        if (fileName != null)
            return context.getResources().getIdentifier(fileName, "raw", context.getPackageName());

        return -1;
    }

    public static Bitmap getBitmapByResourceName(String resourceName, Context context) {
        // Unlike the other methods, passes the name unchanged, extension included, to
        // BitmapDecoder.decodeFromAssetName together with 70 and 70.
        return BitmapDecoder.decodeFromAssetName(resourceName, context, 70, 70);
    }
}
