package ru.sollenix.vocaberry.utils;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CustomFirebaseImageLoader implements ModelLoader<String, InputStream> {
    private static final String TAG = "FirebaseImageLoader";

    public static Factory factory() {
        return new Factory();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        // Resolves the storage object named by the URL string.
        StorageReference imageRef = FirebaseStorage.getInstance()
                .getReferenceFromUrl(model);

        return new ModelLoader.LoadData<>(new FirebaseStorageKey(imageRef), new FirebaseStorageFetcher(imageRef));
    }


    @Override
    public boolean handles(String url) {
        return url.startsWith("gs://");
    }

    /**
     * Identifies a cached image only by its storage path.
     */
    public static class FirebaseStorageKey implements Key {

        private StorageReference mRef;

        FirebaseStorageKey(StorageReference ref) {
            mRef = ref;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) {
            // The path bytes are encoded with the platform default charset.
            digest.update(mRef.getPath().getBytes(Charset.defaultCharset()));
        }
    }


    private static class FirebaseStorageFetcher implements DataFetcher<InputStream> {

        private StorageReference mRef;
        private InputStream mInputStream;
        private StreamDownloadTask mStreamTask;

        FirebaseStorageFetcher(StorageReference ref) {
            mRef = ref;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            mStreamTask = mRef.getStream();
            mStreamTask.addOnSuccessListener(result -> {
                Log.d(TAG, String.format("Image successfully loaded, path of loading image = %s", mRef.getPath()));
                // Kept in a field so that cleanup can close the stream after Glide has read it.
                mInputStream = result.getStream();
                callback.onDataReady(mInputStream);
            }).addOnFailureListener(e -> {
                e.printStackTrace();
                Log.e(TAG, String.format("Error loading image, path of loading image = %s", mRef.getPath()));
                callback.onLoadFailed(e);
            });
        }

        @Override
        public void cleanup() {
            // Null when the download failed, has not finished, or the stream was already closed.
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                    mInputStream = null;
                } catch (IOException e) {
                    Log.w(TAG, "Could not close stream", e);
                }
            }
        }

        @Override
        public void cancel() {
            // Cancels only a task that is still running.
            if (mStreamTask != null && mStreamTask.isInProgress()) {
                mStreamTask.cancel();
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // Tells Glide that the data came over the network, which affects how it caches the
            // result.
            return DataSource.REMOTE;
        }
    }


    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multi) {
            return new CustomFirebaseImageLoader();
        }

        @Override
        public void teardown() { }
    }
}
