package ru.sollenix.vocaberry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image from the app's assets, scaled down to about the requested size.
 */
public class BitmapDecoder {

    /**
     * Returns null when the asset is missing or is not an image.
     */
    public static Bitmap decodeFromAssetName(String assetName, Context context, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = context.getAssets().open(assetName)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try (InputStream is = context.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
