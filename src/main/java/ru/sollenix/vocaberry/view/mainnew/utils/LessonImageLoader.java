/*
 * Plugs into Glide so a LessonViewModel can be loaded as an image. The Factory builds the loader,
 * buildLoadData pairs an ObjectKey of the model with a new fetcher, and the fetcher opens a raw
 * resource named after the model's local photo link. The fetcher keeps the opened stream so
 * cleanup can close it once Glide is done with it.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

public class LessonImageLoader implements ModelLoader<LessonViewModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(LessonViewModel lessonViewModel, int width, int height, @NonNull Options options) {
        // The cache key is the model itself, so Glide's caching relies on LessonViewModel's equals
        // and hashCode.
        return new LoadData<>(new ObjectKey(lessonViewModel), new LessonImageFetcher(lessonViewModel));
    }

    @Override
    public boolean handles(LessonViewModel lessonViewModel) {
        // Accepts every model, so any LessonViewModel sent to this loader is handled here.
        return true;
    }

    public static class LessonImageFetcher implements DataFetcher<InputStream> {
        @Inject
        Resources resources;

        @Inject
        Context context;

        private LessonViewModel lessonViewModel;

        private InputStream bitmap;

        private LessonImageFetcher(LessonViewModel lessonViewModel) {
            // Injection runs in the constructor so resources and context are set before Glide
            // calls loadData.
            App.getInjectionManager().getAppComponent().inject(this);
            this.lessonViewModel = lessonViewModel;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            String imageName = lessonViewModel.getPhotoLocalLink();

            // getIdentifier returns 0 when no raw resource has that name. That case is reported as
            // a load failure instead of opening a stream.
            int id = resources.getIdentifier(nameWithoutExtension(imageName), "raw", context.getPackageName());
            if (id == 0)
                callback.onLoadFailed(new Exception("Can't find id"));
            else {
                bitmap = resources.openRawResource(id);
                callback.onDataReady(bitmap);
            }
        }

        private String nameWithoutExtension(String name) {
            // Removes each extension wherever it appears, not only at the end. For example,
            // 'lesson_1.jpg' becomes 'lesson_1'.
            return name.replace(".jpeg", "")
                    .replace(".jpg", "")
                    .replace(".png", "");
        }

        @Override
        public void cleanup() {
            if (bitmap != null) {
                try {
                    bitmap.close();
                } catch (IOException ignored) {
                    // Nothing more to release.
                }
            }
        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device rather than a remote source.
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<LessonViewModel, InputStream> {
        @Override
        public ModelLoader<LessonViewModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new LessonImageLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static Factory factory() {
        return new LessonImageLoader.Factory();
    }
}
